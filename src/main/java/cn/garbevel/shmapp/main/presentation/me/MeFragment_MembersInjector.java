/*
 * Fills seven dependency fields of a MeFragment: storage, error handling, navigation, events, post
 * binding and mapping, and a DispatcherProvider. The constructor or create only keeps the
 * Providers. injectMembers then asks each one for a value and passes it to a static setter that
 * writes one field directly. The setters can be used alone to replace a single dependency on an
 * existing fragment.
 */
package cn.garbevel.shmapp.main.presentation.me;

import cn.garbevel.shmapp.main.MainNavigator;
import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostItemBinder;
import cn.garbevel.shmapp.main.common.PostMapper;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.app.ErrorHandler;
import com.app.base.data.app.StorageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<PostItemBinder> postItemBinderProvider;

  private final Provider<PostMapper> postMapperProvider;

  /**
   * Holds a Provider of DispatcherProvider; the value it yields goes into the fragment's field
   * that is also named dispatcherProvider.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public MeFragment_MembersInjector(Provider<StorageManager> storageManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<PostItemBinder> postItemBinderProvider, Provider<PostMapper> postMapperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.storageManagerProvider = storageManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.postItemBinderProvider = postItemBinderProvider;
    this.postMapperProvider = postMapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Takes the Providers in the same order as the constructor; swapping two arguments of the same
   * type would not be caught, but these seven types all differ.
   */
  public static MembersInjector<MeFragment> create(
      Provider<StorageManager> storageManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<PostItemBinder> postItemBinderProvider, Provider<PostMapper> postMapperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new MeFragment_MembersInjector(storageManagerProvider, errorHandlerProvider, mainNavigatorProvider, mainEventCenterProvider, postItemBinderProvider, postMapperProvider, dispatcherProvider);
  }

  /**
   * Queries the Providers in a fixed order, storageManager first and dispatcherProvider last, so
   * an exception from one get leaves the earlier fields set and the later ones unset. Calling this
   * again on the same fragment replaces every field with fresh results from get.
   */
  @Override
  public void injectMembers(MeFragment instance) {
    injectStorageManager(instance, storageManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
    injectPostItemBinder(instance, postItemBinderProvider.get());
    injectPostMapper(instance, postMapperProvider.get());
    injectDispatcherProvider(instance, dispatcherProvider.get());
  }

  /**
   * Writes the field as given, with no null check and no copy.
   */
  public static void injectStorageManager(MeFragment instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectErrorHandler(MeFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMainNavigator(MeFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectMainEventCenter(MeFragment instance, MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }

  public static void injectPostItemBinder(MeFragment instance, PostItemBinder postItemBinder) {
    instance.postItemBinder = postItemBinder;
  }

  public static void injectPostMapper(MeFragment instance, PostMapper postMapper) {
    instance.postMapper = postMapper;
  }

  public static void injectDispatcherProvider(MeFragment instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }
}
