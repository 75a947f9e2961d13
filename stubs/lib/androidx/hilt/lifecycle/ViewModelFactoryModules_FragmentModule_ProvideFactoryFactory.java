/*
 * Replacement of the androidx.hilt:hilt-lifecycle-viewmodel module factory (1.0.0-alpha API; no registry here serves
 * it). The checked-in DaggerArchAppContext_HiltComponents_ApplicationC calls provideFactory to build a fragment's
 * default view-model factory.
 */
package androidx.hilt.lifecycle;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory {

    private ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory() {
    }

    public static ViewModelProvider.Factory provideFactory(
            Fragment fragment,
            Application application,
            Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
        Bundle defaultArgs = fragment.getArguments();
        SavedStateViewModelFactory delegate = new SavedStateViewModelFactory(application, fragment, defaultArgs);
        return new HiltViewModelFactory(fragment, defaultArgs, delegate, viewModelFactories);
    }
}
