/*
 * Builds and caches the object graph an Android app injects into its application, activities and
 * fragments, using the Dagger and Hilt runtime helpers. The application-level class lazily creates
 * shared services such as the service factory, schedulers, storage and the app data source, and
 * keeps one of each. Each activity gets its own nested container that caches navigators, event
 * centers and repositories for that activity alone, and builds fragment containers that fill
 * fragment fields from both levels. A Builder must receive an ApplicationContextModule before
 * build; containers then go application, retained, activity, fragment, in that order.
 */
package cn.garbevel.shmapp;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.shmapp.account.AccountActivity;
import cn.garbevel.shmapp.account.AccountActivity_MembersInjector;
import cn.garbevel.shmapp.account.AccountNavigator;
import cn.garbevel.shmapp.account.data.AccountApi;
import cn.garbevel.shmapp.account.data.AccountDataSource;
import cn.garbevel.shmapp.account.data.AccountRepository;
import cn.garbevel.shmapp.account.injection.AccountInjectionModule_ProvideAccountApiFactory;
import cn.garbevel.shmapp.account.injection.AccountInjectionModule_ProvideAccountDataSourceFactory;
import cn.garbevel.shmapp.account.presentation.invitation.InvitationCodeFragment;
import cn.garbevel.shmapp.account.presentation.invitation.InvitationCodeFragment_MembersInjector;
import cn.garbevel.shmapp.account.presentation.invitation.InvitationCodeViewModel_AssistedFactory;
import cn.garbevel.shmapp.account.presentation.invitation.InvitationCodeViewModel_AssistedFactory_Factory;
import cn.garbevel.shmapp.account.presentation.login.LoginAccountFragment;
import cn.garbevel.shmapp.account.presentation.login.LoginAccountFragment_MembersInjector;
import cn.garbevel.shmapp.account.presentation.login.LoginFragment;
import cn.garbevel.shmapp.account.presentation.login.LoginFragment_MembersInjector;
import cn.garbevel.shmapp.account.presentation.login.LoginViewModel_AssistedFactory;
import cn.garbevel.shmapp.account.presentation.login.LoginViewModel_AssistedFactory_Factory;
import cn.garbevel.shmapp.activity.ActivitiesActivity;
import cn.garbevel.shmapp.activity.ActivitiesActivity_MembersInjector;
import cn.garbevel.shmapp.activity.ActivityNavigator;
import cn.garbevel.shmapp.activity.ActivityViewModule_AssistedFactory;
import cn.garbevel.shmapp.activity.ActivityViewModule_AssistedFactory_Factory;
import cn.garbevel.shmapp.activity.data.ActivityApi;
import cn.garbevel.shmapp.activity.data.ActivityDataSource;
import cn.garbevel.shmapp.activity.data.ActivityEventCenter;
import cn.garbevel.shmapp.activity.data.ActivityRepository;
import cn.garbevel.shmapp.activity.injection.ActivityInjectionModule_ProvideActivityApiFactory;
import cn.garbevel.shmapp.activity.injection.ActivityInjectionModule_ProvideActivityDataSourceFactory;
import cn.garbevel.shmapp.activity.presentation.detail.ActivitiesDetailFragment;
import cn.garbevel.shmapp.activity.presentation.detail.ActivitiesDetailFragment_MembersInjector;
import cn.garbevel.shmapp.activity.presentation.list.ActivityFragment;
import cn.garbevel.shmapp.activity.presentation.list.ActivityFragment_MembersInjector;
import cn.garbevel.shmapp.admin.AdminActivity;
import cn.garbevel.shmapp.admin.AdminActivity_MembersInjector;
import cn.garbevel.shmapp.admin.AdminNavigator;
import cn.garbevel.shmapp.admin.AdminViewModule_AssistedFactory;
import cn.garbevel.shmapp.admin.AdminViewModule_AssistedFactory_Factory;
import cn.garbevel.shmapp.admin.data.AdminApi;
import cn.garbevel.shmapp.admin.data.AdminDataSource;
import cn.garbevel.shmapp.admin.data.AdminEventCenter;
import cn.garbevel.shmapp.admin.data.AdminRepository;
import cn.garbevel.shmapp.admin.injection.AdminInjectionModule_ProvideActivityApiFactory;
import cn.garbevel.shmapp.admin.injection.AdminInjectionModule_ProvideActivityDataSourceFactory;
import cn.garbevel.shmapp.admin.presentation.allIeda.AllIdeaFragment;
import cn.garbevel.shmapp.admin.presentation.allIeda.AllIdeaFragment_MembersInjector;
import cn.garbevel.shmapp.admin.presentation.publish.PublishActivityFragment;
import cn.garbevel.shmapp.admin.presentation.publish.PublishActivityFragment_MembersInjector;
import cn.garbevel.shmapp.admin.presentation.publish.PublishViewModule_AssistedFactory;
import cn.garbevel.shmapp.admin.presentation.publish.PublishViewModule_AssistedFactory_Factory;
import cn.garbevel.shmapp.launcher.AppLauncherActivity;
import cn.garbevel.shmapp.launcher.LauncherViewModule_AssistedFactory;
import cn.garbevel.shmapp.launcher.LauncherViewModule_AssistedFactory_Factory;
import cn.garbevel.shmapp.main.MainActivity;
import cn.garbevel.shmapp.main.MainActivity_MembersInjector;
import cn.garbevel.shmapp.main.MainFragment;
import cn.garbevel.shmapp.main.MainFragment_MembersInjector;
import cn.garbevel.shmapp.main.MainNavigator;
import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostItemBinder;
import cn.garbevel.shmapp.main.common.PostMapper;
import cn.garbevel.shmapp.main.common.PostTextBuilder;
import cn.garbevel.shmapp.main.data.MainApi;
import cn.garbevel.shmapp.main.data.MainDataSource;
import cn.garbevel.shmapp.main.data.MainDb;
import cn.garbevel.shmapp.main.data.MainRepository;
import cn.garbevel.shmapp.main.data.MessagePuller;
import cn.garbevel.shmapp.main.injection.MainInjectionModule_ProvideAccountApiFactory;
import cn.garbevel.shmapp.main.injection.MainInjectionModule_ProvideGroupActivityItemBinderFactory;
import cn.garbevel.shmapp.main.injection.MainInjectionModule_ProvideGroupItemBinderFactory;
import cn.garbevel.shmapp.main.injection.MainInjectionModule_ProvideMainDataSourceFactory;
import cn.garbevel.shmapp.main.injection.MainInjectionModule_ProvideMainDbFactory;
import cn.garbevel.shmapp.main.injection.MainInjectionModule_ProvidePostItemBinderFactory;
import cn.garbevel.shmapp.main.presentation.comment.CommentDetailFragment;
import cn.garbevel.shmapp.main.presentation.comment.CommentDetailFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.comment.CommentViewModule_AssistedFactory;
import cn.garbevel.shmapp.main.presentation.comment.CommentViewModule_AssistedFactory_Factory;
import cn.garbevel.shmapp.main.presentation.feed.FeedFragment;
import cn.garbevel.shmapp.main.presentation.feed.FeedFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.feed.FeedImageCompression;
import cn.garbevel.shmapp.main.presentation.feed.FeedViewModule_AssistedFactory;
import cn.garbevel.shmapp.main.presentation.feed.FeedViewModule_AssistedFactory_Factory;
import cn.garbevel.shmapp.main.presentation.feed.GroupItemBinder;
import cn.garbevel.shmapp.main.presentation.group.GroupActivityItemBinder;
import cn.garbevel.shmapp.main.presentation.group.GroupHomeFragment;
import cn.garbevel.shmapp.main.presentation.group.GroupHomeFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.me.AboutFragment;
import cn.garbevel.shmapp.main.presentation.me.AboutFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.me.FeedBackWebFragment;
import cn.garbevel.shmapp.main.presentation.me.FeedBackWebFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.me.MeFragment;
import cn.garbevel.shmapp.main.presentation.me.MeFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.me.MeViewModel_AssistedFactory;
import cn.garbevel.shmapp.main.presentation.me.MeViewModel_AssistedFactory_Factory;
import cn.garbevel.shmapp.main.presentation.me.SettingsFragment;
import cn.garbevel.shmapp.main.presentation.me.SettingsFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.message.MessageFragment;
import cn.garbevel.shmapp.main.presentation.message.MessageFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.message.MessageViewModel_AssistedFactory;
import cn.garbevel.shmapp.main.presentation.message.MessageViewModel_AssistedFactory_Factory;
import cn.garbevel.shmapp.main.presentation.mygroup.GroupMineJoinFragment;
import cn.garbevel.shmapp.main.presentation.mygroup.GroupMineJoinFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.mygroup.GroupMineMangerFragment;
import cn.garbevel.shmapp.main.presentation.mygroup.GroupMineMangerFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.mygroup.GroupMyGroupFragment;
import cn.garbevel.shmapp.main.presentation.mygroup.GroupMyGroupFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.profile.ProfileDetailFragment;
import cn.garbevel.shmapp.main.presentation.profile.ProfileDetailFragment_MembersInjector;
import cn.garbevel.shmapp.main.presentation.profile.ProfileViewModel_AssistedFactory;
import cn.garbevel.shmapp.main.presentation.profile.ProfileViewModel_AssistedFactory_Factory;
import cn.garbevel.shmapp.module_group.GroupMainActivity;
import cn.garbevel.shmapp.module_group.GroupMainActivity_MembersInjector;
import cn.garbevel.shmapp.module_group.GroupMainNavigator;
import cn.garbevel.shmapp.module_group.GroupViewModule_AssistedFactory;
import cn.garbevel.shmapp.module_group.GroupViewModule_AssistedFactory_Factory;
import cn.garbevel.shmapp.module_group.data.GroupApi;
import cn.garbevel.shmapp.module_group.data.GroupDataSource;
import cn.garbevel.shmapp.module_group.data.GroupEventCenter;
import cn.garbevel.shmapp.module_group.data.GroupSetRepository;
import cn.garbevel.shmapp.module_group.injection.GroupSetInjectionModule_ProvideActivityApiFactory;
import cn.garbevel.shmapp.module_group.injection.GroupSetInjectionModule_ProvideActivityDataSourceFactory;
import cn.garbevel.shmapp.module_group.presentation.apply.GroupApplyMyFragment;
import cn.garbevel.shmapp.module_group.presentation.apply.GroupApplyMyFragment_MembersInjector;
import cn.garbevel.shmapp.module_group.presentation.create.GroupCreateFragment;
import cn.garbevel.shmapp.module_group.presentation.create.GroupCreateFragment_MembersInjector;
import cn.garbevel.shmapp.module_group.presentation.create.GroupSelectBgFragment;
import cn.garbevel.shmapp.module_group.presentation.create.GroupSelectBgFragment_MembersInjector;
import cn.garbevel.shmapp.module_group.presentation.groupweb.GroupWebFragment;
import cn.garbevel.shmapp.module_group.presentation.groupweb.GroupWebFragment_MembersInjector;
import cn.garbevel.shmapp.module_group.presentation.set.GroupEditDesFragment;
import cn.garbevel.shmapp.module_group.presentation.set.GroupEditDesFragment_MembersInjector;
import cn.garbevel.shmapp.module_group.presentation.set.GroupEditNameFragment;
import cn.garbevel.shmapp.module_group.presentation.set.GroupEditNameFragment_MembersInjector;
import cn.garbevel.shmapp.module_group.presentation.set.GroupSetFragment;
import cn.garbevel.shmapp.module_group.presentation.set.GroupSetFragment_MembersInjector;
import cn.garbevel.shmapp.publish.PublishActivity;
import cn.garbevel.shmapp.publish.PublishNavigator;
import cn.garbevel.shmapp.publish.common.PhotoLocationReader;
import cn.garbevel.shmapp.publish.common.PublishArguments;
import cn.garbevel.shmapp.publish.common.PublishDataViewModel_AssistedFactory;
import cn.garbevel.shmapp.publish.common.PublishDataViewModel_AssistedFactory_Factory;
import cn.garbevel.shmapp.publish.data.PublishApi;
import cn.garbevel.shmapp.publish.data.PublishDataSource;
import cn.garbevel.shmapp.publish.data.PublishRepository;
import cn.garbevel.shmapp.publish.injection.PublishInjectionModule_ProvideAccountApiFactory;
import cn.garbevel.shmapp.publish.injection.PublishInjectionModule_ProvideAccountDataSourceFactory;
import cn.garbevel.shmapp.publish.injection.PublishInjectionModule_ProvidePublishStorageFactory;
import cn.garbevel.shmapp.publish.presentation.edit.PublishFragment;
import cn.garbevel.shmapp.publish.presentation.edit.PublishFragment_MembersInjector;

