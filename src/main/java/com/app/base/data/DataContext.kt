package com.app.base.data

import com.app.base.data.models.User
import com.app.base.debug.EnvironmentContext

/**
 * Where the app's servers are: the API base (for Retrofit) and the H5 base (web pages), both as ENVS.kt
 * registers them. The JVM system property [API_BASE_PROPERTY] (`shmapp.api.base`, e.g.
 * `http://127.0.0.1:8080/`) points the API base at another server, such as the local stub server.
 */
class DataContext private constructor() {

    /**
     * The account of the store review ("audit") login: the fixed test login of LoginAccountFragment signs in
     * as this user without a server round trip.
     */
    fun buildCertificationModelUser(): User = User(
        id = CERTIFICATION_USER_ID,
        mid = CERTIFICATION_USER_MID,
        nick = "审核账号",
        token = CERTIFICATION_USER_TOKEN,
        GroupLimit = 5
    )

    companion object {

        /** JVM system property overriding the API base URL (the "接口环境" of ENVS.kt). */
        const val API_BASE_PROPERTY = "shmapp.api.base"

        /** JVM system property: when set, the base URL that the app's requests to AMap's web service host go to. */
        const val AMAP_BASE_PROPERTY = "shmapp.amap.base"

        const val CATEGORY_API = "接口环境"
        const val CATEGORY_H5 = "H5环境"
        const val CATEGORY_WECHAT_KEY = "微信KEY"

        // The fixed id, mid and token of the audit user that buildCertificationModelUser returns.
        const val CERTIFICATION_USER_ID = "certification_user"
        const val CERTIFICATION_USER_MID = 10000
        const val CERTIFICATION_USER_TOKEN = "certification_token"

        // Created eagerly with the class; getInstance always answers this one object.
        private val INSTANCE = DataContext()

        @JvmStatic
        fun getInstance(): DataContext = INSTANCE

        /** The API base URL, ending in "/": the system property when set, else the selected "接口环境". */
        @JvmStatic
        fun baseApiUrl(): String {
            val override = System.getProperty(API_BASE_PROPERTY)
            val url = if (!override.isNullOrBlank()) override.trim() else selected(CATEGORY_API)
            return withSlash(url)
        }

        /** The H5 base URL, ending in "/": the selected "H5环境". */
        @JvmStatic
        fun baseWebUrl(): String = withSlash(selected(CATEGORY_H5))

        // Returned as registered, without withSlash, since this category holds a key rather than a
        // URL.
        @JvmStatic
        fun weChatAppId(): String = selected(CATEGORY_WECHAT_KEY)

        private fun selected(category: String): String {
            // EnvironmentContext.selected throws for a category with no environments, so the
            // values are added first when it has none.
            if (!EnvironmentContext.hasCategory(category)) {
                addEnvironmentValues()
            }
            return EnvironmentContext.selected(category).url
        }

        private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"
    }

}
