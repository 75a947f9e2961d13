/*
 * Creates PublishDataViewModel instances by combining six provider-supplied dependencies with a
 * SavedStateHandle supplied by the caller. The constructor only stores providers; nothing is
 * resolved until create runs, and every create call resolves all six again. The view model
 * constructor receives the values in field order with the handle last.
 */
package cn.garbevel.shmapp.publish.common;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.publish.data.PublishDataSource;

import com.android.base.concurrent.SchedulerProvider;
import com.app.base.data.app.StorageManager;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PublishDataViewModel_AssistedFactory implements ViewModelAssistedFactory<PublishDataViewModel> {
  private final Provider<StorageManager> storageManager;

  private final Provider<PublishArguments> publishArguments;

  private final Provider<PhotoLocationReader> locationReader;

  private final Provider<PublishDataSource> publishDataSource;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Same type as publishDataSource but a separate provider and a separate constructor argument;
   * whether both arguments are the same object depends on the binding.
   */
  private final Provider<PublishDataSource> dataSource;

  @Inject
  PublishDataViewModel_AssistedFactory(Provider<StorageManager> storageManager,
      Provider<PublishArguments> publishArguments,
      Provider<PhotoLocationReader> locationReader,
      Provider<PublishDataSource> publishDataSource,
      Provider<SchedulerProvider> schedulerProvider, Provider<PublishDataSource> dataSource) {
    this.storageManager = storageManager;
    this.publishArguments = publishArguments;
    this.locationReader = locationReader;
    this.publishDataSource = publishDataSource;
    this.schedulerProvider = schedulerProvider;
    this.dataSource = dataSource;
  }

  @Override
  public PublishDataViewModel create(SavedStateHandle handle) {
    // The handle is the only per-call input; all other arguments come fresh from providers.
    return new PublishDataViewModel(storageManager.get(),
        publishArguments.get(),
        locationReader.get(),
        publishDataSource.get(),
        schedulerProvider.get(),
        dataSource.get(),
        handle);
  }
}
