/*
 * Registers MeViewModel_AssistedFactory in a string-keyed map of ViewModel factories, keyed by
 * MeViewModel's fully qualified name. Moving or renaming MeViewModel needs that key changed too.
 */
package cn.garbevel.shmapp.main.presentation.me;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface MeViewModel_HiltModule {
    @Binds
    @IntoMap
    @StringKey("cn.garbevel.shmapp.main.presentation.me.MeViewModel")
    ViewModelAssistedFactory<? extends ViewModel> bind(MeViewModel_AssistedFactory factory);
}
