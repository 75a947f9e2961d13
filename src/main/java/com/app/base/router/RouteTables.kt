package com.app.base.router

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * Registers ARouter's route tables before ARouter.init, as ARouter's register plugin does (it writes
 * register(className) calls into LogisticsCenter.loadRouterMap): arouter-api's own tables (the interceptor
 * and autowired services) and the app's. Without them the dex scan of init is the only source, and it finds
 * nothing where there are no dex files.
 */
object RouteTables {

    /**
     * The suffix after Root$$ is the module name given to ARouter's annotation processor, so
     * renaming a module means changing its entry here.
     */
    private val TABLES = listOf(
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app"
    )

    @JvmStatic
    fun register() {
        // register is not public, so it is opened by reflection. This throws NoSuchMethodException
        // if LogisticsCenter lacks it.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        TABLES.forEach { register.invoke(null, it) }
    }

}