import com.android.base.concurrent.DispatcherProvider;
import com.android.base.concurrent.SchedulerProvider;
import com.android.sdk.net.core.service.ServiceFactory;
import com.app.base.AppContext_MembersInjector;
import com.app.base.app.AndroidKit;
import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;
import com.app.base.data.app.StorageManager;
import com.app.base.di.AppModule;
import com.app.base.di.AppModule_ProvideAppRouterFactory;
import com.app.base.di.AppModule_ProvideDispatcherProviderFactory;
import com.app.base.di.AppModule_ProvideSchedulerProviderFactory;
import com.app.base.di.DataModule;
import com.app.base.di.DataModule_ProvideErrorHandlerFactory;
import com.app.base.di.DataModule_ProvideServiceFactoryFactory;
import com.app.base.di.DataModule_ProvideServiceManagerFactory;
import com.app.base.di.DataModule_ProvideUserDataSourceFactory;
import com.app.base.router.AppRouter;
import com.app.base.services.ServiceManager;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Application-level container: every memoized getter here stores its result in a field of this
 * object, so there is one instance per container for each such binding. Inner component classes
 * reach these getters through the enclosing instance. The shared instances therefore live as long
 * as the application component does.
 */
public final class DaggerArchAppContext_HiltComponents_ApplicationC extends ArchAppContext_HiltComponents.ApplicationC {
  /**
   * Provider fields stay null until their getter first runs; each then holds a SwitchingProvider
   * with a fixed id that routes back to the matching memoized getter. The Provider objects are
   * cached, but each get() still goes through the getter and its lock check.
   */
  private volatile Provider<AppRouter> provideAppRouterProvider;

  private volatile Provider<ErrorHandler> provideErrorHandlerProvider;

  private volatile Provider<SchedulerProvider> provideSchedulerProvider;

  private volatile Provider<ServiceFactory> provideServiceFactoryProvider;

  private volatile Provider<AppDataSource> provideUserDataSourceProvider;

  private volatile Provider<StorageManager> storageManagerProvider;

  /**
   * Each memoized field starts as its own new MemoizedSentinel, which doubles as that field's lock
   * object. The field is swapped for the real instance on first use and is never swapped back.
   * Separate sentinels mean building one binding never blocks on another binding's lock, unless
   * one getter calls the other.
   */
  private volatile Object serviceFactory = new MemoizedSentinel();

  private volatile Object schedulerProvider = new MemoizedSentinel();

  private volatile Object storageManager = new MemoizedSentinel();

  private volatile Object appDataSource = new MemoizedSentinel();

  private volatile Object errorHandler = new MemoizedSentinel();

  private volatile Object appRouter = new MemoizedSentinel();

  private volatile Object dispatcherProvider = new MemoizedSentinel();

  private volatile Object serviceManager = new MemoizedSentinel();

  private volatile Object androidKit = new MemoizedSentinel();

  /**
   * The three modules are fixed at construction and read by the getters that call the module
   * factory methods. None of them is replaced later.
   */
  private final DataModule dataModule;

  private final AppModule appModule;

  private final ApplicationContextModule applicationContextModule;

  /**
   * Stores the modules and builds nothing else, so no dependency is created until a getter,
   * Provider or Lazy asks for it. Construction goes through Builder.build, which supplies defaults
   * for two of the modules.
   */
  private DaggerArchAppContext_HiltComponents_ApplicationC(AppModule appModuleParam,
      ApplicationContextModule applicationContextModuleParam, DataModule dataModuleParam) {
    this.dataModule = dataModuleParam;
    this.appModule = appModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
  }

