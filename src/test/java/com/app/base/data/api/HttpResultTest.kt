/*
 * Checks the app's handling of the response envelope against LocalApiServer, which answers three
 * POST paths with fixed JSON. appApi points DataContext's base-URL system property at that server
 * before DataModule builds the service factory. tearDown clears the property and stops the server
 * after each test. The second test reads the default API and web bases when no property is set.
 */
package com.app.base.data.api

import com.android.sdk.net.core.exception.ApiErrorException
import com.android.sdk.net.rxjava.optionalExtractor
import com.android.sdk.net.rxjava.resultExtractor
import com.app.base.data.DataContext
import com.app.base.data.app.AppApi
import com.app.base.di.DataModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpResultTest {

    private val server = LocalApiServer(
        mapOf(
            "appaudit/check" to """{"code":0,"msg":"ok","data":{"ErrorCode":0,"check":true,"version":"1.0"}}""",
            "comics/v1/user/refreshInfo" to """{"code":1001,"msg":"登录已失效"}""",
            "comics/v1/group/join/countOfMe" to """{"code":0,"msg":"ok"}"""
        )
    )

    @After
    fun tearDown() {
        System.clearProperty(DataContext.API_BASE_PROPERTY)
        server.close()
    }

    /** The API as the app builds it: DataModule's client and factory, on the base the property names. */
    private fun appApi(): AppApi {
        // The property is set without its trailing slash. The next line shows that baseApiUrl adds
        // the slash back, giving exactly server.baseUrl, which ends in "/".
        System.setProperty(DataContext.API_BASE_PROPERTY, server.baseUrl.removeSuffix("/"))
        assertEquals(server.baseUrl, DataContext.baseApiUrl())
        return DataModule().provideServiceFactory().create(AppApi::class.java)
    }

    @Test
    fun `success envelope gives its data, refused one an ApiErrorException with code and message`() {
        val api = appApi()

        val audit = api.checkAudit(mapOf("platform" to "test")).resultExtractor().blockingFirst()
        assertTrue(audit.check)
        assertEquals("1.0", audit.version)
        // The server's header map may hold the name in either case, so both spellings of the Os
        // header are tried.
        assertEquals("android", server.lastHeaders["Os"] ?: server.lastHeaders["os"])

        // A code 1001 envelope emits no data. resultExtractor signals an ApiErrorException with
        // the envelope's code and msg, and await() waits for that terminal event so that errors()
        // holds it.
        val error = api.refreshToken(mapOf("UserId" to "u1")).resultExtractor().test().await().errors().single()
        assertTrue(error is ApiErrorException)
        assertEquals(1001, (error as ApiErrorException).code)
        assertEquals("登录已失效", error.message)

        // An envelope with code 0 and no data field gives an empty Optional through
        // optionalExtractor, not an error.
        val empty = api.refreshApplyCount(emptyMap()).optionalExtractor().blockingFirst()
        assertFalse(empty.isPresent)
    }

    @Test
    fun `without the property the API base is the one ENVS registers`() {
        // Cleared here too, so that the default is read whatever set the property earlier in this
        // process.
        System.clearProperty(DataContext.API_BASE_PROPERTY)
        assertEquals("https://api.example/", DataContext.baseApiUrl())
        assertEquals("http://h5.example/", DataContext.baseWebUrl())
    }

}
