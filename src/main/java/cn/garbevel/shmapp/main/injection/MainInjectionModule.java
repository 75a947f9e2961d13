/*
 * Declares Dagger providers for the main feature: the MainApi service built by ServiceFactory, the
 * MainDb instance, list item binders and a RecyclerView view pool. No provider carries a scope
 * annotation, so Dagger calls each one again for every injection. MainDataSource requests are
 * answered with the injected MainRepository itself.
 */
package cn.garbevel.shmapp.main.injection;

import android.app.Application;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.shmapp.main.MainNavigator;
import cn.garbevel.shmapp.main.common.PostItemBinder;
import cn.garbevel.shmapp.main.common.PostOperator;
import cn.garbevel.shmapp.main.data.MainApi;
import cn.garbevel.shmapp.main.data.MainDataSource;
import cn.garbevel.shmapp.main.data.MainDb;
import cn.garbevel.shmapp.main.data.MainRepository;
import cn.garbevel.shmapp.main.presentation.feed.GroupItemBinder;
import cn.garbevel.shmapp.main.presentation.group.GroupActivityItemBinder;

import com.android.sdk.net.core.service.ServiceFactory;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;

import dagger.Module;
import dagger.Provides;

/**
 * Provides dependencies for accessing main api and managing related data source and repository.
 * Also provides other common dependencies
 */
@Module
public class MainInjectionModule {

  @Provides
  static MainApi provideAccountApi(ServiceFactory serviceFactory) {
    // The returned object is whatever ServiceFactory builds for the MainApi interface.
    return serviceFactory.create(MainApi.class);
  }

  @Provides
  static PostItemBinder providePostItemBinder(Context context, AppDataSource appDataSource,
      StorageManager storageManager, MainNavigator mainNavigator) {
    // Each PostItemBinder gets its own PostOperator, built here from the four injected
    // dependencies.
    PostOperator postOperator =
        new PostOperator(context, appDataSource, storageManager, mainNavigator);
    return new PostItemBinder(context, postOperator);
  }

  @Provides
  static GroupItemBinder provideGroupItemBinder(Context context) {
    return new GroupItemBinder(context);
  }

  @Provides
  static MainDataSource provideMainDataSource(MainRepository repository) {
    // Binds the interface to the repository: anything that injects MainDataSource receives the
    // MainRepository instance Dagger supplies.
    return repository;
  }

  @Provides
  static MainDb provideMainDb(Application application, AppDataSource appDataSource) {
    // Because this method is unscoped, MainDb.newInstance runs each time a MainDb is injected.
    return MainDb.newInstance(application, appDataSource);
  }

  @Provides
  static GroupActivityItemBinder provideGroupActivityItemBinder(Context context, AppDataSource appDataSource) {
    return new GroupActivityItemBinder(context, appDataSource);
  }

  @Provides
  static RecyclerView.RecycledViewPool provideRecycledViewPool() {
    // Called by the checked-in MainInjectionModule_ProvideRecycledViewPoolFactory; nothing injects the pool.
    return new RecyclerView.RecycledViewPool();
  }
}
