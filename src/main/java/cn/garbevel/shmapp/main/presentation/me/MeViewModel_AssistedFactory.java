/*
 * Builds MeViewModel instances for the androidx.hilt lifecycle integration. The component injects
 * five Providers into the constructor. Each call to create then takes a value from every Provider
 * and passes the values to a new MeViewModel. No ViewModel is cached here, so every create call
 * yields a separate object.
 */
package cn.garbevel.shmapp.main.presentation.me;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostMapper;
import cn.garbevel.shmapp.main.data.MainDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.AppDataSource;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MeViewModel_AssistedFactory implements ViewModelAssistedFactory<MeViewModel> {
    private final Provider<AppDataSource> appDataSource;
    private final Provider<MainDataSource> mainDataSource;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<PostMapper> postMapper;
    private final Provider<MainEventCenter> mainEventCenter;

    /**
     * Package-visible, so it is meant to be built by the injection framework or by code in this
     * package rather than by outside callers.
     */
    @Inject
    MeViewModel_AssistedFactory(Provider<AppDataSource> appDataSource, Provider<MainDataSource> mainDataSource, Provider<SchedulerProvider> schedulerProvider, Provider<PostMapper> postMapper, Provider<MainEventCenter> mainEventCenter) {
        this.appDataSource = appDataSource;
        this.mainDataSource = mainDataSource;
        this.schedulerProvider = schedulerProvider;
        this.postMapper = postMapper;
        this.mainEventCenter = mainEventCenter;
    }

    /**
     * Ignores the SavedStateHandle. The five values are passed in the order the MeViewModel
     * constructor declares its parameters.
     */
    @Override
    public MeViewModel create(SavedStateHandle savedStateHandle) {
        return new MeViewModel(
            appDataSource.get(), mainDataSource.get(), schedulerProvider.get(), postMapper.get(), mainEventCenter.get());
    }
}
