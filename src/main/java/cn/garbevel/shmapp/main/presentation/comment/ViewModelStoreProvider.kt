/*
 * Resolves the owner lazily on each invoke and returns that owner's ViewModelStore.
 */
package cn.garbevel.shmapp.main.presentation.comment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore {
		return ownerProducer().viewModelStore
	}

}