  /**
   * Entry point for building the container; the caller must set applicationContextModule, while
   * appModule and dataModule may be left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Double-checked lazy creation: the first caller builds the ServiceFactory from dataModule and
   * stores it, and every later caller returns that same instance. The same pattern repeats in
   * every memoized getter in this file.
   */
  private ServiceFactory getServiceFactory() {
    Object local = serviceFactory;
    // Fast path: once the field holds the built object it is no longer a sentinel, so the method
    // returns without taking any lock. The volatile read makes the stored object visible to other
    // threads.
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel itself, not on this container. A thread that waits here finds the
      // field already replaced once it gets in.
      synchronized (local) {
        // Re-read under the lock, because another thread may have finished building while this one
        // waited. Without this second check, two threads could each build and store a
        // ServiceFactory.
        local = serviceFactory;
        if (local instanceof MemoizedSentinel) {
          local = DataModule_ProvideServiceFactoryFactory.provideServiceFactory(dataModule);
          // reentrantCheck returns the new instance when the field still holds the sentinel. If
          // building recursively called this getter and stored a different object, it throws
          // IllegalStateException. For example, if provideServiceFactory reached getServiceFactory
          // again on the same thread, the reentrant monitor would let the inner call store
          // instance B, and the outer call, holding A, would fail.
          serviceFactory = DoubleCheck.reentrantCheck(serviceFactory, local);
        }
      }
    }
    // On the fast path local is the value read before the lock; on the slow path it is the newly
    // built object. Either way the cast is to the type this field was filled with.
    return (ServiceFactory) local;
  }

  /**
   * Memoized SchedulerProvider taken from appModule. getAppDataSource, getServiceManager and the
   * activity repositories all depend on it, so it is usually built as part of their construction.
   */
  private SchedulerProvider getSchedulerProvider() {
    Object local = schedulerProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = schedulerProvider;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appModule);
          schedulerProvider = DoubleCheck.reentrantCheck(schedulerProvider, local);
        }
      }
    }
    return (SchedulerProvider) local;
  }

  /**
   * StorageManager is built directly from the application Context supplied by
   * applicationContextModule, with no module factory method in between. The pattern keeps it at
   * one instance per container.
   */
  private StorageManager getStorageManager() {
    Object local = storageManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = storageManager;
        if (local instanceof MemoizedSentinel) {
          local = new StorageManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          storageManager = DoubleCheck.reentrantCheck(storageManager, local);
        }
      }
    }
    return (StorageManager) local;
  }

  /**
   * Memoized AppDataSource; nearly every activity, fragment and repository in this file depends on
   * it. Its dependencies are resolved before its own construction starts.
   */
  private AppDataSource getAppDataSource() {
    Object local = appDataSource;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appDataSource;
        if (local instanceof MemoizedSentinel) {
          // Arguments are evaluated left to right while appDataSource's lock is held. On a first
          // call this builds ServiceFactory, then SchedulerProvider, then StorageManager, each
          // under its own lock, and only then calls provideUserDataSource. Locks are therefore
          // nested in that dependency order.
          local = DataModule_ProvideUserDataSourceFactory.provideUserDataSource(dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), getServiceFactory(), getSchedulerProvider(), getStorageManager());
          appDataSource = DoubleCheck.reentrantCheck(appDataSource, local);
        }
      }
    }
    return (AppDataSource) local;
  }

  /**
   * Creates the Provider without any lock. Two racing threads may each create a
   * SwitchingProvider(0) and the later write wins, but both instances route to the same memoized
   * getAppDataSource.
   */
  private Provider<AppDataSource> getAppDataSourceProvider() {
    Object local = provideUserDataSourceProvider;
    if (local == null) {
      // Id 0 must stay paired with the AppDataSource case in the application-level
      // SwitchingProvider switch; changing either side alone returns the wrong type at runtime.
      local = new SwitchingProvider<>(0);
      provideUserDataSourceProvider = (Provider<AppDataSource>) local;
    }
    return (Provider<AppDataSource>) local;
  }

  /**
   * Memoized ErrorHandler from dataModule. Fragments receive this one application-wide instance
   * through unqualified calls from their injectors.
   */
  private ErrorHandler getErrorHandler() {
    Object local = errorHandler;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = errorHandler;
        if (local instanceof MemoizedSentinel) {
          local = DataModule_ProvideErrorHandlerFactory.provideErrorHandler(dataModule);
          errorHandler = DoubleCheck.reentrantCheck(errorHandler, local);
        }
      }
    }
    return (ErrorHandler) local;
  }

  /**
   * Id 1 maps to getErrorHandler in the application-level switch. The resulting Provider is
   * wrapped in a Lazy when the application is injected.
   */
  private Provider<ErrorHandler> getErrorHandlerProvider() {
    Object local = provideErrorHandlerProvider;
    if (local == null) {
      local = new SwitchingProvider<>(1);
      provideErrorHandlerProvider = (Provider<ErrorHandler>) local;
    }
    return (Provider<ErrorHandler>) local;
  }

  /**
   * Id 2 maps to getServiceFactory; like the others, the Provider is created once and cached in
   * its field.
   */
  private Provider<ServiceFactory> getServiceFactoryProvider() {
    Object local = provideServiceFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<>(2);
      provideServiceFactoryProvider = (Provider<ServiceFactory>) local;
    }
    return (Provider<ServiceFactory>) local;
  }

  /**
   * Memoized AppRouter from appModule. Every activity navigator built below takes this same
   * router.
   */
  private AppRouter getAppRouter() {
    Object local = appRouter;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appRouter;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideAppRouterFactory.provideAppRouter(appModule);
          appRouter = DoubleCheck.reentrantCheck(appRouter, local);
        }
      }
    }
    return (AppRouter) local;
  }

  /**
   * Id 3 maps to getAppRouter in the application-level switch.
   */
  private Provider<AppRouter> getAppRouterProvider() {
    Object local = provideAppRouterProvider;
    if (local == null) {
      local = new SwitchingProvider<>(3);
      provideAppRouterProvider = (Provider<AppRouter>) local;
    }
    return (Provider<AppRouter>) local;
  }

  /**
   * Id 4 maps to getStorageManager; the ViewModel factory for publish data also receives this
   * Provider.
   */
  private Provider<StorageManager> getStorageManagerProvider() {
    Object local = storageManagerProvider;
    if (local == null) {
      local = new SwitchingProvider<>(4);
      storageManagerProvider = (Provider<StorageManager>) local;
    }
    return (Provider<StorageManager>) local;
  }

  /**
   * Memoized DispatcherProvider from appModule, used by ServiceManager, FeedImageCompression and
   * several fragments.
   */
  private DispatcherProvider getDispatcherProvider() {
    Object local = dispatcherProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = dispatcherProvider;
        if (local instanceof MemoizedSentinel) {
          local = AppModule_ProvideDispatcherProviderFactory.provideDispatcherProvider(appModule);
          dispatcherProvider = DoubleCheck.reentrantCheck(dispatcherProvider, local);
        }
      }
    }
    return (DispatcherProvider) local;
  }

  /**
   * Memoized ServiceManager. It shares the same ServiceFactory and SchedulerProvider instances
   * that AppDataSource uses, because both go through the memoized getters.
   */
  private ServiceManager getServiceManager() {
    Object local = serviceManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = serviceManager;
        if (local instanceof MemoizedSentinel) {
          // A first call may also build ServiceFactory, SchedulerProvider and DispatcherProvider
          // under their own locks before provideServiceManager runs. Arguments follow that
          // left-to-right order.
          local = DataModule_ProvideServiceManagerFactory.provideServiceManager(dataModule, getServiceFactory(), getSchedulerProvider(), getDispatcherProvider());
          serviceManager = DoubleCheck.reentrantCheck(serviceManager, local);
        }
      }
    }
    return (ServiceManager) local;
  }

  /**
   * Id 5 maps to getSchedulerProvider. The ViewModel assisted factories for comment, feed, me,
   * profile and publish data take this Provider.
   */
  private Provider<SchedulerProvider> getSchedulerProviderProvider() {
    Object local = provideSchedulerProvider;
    if (local == null) {
      local = new SwitchingProvider<>(5);
      provideSchedulerProvider = (Provider<SchedulerProvider>) local;
    }
    return (Provider<SchedulerProvider>) local;
  }

  /**
   * Memoized AndroidKit built with its no-argument constructor. Each AccountRepository built below
   * shares this one instance.
   */
  private AndroidKit getAndroidKit() {
    Object local = androidKit;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = androidKit;
        if (local instanceof MemoizedSentinel) {
          local = new AndroidKit();
          androidKit = DoubleCheck.reentrantCheck(androidKit, local);
        }
      }
    }
    return (AndroidKit) local;
  }

  /**
   * Framework-facing entry point for filling the application's fields; it delegates so the work
   * can return the instance.
   */
  @Override
  public void injectArchAppContext(ArchAppContext archAppContext) {
    injectArchAppContext2(archAppContext);
  }

  /**
   * Returns a fresh builder on each call; every built retained component is stateless and shares
   * this application container.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Fresh service-component builder per call; it needs a non-null Service before build.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Fills the application object's fields. The first five are Lazy wrappers, so AppDataSource,
   * ErrorHandler, ServiceFactory, AppRouter and StorageManager are not built until first used.
   * SchedulerProvider and DispatcherProvider are passed directly, which builds both during
   * injection.
   */
  private ArchAppContext injectArchAppContext2(ArchAppContext instance) {
    // DoubleCheck.lazy wraps SwitchingProvider(0). The first get() on the Lazy calls
    // getAppDataSource, which builds its three dependencies and then the data source; later get()
    // calls return the value cached in the Lazy.
    AppContext_MembersInjector.injectAppDataSource(instance, DoubleCheck.lazy(getAppDataSourceProvider()));
    AppContext_MembersInjector.injectErrorHandler(instance, DoubleCheck.lazy(getErrorHandlerProvider()));
    AppContext_MembersInjector.injectServiceFactory(instance, DoubleCheck.lazy(getServiceFactoryProvider()));
    AppContext_MembersInjector.injectAppRouter(instance, DoubleCheck.lazy(getAppRouterProvider()));
    AppContext_MembersInjector.injectStorageManager(instance, DoubleCheck.lazy(getStorageManagerProvider()));
    // Eager: calling the getter here builds the SchedulerProvider right away if it does not exist
    // yet. If getAppDataSource later runs, it reuses this instance.
    AppContext_MembersInjector.injectSchedulerProvider(instance, getSchedulerProvider());
    AppContext_MembersInjector.injectDispatcherProvider(instance, getDispatcherProvider());
    return instance;
  }

  /**
   * Maps an integer id to one application-level getter, so a single Provider class can stand in
   * for several bindings. The id is fixed at construction and chosen by the matching Provider
   * getter above.
   */
  private final class SwitchingProvider<T> implements Provider<T> {
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each case returns the memoized getter's result, so get() on any of these Providers always
      // yields the shared instance, not a copy. For example, SwitchingProvider(5).get() returns
      // exactly what getSchedulerProvider returns.
      switch (id) {
        case 0: // com.app.base.data.app.AppDataSource
        return (T) getAppDataSource();

        case 1: // com.app.base.app.ErrorHandler
        return (T) getErrorHandler();

        case 2: // com.android.sdk.net.core.service.ServiceFactory
        return (T) getServiceFactory();

        case 3: // com.app.base.router.AppRouter
        return (T) getAppRouter();

        case 4: // com.app.base.data.app.StorageManager
        return (T) getStorageManager();

        case 5: // com.android.base.concurrent.SchedulerProvider
        return (T) getSchedulerProvider();

        // Only ids 0 to 5 are assigned at this level. Any other id fails fast with an
        // AssertionError carrying that id.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Each build returns a new ActivityRetainedCImpl; the builder takes no inputs.
   */
  private final class ActivityRetainedCBuilder implements ArchAppContext_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public ArchAppContext_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * Retained component with no fields of its own; its only job is to hand out activity component
   * builders bound to the enclosing application container.
   */
  private final class ActivityRetainedCImpl extends ArchAppContext_HiltComponents.ActivityRetainedC {
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * Collects the Activity that the activity container is built around. build fails if the
     * Activity was never set.
     */
    private final class ActivityCBuilder implements ArchAppContext_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // checkNotNull rejects a null Activity with a NullPointerException at set time, not at
        // build time.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ArchAppContext_HiltComponents.ActivityC build() {
        // Throws IllegalStateException when activity() was never called. This keeps
        // ActivityCImpl's final activity field non-null.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Activity-level container: every memoized field below lives in one ActivityCImpl, so each
     * built activity component gets its own navigators, event centers and repositories. The
     * application-level instances stay shared across all activities. Fragment containers built
     * from here share this activity's instances.
     */
    private final class ActivityCImpl extends ArchAppContext_HiltComponents.ActivityC {
      /**
       * The Activity passed to the builder; navigators, item binders and PublishArguments are
       * built from it.
       */
      private final Activity activity;

      /**
       * Same sentinel-as-lock pattern as the application level, scoped to this activity container.
       * The first call to a getter builds its instance; later calls return it.
       */
      private volatile Object activityNavigator = new MemoizedSentinel();

      private volatile Object adminNavigator = new MemoizedSentinel();

      private volatile Object mainNavigator = new MemoizedSentinel();

      private volatile Object mainEventCenter = new MemoizedSentinel();

      private volatile Object mainApi = new MemoizedSentinel();

      private volatile Object mainDb = new MemoizedSentinel();

      private volatile Object messagePuller = new MemoizedSentinel();

      private volatile Object groupEventCenter = new MemoizedSentinel();

      private volatile Object groupMainNavigator = new MemoizedSentinel();

      private volatile Object activityRepository = new MemoizedSentinel();

      private volatile Object adminRepository = new MemoizedSentinel();

      private volatile Object mainRepository = new MemoizedSentinel();

      private volatile Object postTextBuilder = new MemoizedSentinel();

      private volatile Object postMapper = new MemoizedSentinel();

      private volatile Object groupSetRepository = new MemoizedSentinel();

      private volatile Object accountDataSource = new MemoizedSentinel();

      private volatile Object publishArguments = new MemoizedSentinel();

      private volatile Object photoLocationReader = new MemoizedSentinel();

      private volatile Object publishRepository = new MemoizedSentinel();

      private volatile Object publishDataSource = new MemoizedSentinel();

      private volatile Object accountNavigator = new MemoizedSentinel();

      private volatile Object activityEventCenter = new MemoizedSentinel();

      private volatile Object adminEventCenter = new MemoizedSentinel();

      private volatile Object publishNavigator = new MemoizedSentinel();

      /**
       * Provider caches for the ViewModel assisted factories and their dependencies; each gets a
       * SwitchingProvider whose id selects a case in this class's own SwitchingProvider.
       */
      private volatile Provider<ActivityViewModule_AssistedFactory> activityViewModule_AssistedFactoryProvider;

      private volatile Provider<AdminViewModule_AssistedFactory> adminViewModule_AssistedFactoryProvider;

      private volatile Provider<CommentViewModule_AssistedFactory> commentViewModule_AssistedFactoryProvider;

      private volatile Provider<FeedImageCompression> feedImageCompressionProvider;

      private volatile Provider<FeedViewModule_AssistedFactory> feedViewModule_AssistedFactoryProvider;

      private volatile Provider<GroupViewModule_AssistedFactory> groupViewModule_AssistedFactoryProvider;

      private volatile Provider<InvitationCodeViewModel_AssistedFactory> invitationCodeViewModel_AssistedFactoryProvider;

      private volatile Provider<LauncherViewModule_AssistedFactory> launcherViewModule_AssistedFactoryProvider;

      private volatile Provider<LoginViewModel_AssistedFactory> loginViewModel_AssistedFactoryProvider;

      private volatile Provider<MeViewModel_AssistedFactory> meViewModel_AssistedFactoryProvider;

      private volatile Provider<MessagePuller> messagePullerProvider;

      private volatile Provider<MessageViewModel_AssistedFactory> messageViewModel_AssistedFactoryProvider;

      private volatile Provider<PostMapper> postMapperProvider;

      private volatile Provider<MainEventCenter> mainEventCenterProvider;

      private volatile Provider<ProfileViewModel_AssistedFactory> profileViewModel_AssistedFactoryProvider;

      private volatile Provider<PublishDataViewModel_AssistedFactory> publishDataViewModel_AssistedFactoryProvider;

      private volatile Provider<PublishArguments> providePublishStorageProvider;

      private volatile Provider<PhotoLocationReader> photoLocationReaderProvider;

      private volatile Provider<PublishViewModule_AssistedFactory> publishViewModule_AssistedFactoryProvider;

      private volatile Provider<ActivityDataSource> activityDataSourceProvider;

      private volatile Provider<AdminDataSource> adminDataSourceProvider;

      private volatile Provider<MainDataSource> mainDataSourceProvider;

      private volatile Provider<GroupDataSource> groupDataSourceProvider;

      private volatile Provider<AccountDataSource> accountDataSourceProvider;

      private volatile Provider<PublishDataSource> publishDataSourceProvider;

      /**
       * Only stores the Activity; everything else is built on demand.
       */
      private ActivityCImpl(Activity activity) {
        this.activity = activity;
      }

      /**
       * Returns a one-element set holding a ViewModelProvider.Factory. It is built on each call
       * from the activity, the Application and a freshly built map of assisted-factory Providers.
       */
      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        // The Application comes from applicationContextModule. The map supplies one
        // assisted-factory Provider per ViewModel class name, so a ViewModel whose key is missing
        // from that map has no factory in it.
        return Collections.<ViewModelProvider.Factory>singleton(ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getMapOfStringAndProviderOfViewModelAssistedFactoryOf()));
      }

      /**
       * One ActivityNavigator per activity container. It is built from this activity and the
       * shared application AppRouter.
       */
      private ActivityNavigator getActivityNavigator() {
        Object local = activityNavigator;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = activityNavigator;
            if (local instanceof MemoizedSentinel) {
              local = new ActivityNavigator(activity, getAppRouter());
              activityNavigator = DoubleCheck.reentrantCheck(activityNavigator, local);
            }
          }
        }
        return (ActivityNavigator) local;
      }

      /**
       * One AdminNavigator per activity container, built from the same activity and AppRouter.
       */
      private AdminNavigator getAdminNavigator() {
        Object local = adminNavigator;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = adminNavigator;
            if (local instanceof MemoizedSentinel) {
              local = new AdminNavigator(activity, getAppRouter());
              adminNavigator = DoubleCheck.reentrantCheck(adminNavigator, local);
            }
          }
        }
        return (AdminNavigator) local;
      }

      /**
       * One MainNavigator per activity container. Unlike the other navigators it also takes the
       * application AppDataSource, so building it may build that data source first.
       */
      private MainNavigator getMainNavigator() {
        Object local = mainNavigator;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = mainNavigator;
            if (local instanceof MemoizedSentinel) {
              local = new MainNavigator(activity, getAppRouter(), getAppDataSource());
              mainNavigator = DoubleCheck.reentrantCheck(mainNavigator, local);
            }
          }
        }
        return (MainNavigator) local;
      }

      /**
       * One MainEventCenter per activity container. The comment, feed, me and profile ViewModel
       * factories and several fragments receive this same instance within one activity.
       */
      private MainEventCenter getMainEventCenter() {
        Object local = mainEventCenter;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = mainEventCenter;
            if (local instanceof MemoizedSentinel) {
              local = new MainEventCenter();
              mainEventCenter = DoubleCheck.reentrantCheck(mainEventCenter, local);
            }
          }
        }
        return (MainEventCenter) local;
      }

      /**
       * One MessagePuller per activity container. MainActivity receives it at injection, and the
       * message ViewModel factory reaches it through SwitchingProvider(18).
       */
      private MessagePuller getMessagePuller() {
        Object local = messagePuller;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = messagePuller;
            if (local instanceof MemoizedSentinel) {
              // A first call resolves MainApi, AppDataSource, MainEventCenter, SchedulerProvider,
              // MainDb and StorageManager, in that order, before construction. MainDb itself needs
              // AppDataSource, which by then is already cached.
              local = new MessagePuller(getMainApi(), getAppDataSource(), getMainEventCenter(), getSchedulerProvider(), getMainDb(), getStorageManager());
              messagePuller = DoubleCheck.reentrantCheck(messagePuller, local);
            }
          }
        }
        return (MessagePuller) local;
      }

      /**
       * One GroupEventCenter per activity container. The group fragments and GroupMainActivity
       * share it within that activity.
       */
      private GroupEventCenter getGroupEventCenter() {
        Object local = groupEventCenter;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = groupEventCenter;
            if (local instanceof MemoizedSentinel) {
              local = new GroupEventCenter();
              groupEventCenter = DoubleCheck.reentrantCheck(groupEventCenter, local);
            }
          }
        }
        return (GroupEventCenter) local;
      }

      /**
       * One GroupMainNavigator per activity container, built from the activity and the shared
       * AppRouter.
       */
      private GroupMainNavigator getGroupMainNavigator() {
        Object local = groupMainNavigator;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = groupMainNavigator;
            if (local instanceof MemoizedSentinel) {
              local = new GroupMainNavigator(activity, getAppRouter());
              groupMainNavigator = DoubleCheck.reentrantCheck(groupMainNavigator, local);
            }
          }
        }
        return (GroupMainNavigator) local;
      }

      /**
       * Not memoized: each call passes the memoized ActivityRepository to the module method again.
       * Whether a new data source object results depends on that method.
       */
      private ActivityDataSource getActivityDataSource() {
        return ActivityInjectionModule_ProvideActivityDataSourceFactory.provideActivityDataSource(getActivityRepository());
      }

      /**
       * Not memoized; wraps the memoized AdminRepository through the admin module method on every
       * call.
       */
      private AdminDataSource getAdminDataSource() {
        return AdminInjectionModule_ProvideActivityDataSourceFactory.provideActivityDataSource(getAdminRepository());
      }

      /**
       * Not memoized; each call hands the memoized MainRepository to provideMainDataSource.
       */
      private MainDataSource getMainDataSource() {
        return MainInjectionModule_ProvideMainDataSourceFactory.provideMainDataSource(getMainRepository());
      }

      /**
       * One PostMapper per activity container. Building it first builds PostTextBuilder, which
       * needs MainEventCenter and MainNavigator.
       */
      private PostMapper getPostMapper() {
        Object local = postMapper;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = postMapper;
            if (local instanceof MemoizedSentinel) {
              local = new PostMapper(getPostTextBuilder());
              postMapper = DoubleCheck.reentrantCheck(postMapper, local);
            }
          }
        }
        return (PostMapper) local;
      }

      /**
       * Not memoized; each call wraps the memoized GroupSetRepository through the group module
       * method.
       */
      private GroupDataSource getGroupDataSource() {
        return GroupSetInjectionModule_ProvideActivityDataSourceFactory.provideActivityDataSource(getGroupSetRepository());
      }

      /**
       * Memoized, although the AccountRepository beneath it is not. Within one activity container,
       * only one AccountRepository is built on this path, at the first call.
       */
      private AccountDataSource getAccountDataSource() {
        Object local = accountDataSource;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = accountDataSource;
            if (local instanceof MemoizedSentinel) {
              local = AccountInjectionModule_ProvideAccountDataSourceFactory.provideAccountDataSource(getAccountRepository());
              accountDataSource = DoubleCheck.reentrantCheck(accountDataSource, local);
            }
          }
        }
        return (AccountDataSource) local;
      }

      /**
       * One PublishArguments per activity container, obtained from the module using the Activity
       * itself. Both the publish data ViewModel factory and SwitchingProvider(21) return this
       * instance.
       */
      private PublishArguments getPublishArguments() {
        Object local = publishArguments;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = publishArguments;
            if (local instanceof MemoizedSentinel) {
              local = PublishInjectionModule_ProvidePublishStorageFactory.providePublishStorage(activity);
              publishArguments = DoubleCheck.reentrantCheck(publishArguments, local);
            }
          }
        }
        return (PublishArguments) local;
      }

      /**
       * One PhotoLocationReader per activity container, built from the Application, not from the
       * Activity.
       */
      private PhotoLocationReader getPhotoLocationReader() {
        Object local = photoLocationReader;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = photoLocationReader;
            if (local instanceof MemoizedSentinel) {
              local = new PhotoLocationReader(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
              photoLocationReader = DoubleCheck.reentrantCheck(photoLocationReader, local);
            }
          }
        }
        return (PhotoLocationReader) local;
      }

      /**
       * One PublishDataSource per activity container. It is built from the memoized
       * PublishRepository through a module method named for accounts.
       */
      private PublishDataSource getPublishDataSource() {
        Object local = publishDataSource;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = publishDataSource;
            if (local instanceof MemoizedSentinel) {
              local = PublishInjectionModule_ProvideAccountDataSourceFactory.provideAccountDataSource(getPublishRepository());
              publishDataSource = DoubleCheck.reentrantCheck(publishDataSource, local);
            }
          }
        }
        return (PublishDataSource) local;
      }

      /**
       * One AccountNavigator per activity container. The invitation code, login account and login
       * fragments all receive it.
       */
      private AccountNavigator getAccountNavigator() {
        Object local = accountNavigator;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = accountNavigator;
            if (local instanceof MemoizedSentinel) {
              local = new AccountNavigator(activity, getAppRouter());
              accountNavigator = DoubleCheck.reentrantCheck(accountNavigator, local);
            }
          }
        }
        return (AccountNavigator) local;
      }

      /**
       * One ActivityEventCenter per activity container; ActivityFragment is its only consumer
       * here.
       */
      private ActivityEventCenter getActivityEventCenter() {
        Object local = activityEventCenter;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = activityEventCenter;
            if (local instanceof MemoizedSentinel) {
              local = new ActivityEventCenter();
              activityEventCenter = DoubleCheck.reentrantCheck(activityEventCenter, local);
            }
          }
        }
        return (ActivityEventCenter) local;
      }

      /**
       * One AdminEventCenter per activity container, shared by AllIdeaFragment and
       * PublishActivityFragment.
       */
      private AdminEventCenter getAdminEventCenter() {
        Object local = adminEventCenter;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = adminEventCenter;
            if (local instanceof MemoizedSentinel) {
              local = new AdminEventCenter();
              adminEventCenter = DoubleCheck.reentrantCheck(adminEventCenter, local);
            }
          }
        }
        return (AdminEventCenter) local;
      }

      /**
       * Not memoized: each fragment injection that asks for it gets the result of a new module
       * call. Its arguments, AppDataSource, StorageManager and MainNavigator, are shared
       * instances.
       */
      private PostItemBinder getPostItemBinder() {
        return MainInjectionModule_ProvidePostItemBinderFactory.providePostItemBinder(activity, getAppDataSource(), getStorageManager(), getMainNavigator());
      }

      /**
       * Not memoized; each call asks the module for a binder built from this activity.
       */
      private GroupItemBinder getGroupItemBinder() {
        return MainInjectionModule_ProvideGroupItemBinderFactory.provideGroupItemBinder(activity);
      }

      /**
       * Not memoized; each call passes the activity and the shared AppDataSource to the module.
       */
      private GroupActivityItemBinder getGroupActivityItemBinder() {
        return MainInjectionModule_ProvideGroupActivityItemBinderFactory.provideGroupActivityItemBinder(activity, getAppDataSource());
      }

      /**
       * One ActivityRepository per activity container. It takes a fresh ActivityApi from an
       * unmemoized getter plus the shared StorageManager and SchedulerProvider.
       */
      private ActivityRepository getActivityRepository() {
        Object local = activityRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = activityRepository;
            if (local instanceof MemoizedSentinel) {
              local = new ActivityRepository(getActivityApi(), getStorageManager(), getSchedulerProvider());
              activityRepository = DoubleCheck.reentrantCheck(activityRepository, local);
            }
          }
        }
        return (ActivityRepository) local;
      }

      /**
       * One AdminRepository per activity container, built from an unmemoized AdminApi and the
       * shared storage and schedulers.
       */
      private AdminRepository getAdminRepository() {
        Object local = adminRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = adminRepository;
            if (local instanceof MemoizedSentinel) {
              local = new AdminRepository(getAdminApi(), getStorageManager(), getSchedulerProvider());
              adminRepository = DoubleCheck.reentrantCheck(adminRepository, local);
            }
          }
        }
        return (AdminRepository) local;
      }

      /**
       * One MainRepository per activity container. A first call resolves MainApi, StorageManager,
       * SchedulerProvider, ServiceManager and AppDataSource first, so it can trigger builds at
       * both container levels.
       */
      private MainRepository getMainRepository() {
        Object local = mainRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = mainRepository;
            if (local instanceof MemoizedSentinel) {
              local = new MainRepository(getMainApi(), getStorageManager(), getSchedulerProvider(), getServiceManager(), getAppDataSource());
              mainRepository = DoubleCheck.reentrantCheck(mainRepository, local);
            }
          }
        }
        return (MainRepository) local;
      }

      /**
       * One GroupSetRepository per activity container, with the same set of shared dependencies as
       * MainRepository but a GroupApi from an unmemoized getter.
       */
      private GroupSetRepository getGroupSetRepository() {
        Object local = groupSetRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = groupSetRepository;
            if (local instanceof MemoizedSentinel) {
              local = new GroupSetRepository(getGroupApi(), getStorageManager(), getSchedulerProvider(), getServiceManager(), getAppDataSource());
              groupSetRepository = DoubleCheck.reentrantCheck(groupSetRepository, local);
            }
          }
        }
        return (GroupSetRepository) local;
      }

      /**
       * Builds a new AccountRepository on every call. Its only caller is getAccountDataSource,
       * which caches the result, so in practice one is built per activity container.
       */
      private AccountRepository getAccountRepository() {
        return new AccountRepository(getAccountApi(), getAndroidKit(), getAppDataSource());
      }

      /**
       * One PublishRepository per activity container, built from PublishApi, StorageManager and
       * AppDataSource.
       */
      private PublishRepository getPublishRepository() {
        Object local = publishRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = publishRepository;
            if (local instanceof MemoizedSentinel) {
              local = new PublishRepository(getPublishApi(), getStorageManager(), getAppDataSource());
              publishRepository = DoubleCheck.reentrantCheck(publishRepository, local);
            }
          }
        }
        return (PublishRepository) local;
      }

      /**
       * The public inject methods delegate to private helpers that set each field through the
       * matching MembersInjector and return the instance.
       */
      @Override
      public void injectAccountActivity(AccountActivity accountActivity) {
        injectAccountActivity2(accountActivity);
      }

      @Override
      public void injectActivitiesActivity(ActivitiesActivity activitiesActivity) {
        injectActivitiesActivity2(activitiesActivity);
      }

      @Override
      public void injectAdminActivity(AdminActivity adminActivity) {
        injectAdminActivity2(adminActivity);
      }

      /**
       * Empty body: no fields of AppLauncherActivity are set by this container.
       */
      @Override
      public void injectAppLauncherActivity(AppLauncherActivity appLauncherActivity) {
      }

      @Override
      public void injectMainActivity(MainActivity mainActivity) {
        injectMainActivity2(mainActivity);
      }

      /**
       * Empty body: no fields of PublishActivity are set here.
       */
      @Override
      public void injectPublishActivity(PublishActivity publishActivity) {
      }

      @Override
      public void injectGroupMainActivity(GroupMainActivity groupMainActivity) {
        injectGroupMainActivity2(groupMainActivity);
      }

      /**
       * Fresh fragment builder per call. Every built fragment container shares this activity
       * container's instances.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      /**
       * Fresh view builder per call; it requires a non-null View before build.
       */
      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Not memoized: each call asks the module for an ActivityApi built from the shared
       * ServiceFactory.
       */
      private ActivityApi getActivityApi() {
        return ActivityInjectionModule_ProvideActivityApiFactory.provideActivityApi(getServiceFactory());
      }

      /**
       * Rebuilt on every call, so each ViewModel factory gets its own map. The Provider values
       * inside are cached in fields and are shared between maps.
       */
      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getMapOfStringAndProviderOfViewModelAssistedFactoryOf() {
        // Thirteen entries, matching the builder's size hint of 13; a key added without its
        // Provider, or a duplicate key, changes what the factory can resolve. Each key is a fully
        // qualified ViewModel class name. The raw Provider casts let differently typed
        // assisted-factory Providers share one value type.
        return MapBuilder.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(13).put("cn.garbevel.shmapp.activity.ActivityViewModule", (Provider) getActivityViewModule_AssistedFactoryProvider()).put("cn.garbevel.shmapp.admin.AdminViewModule", (Provider) getAdminViewModule_AssistedFactoryProvider()).put("cn.garbevel.shmapp.main.presentation.comment.CommentViewModule", (Provider) getCommentViewModule_AssistedFactoryProvider()).put("cn.garbevel.shmapp.main.presentation.feed.FeedViewModule", (Provider) getFeedViewModule_AssistedFactoryProvider()).put("cn.garbevel.shmapp.module_group.GroupViewModule", (Provider) getGroupViewModule_AssistedFactoryProvider()).put("cn.garbevel.shmapp.account.presentation.invitation.InvitationCodeViewModel", (Provider) getInvitationCodeViewModel_AssistedFactoryProvider()).put("cn.garbevel.shmapp.launcher.LauncherViewModule", (Provider) getLauncherViewModule_AssistedFactoryProvider()).put("cn.garbevel.shmapp.account.presentation.login.LoginViewModel", (Provider) getLoginViewModel_AssistedFactoryProvider()).put("cn.garbevel.shmapp.main.presentation.me.MeViewModel", (Provider) getMeViewModel_AssistedFactoryProvider()).put("cn.garbevel.shmapp.main.presentation.message.MessageViewModel", (Provider) getMessageViewModel_AssistedFactoryProvider()).put("cn.garbevel.shmapp.main.presentation.profile.ProfileViewModel", (Provider) getProfileViewModel_AssistedFactoryProvider()).put("cn.garbevel.shmapp.publish.common.PublishDataViewModel", (Provider) getPublishDataViewModel_AssistedFactoryProvider()).put("cn.garbevel.shmapp.admin.presentation.publish.PublishViewModule", (Provider) getPublishViewModule_AssistedFactoryProvider()).build();
      }

      /**
       * Not memoized; every call goes back to the account module with the shared ServiceFactory.
       */
      private AccountApi getAccountApi() {
        return AccountInjectionModule_ProvideAccountApiFactory.provideAccountApi(getServiceFactory());
      }

      /**
       * Not memoized; the admin module method builds an AdminApi from the shared ServiceFactory on
       * each call.
       */
      private AdminApi getAdminApi() {
        return AdminInjectionModule_ProvideActivityApiFactory.provideActivityApi(getServiceFactory());
      }

      /**
       * Unlike the other API getters, MainApi is memoized, so MessagePuller and MainRepository
       * within one activity container share one instance.
       */
      private MainApi getMainApi() {
        Object local = mainApi;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = mainApi;
            if (local instanceof MemoizedSentinel) {
              local = MainInjectionModule_ProvideAccountApiFactory.provideAccountApi(getServiceFactory());
              mainApi = DoubleCheck.reentrantCheck(mainApi, local);
            }
          }
        }
        return (MainApi) local;
      }

      /**
       * One MainDb per activity container, built from the Application and AppDataSource. A new
       * activity container makes a new module call.
       */
      private MainDb getMainDb() {
        Object local = mainDb;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = mainDb;
            if (local instanceof MemoizedSentinel) {
              local = MainInjectionModule_ProvideMainDbFactory.provideMainDb(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getAppDataSource());
              mainDb = DoubleCheck.reentrantCheck(mainDb, local);
            }
          }
        }
        return (MainDb) local;
      }

      /**
       * Not memoized; each call goes through the group module with the shared ServiceFactory.
       */
      private GroupApi getGroupApi() {
        return GroupSetInjectionModule_ProvideActivityApiFactory.provideActivityApi(getServiceFactory());
      }

      /**
       * Sets AppDataSource and the activity's ActivityNavigator through an injector method named
       * injectAdminNavigator.
       */
      private ActivitiesActivity injectActivitiesActivity2(ActivitiesActivity instance) {
        ActivitiesActivity_MembersInjector.injectAppDataSource(instance, getAppDataSource());
        ActivitiesActivity_MembersInjector.injectAdminNavigator(instance, getActivityNavigator());
        return instance;
      }

      /**
       * Not memoized; PublishRepository calls it once per activity container because the
       * repository itself is cached.
       */
      private PublishApi getPublishApi() {
        return PublishInjectionModule_ProvideAccountApiFactory.provideAccountApi(getServiceFactory());
      }

      /**
       * One PublishNavigator per activity container, built from the Activity alone;
       * PublishFragment receives it.
       */
      private PublishNavigator getPublishNavigator() {
        Object local = publishNavigator;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = publishNavigator;
            if (local instanceof MemoizedSentinel) {
              local = new PublishNavigator(activity);
              publishNavigator = DoubleCheck.reentrantCheck(publishNavigator, local);
            }
          }
        }
        return (PublishNavigator) local;
      }

      /**
       * One PostTextBuilder per activity container, built from the activity, MainEventCenter and
       * MainNavigator; PostMapper is its only consumer here.
       */
      private PostTextBuilder getPostTextBuilder() {
        Object local = postTextBuilder;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = postTextBuilder;
            if (local instanceof MemoizedSentinel) {
              local = new PostTextBuilder(activity, getMainEventCenter(), getMainNavigator());
              postTextBuilder = DoubleCheck.reentrantCheck(postTextBuilder, local);
            }
          }
        }
        return (PostTextBuilder) local;
      }

      /**
       * AccountActivity only receives the shared AppDataSource.
       */
      private AccountActivity injectAccountActivity2(AccountActivity instance) {
        AccountActivity_MembersInjector.injectAppDataSource(instance, getAppDataSource());
        return instance;
      }

      /**
       * AdminActivity receives AppDataSource and this activity's AdminNavigator.
       */
      private AdminActivity injectAdminActivity2(AdminActivity instance) {
        AdminActivity_MembersInjector.injectAppDataSource(instance, getAppDataSource());
        AdminActivity_MembersInjector.injectAdminNavigator(instance, getAdminNavigator());
        return instance;
      }

      /**
       * MainActivity receives the navigator, data source, event center and puller. Because they
       * are memoized, the fragments of the same activity see these same objects.
       */
      private MainActivity injectMainActivity2(MainActivity instance) {
        MainActivity_MembersInjector.injectMainNavigator(instance, getMainNavigator());
        MainActivity_MembersInjector.injectAppDataSource(instance, getAppDataSource());
        MainActivity_MembersInjector.injectMainEventCenter(instance, getMainEventCenter());
        MainActivity_MembersInjector.injectMessagePuller(instance, getMessagePuller());
        return instance;
      }

      /**
       * GroupMainActivity receives this activity's GroupEventCenter and GroupMainNavigator, the
       * same ones the group fragments get.
       */
      private GroupMainActivity injectGroupMainActivity2(GroupMainActivity instance) {
        GroupMainActivity_MembersInjector.injectGroupEventCenter(instance, getGroupEventCenter());
        GroupMainActivity_MembersInjector.injectMNavigator(instance, getGroupMainNavigator());
        return instance;
      }

      /**
       * Inside ActivityCImpl, SwitchingProvider names the nested class declared further down in
       * this class, which hides the application-level one. Id 0 here therefore means the activity
       * ViewModel factory, not AppDataSource.
       */
      private Provider<ActivityViewModule_AssistedFactory> getActivityViewModule_AssistedFactoryProvider(
          ) {
        Object local = activityViewModule_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(0);
          activityViewModule_AssistedFactoryProvider = (Provider<ActivityViewModule_AssistedFactory>) local;
        }
        return (Provider<ActivityViewModule_AssistedFactory>) local;
      }

      /**
       * Not memoized: each get() on its Provider creates a new assisted factory. It carries
       * Providers, not instances, so data sources are resolved only when the factory uses them.
       */
      private ActivityViewModule_AssistedFactory getActivityViewModule_AssistedFactory() {
        return ActivityViewModule_AssistedFactory_Factory.newInstance(getActivityDataSourceProvider(), DaggerArchAppContext_HiltComponents_ApplicationC.this.getAppDataSourceProvider());
      }

      /**
       * Id 1 selects getActivityDataSource in the activity-level switch.
       */
      private Provider<ActivityDataSource> getActivityDataSourceProvider() {
        Object local = activityDataSourceProvider;
        if (local == null) {
          local = new SwitchingProvider<>(1);
          activityDataSourceProvider = (Provider<ActivityDataSource>) local;
        }
        return (Provider<ActivityDataSource>) local;
      }

      /**
       * Id 2 selects the admin assisted factory.
       */
      private Provider<AdminViewModule_AssistedFactory> getAdminViewModule_AssistedFactoryProvider(
          ) {
        Object local = adminViewModule_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(2);
          adminViewModule_AssistedFactoryProvider = (Provider<AdminViewModule_AssistedFactory>) local;
        }
        return (Provider<AdminViewModule_AssistedFactory>) local;
      }

      /**
       * Passes Providers for AdminDataSource and the application AppDataSource; the factory is new
       * on each call.
       */
      private AdminViewModule_AssistedFactory getAdminViewModule_AssistedFactory() {
        return AdminViewModule_AssistedFactory_Factory.newInstance(getAdminDataSourceProvider(), DaggerArchAppContext_HiltComponents_ApplicationC.this.getAppDataSourceProvider());
      }

      /**
       * Id 3 selects getAdminDataSource. The publish ViewModel factory reuses this same Provider.
       */
      private Provider<AdminDataSource> getAdminDataSourceProvider() {
        Object local = adminDataSourceProvider;
        if (local == null) {
          local = new SwitchingProvider<>(3);
          adminDataSourceProvider = (Provider<AdminDataSource>) local;
        }
        return (Provider<AdminDataSource>) local;
      }

      /**
       * Id 4 selects the comment assisted factory.
       */
      private Provider<CommentViewModule_AssistedFactory> getCommentViewModule_AssistedFactoryProvider(
          ) {
        Object local = commentViewModule_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(4);
          commentViewModule_AssistedFactoryProvider = (Provider<CommentViewModule_AssistedFactory>) local;
        }
        return (Provider<CommentViewModule_AssistedFactory>) local;
      }

      /**
       * Five Providers: AppDataSource and SchedulerProvider come from the application container,
       * while MainDataSource, PostMapper and MainEventCenter come from this activity container.
       */
      private CommentViewModule_AssistedFactory getCommentViewModule_AssistedFactory() {
        return CommentViewModule_AssistedFactory_Factory.newInstance(DaggerArchAppContext_HiltComponents_ApplicationC.this.getAppDataSourceProvider(), getMainDataSourceProvider(), getPostMapperProvider(), DaggerArchAppContext_HiltComponents_ApplicationC.this.getSchedulerProviderProvider(), getMainEventCenterProvider());
      }

      /**
       * Id 5 selects getMainDataSource; the comment, feed, me and profile factories share this
       * Provider.
       */
      private Provider<MainDataSource> getMainDataSourceProvider() {
        Object local = mainDataSourceProvider;
        if (local == null) {
          local = new SwitchingProvider<>(5);
          mainDataSourceProvider = (Provider<MainDataSource>) local;
        }
        return (Provider<MainDataSource>) local;
      }

      /**
       * Id 6 selects the memoized PostMapper.
       */
      private Provider<PostMapper> getPostMapperProvider() {
        Object local = postMapperProvider;
        if (local == null) {
          local = new SwitchingProvider<>(6);
          postMapperProvider = (Provider<PostMapper>) local;
        }
        return (Provider<PostMapper>) local;
      }

      /**
       * Id 7 selects the memoized MainEventCenter.
       */
      private Provider<MainEventCenter> getMainEventCenterProvider() {
        Object local = mainEventCenterProvider;
        if (local == null) {
          local = new SwitchingProvider<>(7);
          mainEventCenterProvider = (Provider<MainEventCenter>) local;
        }
        return (Provider<MainEventCenter>) local;
      }

      /**
       * Id 8 selects the feed assisted factory.
       */
      private Provider<FeedViewModule_AssistedFactory> getFeedViewModule_AssistedFactoryProvider(
          ) {
        Object local = feedViewModule_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(8);
          feedViewModule_AssistedFactoryProvider = (Provider<FeedViewModule_AssistedFactory>) local;
        }
        return (Provider<FeedViewModule_AssistedFactory>) local;
      }

      private FeedViewModule_AssistedFactory getFeedViewModule_AssistedFactory() {
        // Same five Providers as the comment factory, plus one for FeedImageCompression, which is
        // created fresh on each get().
        return FeedViewModule_AssistedFactory_Factory.newInstance(DaggerArchAppContext_HiltComponents_ApplicationC.this.getAppDataSourceProvider(), getMainDataSourceProvider(), getPostMapperProvider(), DaggerArchAppContext_HiltComponents_ApplicationC.this.getSchedulerProviderProvider(), getMainEventCenterProvider(), getFeedImageCompressionProvider());
      }

      /**
       * Id 9 selects getFeedImageCompression.
       */
      private Provider<FeedImageCompression> getFeedImageCompressionProvider() {
        Object local = feedImageCompressionProvider;
        if (local == null) {
          local = new SwitchingProvider<>(9);
          feedImageCompressionProvider = (Provider<FeedImageCompression>) local;
        }
        return (Provider<FeedImageCompression>) local;
      }

      /**
       * Not memoized: each call builds a new FeedImageCompression from the shared ServiceManager,
       * StorageManager and DispatcherProvider. The qualified calls reach the application-level
       * getters.
       */
      private FeedImageCompression getFeedImageCompression() {
        return new FeedImageCompression(DaggerArchAppContext_HiltComponents_ApplicationC.this.getServiceManager(), DaggerArchAppContext_HiltComponents_ApplicationC.this.getStorageManager(), DaggerArchAppContext_HiltComponents_ApplicationC.this.getDispatcherProvider());
      }

      /**
       * Id 10 selects the group assisted factory.
       */
      private Provider<GroupViewModule_AssistedFactory> getGroupViewModule_AssistedFactoryProvider(
          ) {
        Object local = groupViewModule_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(10);
          groupViewModule_AssistedFactoryProvider = (Provider<GroupViewModule_AssistedFactory>) local;
        }
        return (Provider<GroupViewModule_AssistedFactory>) local;
      }

      private GroupViewModule_AssistedFactory getGroupViewModule_AssistedFactory() {
        return GroupViewModule_AssistedFactory_Factory.newInstance(getGroupDataSourceProvider(), DaggerArchAppContext_HiltComponents_ApplicationC.this.getAppDataSourceProvider());
      }

      /**
       * Id 11 selects getGroupDataSource.
       */
      private Provider<GroupDataSource> getGroupDataSourceProvider() {
        Object local = groupDataSourceProvider;
        if (local == null) {
          local = new SwitchingProvider<>(11);
          groupDataSourceProvider = (Provider<GroupDataSource>) local;
        }
        return (Provider<GroupDataSource>) local;
      }

      /**
       * Id 12 selects the invitation code assisted factory.
       */
      private Provider<InvitationCodeViewModel_AssistedFactory> getInvitationCodeViewModel_AssistedFactoryProvider(
          ) {
        Object local = invitationCodeViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(12);
          invitationCodeViewModel_AssistedFactoryProvider = (Provider<InvitationCodeViewModel_AssistedFactory>) local;
        }
        return (Provider<InvitationCodeViewModel_AssistedFactory>) local;
      }

      /**
       * Takes only the AccountDataSource Provider, so the memoized data source is resolved only
       * when the factory asks for it.
       */
      private InvitationCodeViewModel_AssistedFactory getInvitationCodeViewModel_AssistedFactory() {
        return InvitationCodeViewModel_AssistedFactory_Factory.newInstance(getAccountDataSourceProvider());
      }

      /**
       * Id 13 selects the memoized AccountDataSource; the login factory shares this Provider.
       */
      private Provider<AccountDataSource> getAccountDataSourceProvider() {
        Object local = accountDataSourceProvider;
        if (local == null) {
          local = new SwitchingProvider<>(13);
          accountDataSourceProvider = (Provider<AccountDataSource>) local;
        }
        return (Provider<AccountDataSource>) local;
      }

      /**
       * Id 14 selects the launcher assisted factory, which depends only on the application
       * AppDataSource Provider.
       */
      private Provider<LauncherViewModule_AssistedFactory> getLauncherViewModule_AssistedFactoryProvider(
          ) {
        Object local = launcherViewModule_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(14);
          launcherViewModule_AssistedFactoryProvider = (Provider<LauncherViewModule_AssistedFactory>) local;
        }
        return (Provider<LauncherViewModule_AssistedFactory>) local;
      }

      private LauncherViewModule_AssistedFactory getLauncherViewModule_AssistedFactory() {
        return LauncherViewModule_AssistedFactory_Factory.newInstance(DaggerArchAppContext_HiltComponents_ApplicationC.this.getAppDataSourceProvider());
      }

      /**
       * Id 15 selects the login assisted factory.
       */
      private Provider<LoginViewModel_AssistedFactory> getLoginViewModel_AssistedFactoryProvider() {
        Object local = loginViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(15);
          loginViewModel_AssistedFactoryProvider = (Provider<LoginViewModel_AssistedFactory>) local;
        }
        return (Provider<LoginViewModel_AssistedFactory>) local;
      }

      private LoginViewModel_AssistedFactory getLoginViewModel_AssistedFactory() {
        return LoginViewModel_AssistedFactory_Factory.newInstance(getAccountDataSourceProvider());
      }

      /**
       * Id 16 selects the me assisted factory.
       */
      private Provider<MeViewModel_AssistedFactory> getMeViewModel_AssistedFactoryProvider() {
        Object local = meViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(16);
          meViewModel_AssistedFactoryProvider = (Provider<MeViewModel_AssistedFactory>) local;
        }
        return (Provider<MeViewModel_AssistedFactory>) local;
      }

      private MeViewModel_AssistedFactory getMeViewModel_AssistedFactory() {
        // Argument order differs from the comment and feed factories: SchedulerProvider comes
        // before PostMapper here, matching this factory's own parameter list.
        return MeViewModel_AssistedFactory_Factory.newInstance(DaggerArchAppContext_HiltComponents_ApplicationC.this.getAppDataSourceProvider(), getMainDataSourceProvider(), DaggerArchAppContext_HiltComponents_ApplicationC.this.getSchedulerProviderProvider(), getPostMapperProvider(), getMainEventCenterProvider());
      }

      /**
       * Id 18, not 17: the ids follow the switch below, where 17 is the message ViewModel factory
       * and 18 is MessagePuller. Both sides must change together.
       */
      private Provider<MessagePuller> getMessagePullerProvider() {
        Object local = messagePullerProvider;
        if (local == null) {
          local = new SwitchingProvider<>(18);
          messagePullerProvider = (Provider<MessagePuller>) local;
        }
        return (Provider<MessagePuller>) local;
      }

      /**
       * Id 17 selects the message assisted factory.
       */
      private Provider<MessageViewModel_AssistedFactory> getMessageViewModel_AssistedFactoryProvider(
          ) {
        Object local = messageViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(17);
          messageViewModel_AssistedFactoryProvider = (Provider<MessageViewModel_AssistedFactory>) local;
        }
        return (Provider<MessageViewModel_AssistedFactory>) local;
      }

      /**
       * Holds only the MessagePuller Provider. The puller it yields is the same memoized one
       * MainActivity receives.
       */
      private MessageViewModel_AssistedFactory getMessageViewModel_AssistedFactory() {
        return MessageViewModel_AssistedFactory_Factory.newInstance(getMessagePullerProvider());
      }

      /**
       * Id 19 selects the profile assisted factory.
       */
      private Provider<ProfileViewModel_AssistedFactory> getProfileViewModel_AssistedFactoryProvider(
          ) {
        Object local = profileViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(19);
          profileViewModel_AssistedFactoryProvider = (Provider<ProfileViewModel_AssistedFactory>) local;
        }
        return (Provider<ProfileViewModel_AssistedFactory>) local;
      }

      private ProfileViewModel_AssistedFactory getProfileViewModel_AssistedFactory() {
        return ProfileViewModel_AssistedFactory_Factory.newInstance(DaggerArchAppContext_HiltComponents_ApplicationC.this.getAppDataSourceProvider(), getMainDataSourceProvider(), DaggerArchAppContext_HiltComponents_ApplicationC.this.getSchedulerProviderProvider(), getPostMapperProvider(), getMainEventCenterProvider());
      }

      /**
       * Id 20 selects the publish data assisted factory.
       */
      private Provider<PublishDataViewModel_AssistedFactory> getPublishDataViewModel_AssistedFactoryProvider(
          ) {
        Object local = publishDataViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(20);
          publishDataViewModel_AssistedFactoryProvider = (Provider<PublishDataViewModel_AssistedFactory>) local;
        }
        return (Provider<PublishDataViewModel_AssistedFactory>) local;
      }

      private PublishDataViewModel_AssistedFactory getPublishDataViewModel_AssistedFactory() {
        // Six Providers. The PublishDataSource Provider is passed in two positions, and both are
        // the same cached object from getPublishDataSourceProvider, so both yield the one memoized
        // PublishDataSource.
        return PublishDataViewModel_AssistedFactory_Factory.newInstance(DaggerArchAppContext_HiltComponents_ApplicationC.this.getStorageManagerProvider(), getPublishArgumentsProvider(), getPhotoLocationReaderProvider(), getPublishDataSourceProvider(), DaggerArchAppContext_HiltComponents_ApplicationC.this.getSchedulerProviderProvider(), getPublishDataSourceProvider());
      }

      /**
       * Id 21 selects getPublishArguments; the field keeps the module method's name.
       */
      private Provider<PublishArguments> getPublishArgumentsProvider() {
        Object local = providePublishStorageProvider;
        if (local == null) {
          local = new SwitchingProvider<>(21);
          providePublishStorageProvider = (Provider<PublishArguments>) local;
        }
        return (Provider<PublishArguments>) local;
      }

      /**
       * Id 22 selects the memoized PhotoLocationReader.
       */
      private Provider<PhotoLocationReader> getPhotoLocationReaderProvider() {
        Object local = photoLocationReaderProvider;
        if (local == null) {
          local = new SwitchingProvider<>(22);
          photoLocationReaderProvider = (Provider<PhotoLocationReader>) local;
        }
        return (Provider<PhotoLocationReader>) local;
      }

      /**
       * Id 23 selects the memoized PublishDataSource.
       */
      private Provider<PublishDataSource> getPublishDataSourceProvider() {
        Object local = publishDataSourceProvider;
        if (local == null) {
          local = new SwitchingProvider<>(23);
          publishDataSourceProvider = (Provider<PublishDataSource>) local;
        }
        return (Provider<PublishDataSource>) local;
      }

      /**
       * Id 24 selects the publish assisted factory used by the admin section.
       */
      private Provider<PublishViewModule_AssistedFactory> getPublishViewModule_AssistedFactoryProvider(
          ) {
        Object local = publishViewModule_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(24);
          publishViewModule_AssistedFactoryProvider = (Provider<PublishViewModule_AssistedFactory>) local;
        }
        return (Provider<PublishViewModule_AssistedFactory>) local;
      }

      /**
       * Reuses the AdminDataSource Provider with id 3, so it draws on the same AdminRepository as
       * the admin factory.
       */
      private PublishViewModule_AssistedFactory getPublishViewModule_AssistedFactory() {
        return PublishViewModule_AssistedFactory_Factory.newInstance(getAdminDataSourceProvider(), DaggerArchAppContext_HiltComponents_ApplicationC.this.getAppDataSourceProvider());
      }

      /**
       * Activity-level router from id to getter. Qualifying each call with ActivityCImpl.this
       * makes clear that each case reads this activity's fields. Valid ids are 0 to 24.
       */
      @SuppressWarnings("unchecked")
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @Override
        public T get() {
          // Assisted-factory cases return a new factory on each call; data-source cases 1, 3, 5
          // and 11 call the module each time; the remaining cases return memoized instances.
          switch (id) {
            case 0: // cn.garbevel.shmapp.activity.ActivityViewModule_AssistedFactory 
            return (T) ActivityCImpl.this.getActivityViewModule_AssistedFactory();

            case 1: // cn.garbevel.shmapp.activity.data.ActivityDataSource 
            return (T) ActivityCImpl.this.getActivityDataSource();

            case 2: // cn.garbevel.shmapp.admin.AdminViewModule_AssistedFactory 
            return (T) ActivityCImpl.this.getAdminViewModule_AssistedFactory();

            case 3: // cn.garbevel.shmapp.admin.data.AdminDataSource 
            return (T) ActivityCImpl.this.getAdminDataSource();

            case 4: // cn.garbevel.shmapp.main.presentation.comment.CommentViewModule_AssistedFactory 
            return (T) ActivityCImpl.this.getCommentViewModule_AssistedFactory();

            case 5: // cn.garbevel.shmapp.main.data.MainDataSource 
            return (T) ActivityCImpl.this.getMainDataSource();

            case 6: // cn.garbevel.shmapp.main.common.PostMapper 
            return (T) ActivityCImpl.this.getPostMapper();

            case 7: // cn.garbevel.shmapp.main.common.MainEventCenter 
            return (T) ActivityCImpl.this.getMainEventCenter();

            case 8: // cn.garbevel.shmapp.main.presentation.feed.FeedViewModule_AssistedFactory 
            return (T) ActivityCImpl.this.getFeedViewModule_AssistedFactory();

            case 9: // cn.garbevel.shmapp.main.presentation.feed.FeedImageCompression 
            return (T) ActivityCImpl.this.getFeedImageCompression();

            case 10: // cn.garbevel.shmapp.module_group.GroupViewModule_AssistedFactory 
            return (T) ActivityCImpl.this.getGroupViewModule_AssistedFactory();

            case 11: // cn.garbevel.shmapp.module_group.data.GroupDataSource 
            return (T) ActivityCImpl.this.getGroupDataSource();

            case 12: // cn.garbevel.shmapp.account.presentation.invitation.InvitationCodeViewModel_AssistedFactory 
            return (T) ActivityCImpl.this.getInvitationCodeViewModel_AssistedFactory();

            case 13: // cn.garbevel.shmapp.account.data.AccountDataSource 
            return (T) ActivityCImpl.this.getAccountDataSource();

            case 14: // cn.garbevel.shmapp.launcher.LauncherViewModule_AssistedFactory 
            return (T) ActivityCImpl.this.getLauncherViewModule_AssistedFactory();

            case 15: // cn.garbevel.shmapp.account.presentation.login.LoginViewModel_AssistedFactory 
            return (T) ActivityCImpl.this.getLoginViewModel_AssistedFactory();

            case 16: // cn.garbevel.shmapp.main.presentation.me.MeViewModel_AssistedFactory 
            return (T) ActivityCImpl.this.getMeViewModel_AssistedFactory();

            case 17: // cn.garbevel.shmapp.main.presentation.message.MessageViewModel_AssistedFactory 
            return (T) ActivityCImpl.this.getMessageViewModel_AssistedFactory();

            case 18: // cn.garbevel.shmapp.main.data.MessagePuller 
            return (T) ActivityCImpl.this.getMessagePuller();

            case 19: // cn.garbevel.shmapp.main.presentation.profile.ProfileViewModel_AssistedFactory 
            return (T) ActivityCImpl.this.getProfileViewModel_AssistedFactory();

            case 20: // cn.garbevel.shmapp.publish.common.PublishDataViewModel_AssistedFactory 
            return (T) ActivityCImpl.this.getPublishDataViewModel_AssistedFactory();

            case 21: // cn.garbevel.shmapp.publish.common.PublishArguments 
            return (T) ActivityCImpl.this.getPublishArguments();

            case 22: // cn.garbevel.shmapp.publish.common.PhotoLocationReader 
            return (T) ActivityCImpl.this.getPhotoLocationReader();

            case 23: // cn.garbevel.shmapp.publish.data.PublishDataSource 
            return (T) ActivityCImpl.this.getPublishDataSource();

            case 24: // cn.garbevel.shmapp.admin.presentation.publish.PublishViewModule_AssistedFactory 
            return (T) ActivityCImpl.this.getPublishViewModule_AssistedFactory();

            // Any id outside 0 to 24 fails fast with an AssertionError carrying the id.
            default: throw new AssertionError(id);
          }
        }
      }

      /**
       * View container with no fields; the View argument is not stored.
       */
      private final class ViewCImpl extends ArchAppContext_HiltComponents.ViewC {
        private ViewCImpl(View view) {
        }
      }

      /**
       * Requires a non-null View: view() rejects null with NullPointerException, and build()
       * throws IllegalStateException if view() was never called.
       */
      private final class ViewCBuilder implements ArchAppContext_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public ArchAppContext_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Fragment-level container. Unqualified getters such as getErrorHandler and getAppDataSource
       * resolve to the application container's memoized instances, while ActivityCImpl.this calls
       * reach this activity's instances. Nothing is cached at fragment level.
       */
      private final class FragmentCImpl extends ArchAppContext_HiltComponents.FragmentC {
        /**
         * The Fragment passed to the builder; only the fragment ViewModel factory uses it.
         */
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragment) {
          this.fragment = fragment;
        }

        @Override
        public void injectInvitationCodeFragment(InvitationCodeFragment invitationCodeFragment) {
          injectInvitationCodeFragment2(invitationCodeFragment);
        }

        @Override
        public void injectLoginAccountFragment(LoginAccountFragment loginAccountFragment) {
          injectLoginAccountFragment2(loginAccountFragment);
        }

        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
          injectLoginFragment2(loginFragment);
        }

        @Override
        public void injectActivitiesDetailFragment(ActivitiesDetailFragment activitiesDetailFragment) {
          injectActivitiesDetailFragment2(activitiesDetailFragment);
        }

        @Override
        public void injectActivityFragment(ActivityFragment activityFragment) {
          injectActivityFragment2(activityFragment);
        }

        @Override
        public void injectAllIdeaFragment(AllIdeaFragment allIdeaFragment) {
          injectAllIdeaFragment2(allIdeaFragment);
        }

        @Override
        public void injectPublishActivityFragment(PublishActivityFragment publishActivityFragment) {
          injectPublishActivityFragment2(publishActivityFragment);
        }

        @Override
        public void injectMainFragment(MainFragment mainFragment) {
          injectMainFragment2(mainFragment);
        }

        @Override
        public void injectCommentDetailFragment(CommentDetailFragment commentDetailFragment) {
          injectCommentDetailFragment2(commentDetailFragment);
        }

        @Override
        public void injectFeedFragment(FeedFragment feedFragment) {
          injectFeedFragment2(feedFragment);
        }

        @Override
        public void injectGroupHomeFragment(GroupHomeFragment groupHomeFragment) {
          injectGroupHomeFragment2(groupHomeFragment);
        }

        @Override
        public void injectAboutFragment(AboutFragment aboutFragment) {
          injectAboutFragment2(aboutFragment);
        }

        @Override
        public void injectFeedBackWebFragment(FeedBackWebFragment feedBackWebFragment) {
          injectFeedBackWebFragment2(feedBackWebFragment);
        }

        @Override
        public void injectMeFragment(MeFragment meFragment) {
          injectMeFragment2(meFragment);
        }

        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
          injectSettingsFragment2(settingsFragment);
        }

        @Override
        public void injectMessageFragment(MessageFragment messageFragment) {
          injectMessageFragment2(messageFragment);
        }

        @Override
        public void injectGroupMineJoinFragment(GroupMineJoinFragment groupMineJoinFragment) {
          injectGroupMineJoinFragment2(groupMineJoinFragment);
        }

        @Override
        public void injectGroupMineMangerFragment(GroupMineMangerFragment groupMineMangerFragment) {
          injectGroupMineMangerFragment2(groupMineMangerFragment);
        }

        @Override
        public void injectGroupMyGroupFragment(GroupMyGroupFragment groupMyGroupFragment) {
          injectGroupMyGroupFragment2(groupMyGroupFragment);
        }

        @Override
        public void injectProfileDetailFragment(ProfileDetailFragment profileDetailFragment) {
          injectProfileDetailFragment2(profileDetailFragment);
        }

        @Override
        public void injectGroupApplyMyFragment(GroupApplyMyFragment groupApplyMyFragment) {
          injectGroupApplyMyFragment2(groupApplyMyFragment);
        }

        @Override
        public void injectGroupCreateFragment(GroupCreateFragment groupCreateFragment) {
          injectGroupCreateFragment2(groupCreateFragment);
        }

        @Override
        public void injectGroupSelectBgFragment(GroupSelectBgFragment groupSelectBgFragment) {
          injectGroupSelectBgFragment2(groupSelectBgFragment);
        }

        @Override
        public void injectGroupWebFragment(GroupWebFragment groupWebFragment) {
          injectGroupWebFragment2(groupWebFragment);
        }

        @Override
        public void injectGroupEditDesFragment(GroupEditDesFragment groupEditDesFragment) {
          injectGroupEditDesFragment2(groupEditDesFragment);
        }

        @Override
        public void injectGroupEditNameFragment(GroupEditNameFragment groupEditNameFragment) {
          injectGroupEditNameFragment2(groupEditNameFragment);
        }

        @Override
        public void injectGroupSetFragment(GroupSetFragment groupSetFragment) {
          injectGroupSetFragment2(groupSetFragment);
        }

        @Override
        public void injectPublishFragment(PublishFragment publishFragment) {
          injectPublishFragment2(publishFragment);
        }

        /**
         * Like the activity factory set, but built around the fragment. The map comes from the
         * enclosing activity container, so the Providers are shared with it.
         */
        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          return Collections.<ViewModelProvider.Factory>singleton(ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), ActivityCImpl.this.getMapOfStringAndProviderOfViewModelAssistedFactoryOf()));
        }

        /**
         * Fresh builder per call; it requires a non-null View.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        /**
         * Sets the activity's AccountNavigator; all three account fragments get the same navigator
         * within one activity.
         */
        private InvitationCodeFragment injectInvitationCodeFragment2(
            InvitationCodeFragment instance) {
          InvitationCodeFragment_MembersInjector.injectAccountNavigator(instance, ActivityCImpl.this.getAccountNavigator());
          return instance;
        }

        private LoginAccountFragment injectLoginAccountFragment2(
            LoginAccountFragment instance) {
          LoginAccountFragment_MembersInjector.injectAccountNavigator(instance, ActivityCImpl.this.getAccountNavigator());
          return instance;
        }

        private LoginFragment injectLoginFragment2(LoginFragment instance) {
          LoginFragment_MembersInjector.injectAccountNavigator(instance, ActivityCImpl.this.getAccountNavigator());
          return instance;
        }

        /**
         * Both values come from the application container, shared by all activities.
         */
        private ActivitiesDetailFragment injectActivitiesDetailFragment2(
            ActivitiesDetailFragment instance) {
          ActivitiesDetailFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          ActivitiesDetailFragment_MembersInjector.injectAppDataSource(instance, getAppDataSource());
          return instance;
        }

        /**
         * Mixes levels: ErrorHandler and AppDataSource are application-wide, while
         * ActivityNavigator and ActivityEventCenter belong to the enclosing activity.
         */
        private ActivityFragment injectActivityFragment2(ActivityFragment instance) {
          ActivityFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          ActivityFragment_MembersInjector.injectActivityNavigator(instance, ActivityCImpl.this.getActivityNavigator());
          ActivityFragment_MembersInjector.injectAppDataSource(instance, getAppDataSource());
          ActivityFragment_MembersInjector.injectActivityEventCenter(instance, ActivityCImpl.this.getActivityEventCenter());
          return instance;
        }

        /**
         * AllIdeaFragment and PublishActivityFragment share the activity's AdminEventCenter, so
         * both see the same event center instance.
         */
        private AllIdeaFragment injectAllIdeaFragment2(AllIdeaFragment instance) {
          AllIdeaFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          AllIdeaFragment_MembersInjector.injectEventCenter(instance, ActivityCImpl.this.getAdminEventCenter());
          return instance;
        }

        private PublishActivityFragment injectPublishActivityFragment2(
            PublishActivityFragment instance) {
          PublishActivityFragment_MembersInjector.injectAppDataSource(instance, getAppDataSource());
          PublishActivityFragment_MembersInjector.injectEventCenter(instance, ActivityCImpl.this.getAdminEventCenter());
          return instance;
        }

        /**
         * MainFragment gets the activity's MainEventCenter, the same instance MainActivity
         * receives.
         */
        private MainFragment injectMainFragment2(MainFragment instance) {
          MainFragment_MembersInjector.injectEventCenter(instance, ActivityCImpl.this.getMainEventCenter());
          return instance;
        }

        /**
         * Four setters; PostMapper and MainEventCenter are the activity's cached instances, and
         * ErrorHandler is the application's.
         */
        private CommentDetailFragment injectCommentDetailFragment2(CommentDetailFragment instance) {
          CommentDetailFragment_MembersInjector.injectMainNavigator(instance, ActivityCImpl.this.getMainNavigator());
          CommentDetailFragment_MembersInjector.injectPostMapper(instance, ActivityCImpl.this.getPostMapper());
          CommentDetailFragment_MembersInjector.injectMainEventCenter(instance, ActivityCImpl.this.getMainEventCenter());
          CommentDetailFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          return instance;
        }

        /**
         * PostItemBinder and GroupItemBinder come from unmemoized getters, so each FeedFragment
         * injection gets the results of new module calls. The other four values are shared.
         */
        private FeedFragment injectFeedFragment2(FeedFragment instance) {
          FeedFragment_MembersInjector.injectMainNavigator(instance, ActivityCImpl.this.getMainNavigator());
          FeedFragment_MembersInjector.injectMainEventCenter(instance, ActivityCImpl.this.getMainEventCenter());
          FeedFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          FeedFragment_MembersInjector.injectPostMapper(instance, ActivityCImpl.this.getPostMapper());
          FeedFragment_MembersInjector.injectPostItemBinder(instance, ActivityCImpl.this.getPostItemBinder());
          FeedFragment_MembersInjector.injectGroupItemBinder(instance, ActivityCImpl.this.getGroupItemBinder());
          return instance;
        }

        /**
         * The setter named injectGroupEventCenter receives the activity's MainEventCenter. The
         * item binders come from new module calls on each injection.
         */
        private GroupHomeFragment injectGroupHomeFragment2(GroupHomeFragment instance) {
          GroupHomeFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          GroupHomeFragment_MembersInjector.injectMNavigator(instance, ActivityCImpl.this.getMainNavigator());
          GroupHomeFragment_MembersInjector.injectGroupEventCenter(instance, ActivityCImpl.this.getMainEventCenter());
          GroupHomeFragment_MembersInjector.injectPostMapper(instance, ActivityCImpl.this.getPostMapper());
          GroupHomeFragment_MembersInjector.injectPostItemBinder(instance, ActivityCImpl.this.getPostItemBinder());
          GroupHomeFragment_MembersInjector.injectActivityItemBinder(instance, ActivityCImpl.this.getGroupActivityItemBinder());
          GroupHomeFragment_MembersInjector.injectAppDataSource(instance, getAppDataSource());
          return instance;
        }

        /**
         * Sets only the activity's MainNavigator.
         */
        private AboutFragment injectAboutFragment2(AboutFragment instance) {
          AboutFragment_MembersInjector.injectMainNavigator(instance, ActivityCImpl.this.getMainNavigator());
          return instance;
        }

        /**
         * Sets only the application AppDataSource.
         */
        private FeedBackWebFragment injectFeedBackWebFragment2(FeedBackWebFragment instance) {
          FeedBackWebFragment_MembersInjector.injectAppDataSource(instance, getAppDataSource());
          return instance;
        }

        /**
         * DispatcherProvider, StorageManager and ErrorHandler are application-level; the
         * navigator, event center and mapper are activity-level; the PostItemBinder comes from a
         * new module call.
         */
        private MeFragment injectMeFragment2(MeFragment instance) {
          MeFragment_MembersInjector.injectStorageManager(instance, getStorageManager());
          MeFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          MeFragment_MembersInjector.injectMainNavigator(instance, ActivityCImpl.this.getMainNavigator());
          MeFragment_MembersInjector.injectMainEventCenter(instance, ActivityCImpl.this.getMainEventCenter());
          MeFragment_MembersInjector.injectPostItemBinder(instance, ActivityCImpl.this.getPostItemBinder());
          MeFragment_MembersInjector.injectPostMapper(instance, ActivityCImpl.this.getPostMapper());
          MeFragment_MembersInjector.injectDispatcherProvider(instance, getDispatcherProvider());
          return instance;
        }

        /**
         * DispatcherProvider and AppDataSource come from the application container; MainNavigator
         * and MainEventCenter come from this activity container.
         */
        private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
          SettingsFragment_MembersInjector.injectDispatcherProvider(instance, getDispatcherProvider());
          SettingsFragment_MembersInjector.injectAppDataSource(instance, getAppDataSource());
          SettingsFragment_MembersInjector.injectMainNavigator(instance, ActivityCImpl.this.getMainNavigator());
          SettingsFragment_MembersInjector.injectMainEventCenter(instance, ActivityCImpl.this.getMainEventCenter());
          return instance;
        }

        /**
         * Two setters receive the activity's MainEventCenter, and because it is memoized both
         * fields end up pointing at the same object.
         */
        private MessageFragment injectMessageFragment2(MessageFragment instance) {
          MessageFragment_MembersInjector.injectEventCenter(instance, ActivityCImpl.this.getMainEventCenter());
          MessageFragment_MembersInjector.injectMainNavigator(instance, ActivityCImpl.this.getMainNavigator());
          MessageFragment_MembersInjector.injectMainEventCenter(instance, ActivityCImpl.this.getMainEventCenter());
          return instance;
        }

        /**
         * ErrorHandler and AppDataSource are shared app-wide; the navigator is this activity's
         * MainNavigator.
         */
        private GroupMineJoinFragment injectGroupMineJoinFragment2(GroupMineJoinFragment instance) {
          GroupMineJoinFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          GroupMineJoinFragment_MembersInjector.injectAppDataSource(instance, getAppDataSource());
          GroupMineJoinFragment_MembersInjector.injectMNavigator(instance, ActivityCImpl.this.getMainNavigator());
          return instance;
        }

        /**
         * Same three values as GroupMineJoinFragment, set in a different order; the order has no
         * effect because each getter is independent.
         */
        private GroupMineMangerFragment injectGroupMineMangerFragment2(
            GroupMineMangerFragment instance) {
          GroupMineMangerFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          GroupMineMangerFragment_MembersInjector.injectMNavigator(instance, ActivityCImpl.this.getMainNavigator());
          GroupMineMangerFragment_MembersInjector.injectAppDataSource(instance, getAppDataSource());
          return instance;
        }

        /**
         * Sets only the activity's MainNavigator.
         */
        private GroupMyGroupFragment injectGroupMyGroupFragment2(GroupMyGroupFragment instance) {
          GroupMyGroupFragment_MembersInjector.injectMNavigator(instance, ActivityCImpl.this.getMainNavigator());
          return instance;
        }

        /**
         * Same sources as MeFragment: mixed application and activity instances plus a
         * PostItemBinder from a new module call.
         */
        private ProfileDetailFragment injectProfileDetailFragment2(ProfileDetailFragment instance) {
          ProfileDetailFragment_MembersInjector.injectStorageManager(instance, getStorageManager());
          ProfileDetailFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          ProfileDetailFragment_MembersInjector.injectMainNavigator(instance, ActivityCImpl.this.getMainNavigator());
          ProfileDetailFragment_MembersInjector.injectMainEventCenter(instance, ActivityCImpl.this.getMainEventCenter());
          ProfileDetailFragment_MembersInjector.injectPostItemBinder(instance, ActivityCImpl.this.getPostItemBinder());
          ProfileDetailFragment_MembersInjector.injectPostMapper(instance, ActivityCImpl.this.getPostMapper());
          ProfileDetailFragment_MembersInjector.injectDispatcherProvider(instance, getDispatcherProvider());
          return instance;
        }

        /**
         * These group fragments share the activity's GroupEventCenter, which is also injected into
         * GroupMainActivity.
         */
        private GroupApplyMyFragment injectGroupApplyMyFragment2(GroupApplyMyFragment instance) {
          GroupApplyMyFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          GroupApplyMyFragment_MembersInjector.injectGroupEventCenter(instance, ActivityCImpl.this.getGroupEventCenter());
          return instance;
        }

        /**
         * Uses GroupMainNavigator, not MainNavigator, along with the shared group event center,
         * ErrorHandler and AppDataSource.
         */
        private GroupCreateFragment injectGroupCreateFragment2(GroupCreateFragment instance) {
          GroupCreateFragment_MembersInjector.injectGroupEventCenter(instance, ActivityCImpl.this.getGroupEventCenter());
          GroupCreateFragment_MembersInjector.injectMNavigator(instance, ActivityCImpl.this.getGroupMainNavigator());
          GroupCreateFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          GroupCreateFragment_MembersInjector.injectAppDataSource(instance, getAppDataSource());
          return instance;
        }

        /**
         * GroupEventCenter is activity-level; ErrorHandler and AppDataSource are
         * application-level.
         */
        private GroupSelectBgFragment injectGroupSelectBgFragment2(GroupSelectBgFragment instance) {
          GroupSelectBgFragment_MembersInjector.injectGroupEventCenter(instance, ActivityCImpl.this.getGroupEventCenter());
          GroupSelectBgFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          GroupSelectBgFragment_MembersInjector.injectAppDataSource(instance, getAppDataSource());
          return instance;
        }

        /**
         * Four values: navigator and event center from this activity, ErrorHandler and
         * AppDataSource from the application.
         */
        private GroupWebFragment injectGroupWebFragment2(GroupWebFragment instance) {
          GroupWebFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          GroupWebFragment_MembersInjector.injectMNavigator(instance, ActivityCImpl.this.getGroupMainNavigator());
          GroupWebFragment_MembersInjector.injectGroupEventCenter(instance, ActivityCImpl.this.getGroupEventCenter());
          GroupWebFragment_MembersInjector.injectAppDataSource(instance, getAppDataSource());
          return instance;
        }

        /**
         * Sets the activity's GroupEventCenter and the application ErrorHandler.
         */
        private GroupEditDesFragment injectGroupEditDesFragment2(GroupEditDesFragment instance) {
          GroupEditDesFragment_MembersInjector.injectGroupEventCenter(instance, ActivityCImpl.this.getGroupEventCenter());
          GroupEditDesFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          return instance;
        }

        /**
         * Same two sources as GroupEditDesFragment.
         */
        private GroupEditNameFragment injectGroupEditNameFragment2(GroupEditNameFragment instance) {
          GroupEditNameFragment_MembersInjector.injectGroupEventCenter(instance, ActivityCImpl.this.getGroupEventCenter());
          GroupEditNameFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          return instance;
        }

        /**
         * Sets the application ErrorHandler together with this activity's GroupEventCenter and
         * GroupMainNavigator.
         */
        private GroupSetFragment injectGroupSetFragment2(GroupSetFragment instance) {
          GroupSetFragment_MembersInjector.injectErrorHandler(instance, getErrorHandler());
          GroupSetFragment_MembersInjector.injectGroupEventCenter(instance, ActivityCImpl.this.getGroupEventCenter());
          GroupSetFragment_MembersInjector.injectMNavigator(instance, ActivityCImpl.this.getGroupMainNavigator());
          return instance;
        }

        /**
         * Sets only the activity's PublishNavigator.
         */
        private PublishFragment injectPublishFragment2(PublishFragment instance) {
          PublishFragment_MembersInjector.injectPublishNavigator(instance, ActivityCImpl.this.getPublishNavigator());
          return instance;
        }

        /**
         * Requires a non-null View before build; view() rejects null at set time.
         */
        private final class ViewWithFragmentCBuilder implements ArchAppContext_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public ArchAppContext_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * View-with-fragment container with no fields; the View is not stored.
         */
        private final class ViewWithFragmentCImpl extends ArchAppContext_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View view) {
          }
        }
      }

      /**
       * Collects the Fragment for FragmentCImpl; build throws IllegalStateException if fragment()
       * was never called, and fragment() rejects null.
       */
      private final class FragmentCBuilder implements ArchAppContext_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public ArchAppContext_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }
    }
  }

  /**
   * Requires a non-null Service: service() rejects null, and build throws IllegalStateException if
   * service() was never called.
   */
  private final class ServiceCBuilder implements ArchAppContext_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ArchAppContext_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Service container with no fields; the Service is not stored.
   */
  private final class ServiceCImpl extends ArchAppContext_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {
    }
  }

  /**
   * Collects the three modules. Each setter rejects null with NullPointerException and returns the
   * builder for chaining.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private DataModule dataModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Fills in defaults, checks the one required module, then builds the container. Nothing else
     * is built at this point.
     */
    public ArchAppContext_HiltComponents.ApplicationC build() {
      // appModule is optional; when unset, a new AppModule from its no-argument constructor is
      // used.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // applicationContextModule has no default. If it was never set, this throws
      // IllegalStateException, because StorageManager, MainDb and the ViewModel factories all need
      // its Context or Application.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // dataModule is optional and defaults to a new DataModule.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // The modules are passed in the order appModule, applicationContextModule, dataModule,
      // matching the private constructor's parameters.
      return new DaggerArchAppContext_HiltComponents_ApplicationC(appModule, applicationContextModule, dataModule);
    }
  }
}
