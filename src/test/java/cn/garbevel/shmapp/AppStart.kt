package cn.garbevel.shmapp

import android.content.Intent
import cn.garbevel.shmapp.launcher.AppLauncherActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

/**
 * The start (README: `mvn -B -Pstart test`): the stub server on this machine, then the app as a device starts it:
 * ArchAppContext, AppLauncherActivity, and each activity the app starts in turn, each screen printed and saved.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        /**
         * One server for the whole class, started before the test and stopped after it.
         */
        private val server = StubServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            val base = server.start()
            // The app reads its base addresses from these properties, so both must be set before
            // it starts.
            System.setProperty("shmapp.api.base", base)
            System.setProperty("shmapp.amap.base", base)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun start() {
        println("application: ${RuntimeEnvironment.getApplication().javaClass.name}")
        var intent: Intent? = Intent(RuntimeEnvironment.getApplication(), AppLauncherActivity::class.java)
        var n = 1
        // At most 10 screens; stops when no activity starts within nextStarted's wait.
        while (intent != null && n <= 10) {
            AppHost.describe(AppHost.start(intent), n++)
            intent = AppHost.nextStarted()
        }
        println("screenshots: target/screens/")
    }
}
