/*
 * Calls the owner producer on every invocation and returns that owner's ViewModelStore; an owner
 * that is not a ViewModelStoreOwner makes the cast throw.
 */
package cn.garbevel.shmapp.main.presentation.group

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }

}
