/*
 * Checks the Rx helpers that unwrap HttpResult envelopes, where code 0 is success and 1001 a
 * refusal. resultExtractor emits the data. It fails with ApiErrorException carrying the envelope's
 * code and message, or with ServerErrorException when a successful envelope has no data.
 * optionalExtractor turns missing data into an empty Optional. resultChecker passes the envelope
 * itself. When offline, every helper fails before it subscribes to the request. The second half
 * feeds optionalExtractor into combineRemoteAndLocal, with a SpStorage entity stream as the local
 * side and a callback that saves remote data.
 */
package com.android.sdk.net.rxjava

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import com.android.sdk.cache.SpStorage
import com.android.sdk.cache.TypeFlag
import com.android.sdk.net.core.exception.ApiErrorException
import com.android.sdk.net.core.exception.NetworkErrorException
import com.android.sdk.net.core.exception.ServerErrorException
import com.app.base.data.api.HttpResult
import com.app.base.upgrade.UpgradeResponse
import com.github.dmstocking.optional.java.util.Optional
import io.reactivex.Flowable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultExtractorsTest {

    private val ok = HttpResult(0, "ok", "data")
    private val refused = HttpResult<String>(1001, "expired", null)
    private val empty = HttpResult<String>(0, "ok", null)

    private fun goOffline() {
        val cm = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the connectivity manager report no connection.
        @Suppress("DEPRECATION")
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    private fun assertApiError(error: Throwable) {
        assertTrue(error.toString(), error is ApiErrorException)
        assertEquals(1001, (error as ApiErrorException).code)
        assertEquals("expired", error.message)
    }

    @Test
    fun `resultExtractor gives data, fails on a refused envelope and on missing data`() {
        assertEquals("data", Flowable.just(ok).resultExtractor().blockingFirst())
        assertEquals("data", Single.just(ok).resultExtractor().blockingGet())
        assertApiError(Flowable.just(refused).resultExtractor().test().errors().single())
        // The envelope reports success but has no data, which this helper treats as a server
        // error.
        assertTrue(Flowable.just(empty).resultExtractor().test().errors().single() is ServerErrorException)
    }

    @Test
    fun `optionalExtractor turns missing data into empty and fails on a refused envelope`() {
        assertEquals(Optional.of("data"), Flowable.just(ok).optionalExtractor().blockingFirst())
        // The same data-less envelope gives an empty Optional here instead of an error.
        assertFalse(Single.just(empty).optionalExtractor().blockingGet().isPresent)
        assertApiError(Flowable.just(refused).optionalExtractor().test().errors().single())
    }

    @Test
    fun `resultChecker passes a successful envelope even without data and fails a refused one`() {
        assertEquals(empty, Flowable.just(empty).resultChecker().blockingFirst())
        assertApiError(Flowable.just(refused).resultChecker().test().errors().single())
    }

    @Test
    fun `offline every extractor fails with NetworkErrorException without making the request`() {
        goOffline()
        var requested = false
        // The flag is set only if something subscribes, so requested staying false proves each
        // helper fails before the request runs.
        val request = Flowable.fromCallable { requested = true; ok }
        assertTrue(request.resultExtractor().test().errors().single() is NetworkErrorException)
        assertTrue(request.optionalExtractor().test().errors().single() is NetworkErrorException)
        assertTrue(request.resultChecker().test().errors().single() is NetworkErrorException)
        assertTrue(Single.fromCallable { ok }.resultExtractor().test().errors().single() is NetworkErrorException)
        assertFalse(requested)
    }

    // combineRemoteAndLocal in the form the repositories use, over a real SharedPreferences storage

    private val key = "cached_upgrade"
    private val storage = SpStorage(RuntimeEnvironment.getApplication(), "core_test")
    private val type = object : TypeFlag<UpgradeResponse>() {}.type
    private val cached = UpgradeResponse(ver = "1.0")
    private val fresh = UpgradeResponse(ver = "2.0", isUpdate = true)

    /**
     * The local side reads the cached entry, and the callback writes the remote value into the
     * same key.
     */
    private fun combine(remote: Flowable<HttpResult<UpgradeResponse>>) =
        remote.optionalExtractor().combineRemoteAndLocal(storage.flowableOptional<UpgradeResponse>(key, type)) {
            storage.putEntity(key, it)
        }

    @Test
    fun `remote data follows the cached data and replaces it in the cache`() {
        storage.putEntity(key, cached)
        // await blocks until the stream ends, so all values are in. The cached value comes first,
        // then the fresh one.
        val values = combine(Flowable.just(HttpResult(0, "ok", fresh))).test().await().assertNoErrors().values()
        assertEquals(listOf(cached, fresh), values.map { it.get() })
        // The save callback put the remote value into the cache.
        assertEquals(fresh, storage.getEntity<UpgradeResponse>(key, type))
    }

    @Test
    fun `a failing remote leaves the cached data shown and the cache untouched`() {
        storage.putEntity(key, cached)
        // The remote error is not passed on when cached data was shown, and nothing new is saved.
        val values = combine(Flowable.error(IOException("down"))).test().await().assertNoErrors().values()
        assertEquals(listOf(cached), values.map { it.get() })
        assertEquals(cached, storage.getEntity<UpgradeResponse>(key, type))
    }

    @Test
    fun `with neither cache nor remote the error comes through`() {
        // Nothing is cached under the key in this test, so the remote's ApiErrorException reaches
        // the subscriber.
        val observer = combine(Flowable.just(HttpResult<UpgradeResponse>(1001, "expired", null))).test().await()
        assertTrue(observer.values().isEmpty())
        assertApiError(observer.errors().single())
    }

}
