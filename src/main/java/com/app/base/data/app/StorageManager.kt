package com.app.base.data.app

import android.content.Context
import com.android.sdk.cache.SpStorage
import com.android.sdk.cache.Storage
import com.app.base.data.models.User
import com.app.base.data.models.logined

/**
 * The app's storages (SharedPreferences with Gson entities):
 * - [stableStorage]: app-wide, kept on logout;
 * - [userStorage]: the data of the logged-in user. What is written before a login (flags the login pages set)
 *   passes to the user who logs in; it is cleared on logout and when another user logs in;
 * - [newStorage]: a storage of its own, by name; a user-related one is cleared together with the user storage.
 */
class StorageManager(private val context: Context) {

    private val stableStorage: Storage = SpStorage(context, STABLE_STORAGE_NAME)
    private val userStorage: Storage = SpStorage(context, USER_STORAGE_NAME)
    private val userRelatedStorages = LinkedHashMap<String, Storage>()

    fun stableStorage(): Storage = stableStorage

    fun userStorage(): Storage = userStorage

    /**
     * A storage named [name]; when [userRelated], its content belongs to the current user and is cleared on
     * logout or user change (see [onUserChanged]).
     */
    @Synchronized
    fun newStorage(name: String, userRelated: Boolean): Storage {
        if (userRelated) {
            // One instance per name, so clearUserStorages can reach it; "feed" is stored in
            // "app_user_feed".
            return userRelatedStorages.getOrPut(name) { SpStorage(context, USER_RELATED_PREFIX + name) }
        }
        // Not kept in userRelatedStorages, so never cleared on a user change; each call makes a
        // new instance.
        return SpStorage(context, name)
    }

    /**
     * Binds the user storages to [user]: a logged-out user clears them, another user than their owner
     * clears them, the same user (or the first login after an anonymous start) keeps them.
     */
    @Synchronized
    fun onUserChanged(user: User) {
        // "" when no user has owned the storages yet, or since the last logout.
        val owner = stableStorage.getString(KEY_USER_STORAGE_OWNER, "")
        // On logout the data is cleared and the owner forgotten, so the next login starts from an
        // empty storage.
        if (!user.logined()) {
            clearUserStorages()
            stableStorage.remove(KEY_USER_STORAGE_OWNER)
            return
        }
        // With no owner recorded, what was written before this login passes on to the user logging
        // in.
        if (owner.isNotEmpty() && owner != user.id) {
            clearUserStorages()
        }
        // The owner is written on every login, so the next call compares against this user.
        stableStorage.putString(KEY_USER_STORAGE_OWNER, user.id)
    }

    private fun clearUserStorages() {
        userStorage.clearAll()
        userRelatedStorages.values.forEach { it.clearAll() }
    }

    private companion object {
        const val STABLE_STORAGE_NAME = "app_stable_storage"
        const val USER_STORAGE_NAME = "app_user_storage"
        const val USER_RELATED_PREFIX = "app_user_"
        const val KEY_USER_STORAGE_OWNER = "user_storage_owner"
    }

}
