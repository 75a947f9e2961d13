/*
 * Checks AppRepository against LocalApiServer and a real StorageManager on the Robolectric
 * application. It covers saving, restoring and logging out the user and group, the token refresh,
 * the cached check-mode flag, and which storages are cleared when the user changes. newRepository
 * builds a fresh repository over the same storage each time. Anything a later repository reads
 * back must therefore have been persisted, not just held in memory.
 */
package com.app.base.data.app

import com.android.base.concurrent.SyncSchedulers
import org.robolectric.RuntimeEnvironment
import com.android.sdk.net.core.service.ServiceFactory
import com.app.base.data.api.LocalApiServer
import com.app.base.data.models.Group
import com.app.base.data.models.User
import io.reactivex.Scheduler
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = LocalApiServer(
        mapOf(
            "appaudit/check" to """{"code":0,"msg":"ok","data":{"check":true}}""",
            "comics/v1/user/refreshInfo" to """{"code":0,"msg":"ok","data":{"ErrorCode":0,"Token":"t2","ApplyNum":3}}"""
        )
    )
    /**
     * One StorageManager is shared by every repository built in a test, which is how a second
     * repository sees what the first one saved.
     */
    private val storageManager = StorageManager(context)
    private val schedulers = SyncSchedulers

    private fun newRepository() =
        AppRepository(context, ServiceFactory(OkHttpClient(), server.baseUrl), schedulers, storageManager)

    @After
    fun tearDown() = server.close()

    /**
     * Logged in with token t1. The server's refreshInfo answer carries Token t2 and ApplyNum 3,
     * which the refresh below must apply.
     */
    private val alice = User(id = "alice", mid = 1, nick = "Alice", token = "t1")

    @Test
    fun `saved user is observed, kept across restarts, refreshed, and logout returns to NOT_LOGIN`() {
        val repository = newRepository()
        assertSame(User.NOT_LOGIN, repository.user())
        // Subscribed before saving, so the recorded values start with NOT_LOGIN, then alice, and
        // end with NOT_LOGIN after logout.
        val users = repository.observableUser().test()

        repository.saveUser(alice)
        repository.saveGroup(Group(groupId = "g1", groupName = "G"))
        assertTrue(repository.userLogined())
        // A new repository over the same storage restores the saved user and group, as after a
        // restart.
        assertEquals(alice, newRepository().user())
        assertEquals("g1", newRepository().group().groupId)

        // Posts to comics/v1/user/refreshInfo. Afterwards the current user carries the answer's
        // Token and ApplyNum.
        repository.refreshToken().blockingAwait()
        assertEquals("t2", repository.user().token)
        assertEquals(3, repository.user().ApplyNum)

        repository.logout()
        assertSame(User.NOT_LOGIN, repository.user())
        assertSame(Group.EMPTY, repository.group())
        // Logout also clears what is persisted, so a new repository starts logged out.
        assertSame(User.NOT_LOGIN, newRepository().user())
        users.assertValueAt(0, User.NOT_LOGIN).assertValueAt(1, alice)
        assertSame(User.NOT_LOGIN, users.values().last())
    }

    @Test
    fun `check mode answered by the server is cached`() {
        val repository = newRepository()
        assertFalse(repository.isCheckMode())
        // The server answers check true. checkIfCheckMode emits that once, and the flag is stored,
        // so a new repository also reports check mode.
        assertEquals(listOf(true), repository.checkIfCheckMode("official", "1.0").toList().blockingGet())
        assertTrue(repository.isCheckMode())
        assertTrue(newRepository().isCheckMode())
    }

    @Test
    fun `user storage belongs to one user`() {
        val repository = newRepository()
        // userStorage and the "posts" storage created with true are both cleared on a change of
        // user below. stableStorage keeps its value through the user change and the logout.
        val userStorage = storageManager.userStorage()
        val related = storageManager.newStorage("posts", true)
        val stable = storageManager.stableStorage()
        // written on the login page, before there is a user: passes to who logs in
        userStorage.putBoolean("is_audit", true)
        // A value written before any user is logged in stays for the first user who logs in.
        repository.saveUser(alice)
        assertTrue(userStorage.getBoolean("is_audit", false))

        related.putBoolean("p1", true)
        stable.putString("kept", "yes")
        // Saving the same user id with only a new token keeps the related storage's data.
        repository.saveUser(alice.copy(token = "t9"))
        assertTrue(related.getBoolean("p1", false))

        // A different user id clears both the user storage and the related storage.
        repository.saveUser(User(id = "bob", mid = 2))
        assertFalse(userStorage.getBoolean("is_audit", false))
        assertFalse(related.getBoolean("p1", false))

        userStorage.putString("draft", "x")
        // Logout clears user storage but leaves stable storage as it was.
        repository.logout()
        assertNull(userStorage.getString("draft"))
        assertEquals("yes", stable.getString("kept"))
    }

}
