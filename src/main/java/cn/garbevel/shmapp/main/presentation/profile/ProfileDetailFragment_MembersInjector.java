/*
 * Injects seven dependencies into a ProfileDetailFragment: storage, error handling, navigation, an
 * event center, a post item binder, a post mapper and a dispatcher provider. The constructor and
 * create take one provider per field, in one fixed order. injectMembers asks each provider in that
 * same order and hands the value to a matching static setter, which assigns the fragment's field
 * directly. Each setter is public and static, so a single field can be replaced without running
 * the whole sequence.
 */
package cn.garbevel.shmapp.main.presentation.profile;

import cn.garbevel.shmapp.main.MainNavigator;
import cn.garbevel.shmapp.main.common.MainEventCenter;
import cn.garbevel.shmapp.main.common.PostItemBinder;
import cn.garbevel.shmapp.main.common.PostMapper;

import com.android.base.concurrent.DispatcherProvider;
import com.app.base.app.ErrorHandler;
import com.app.base.data.app.StorageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDetailFragment_MembersInjector implements MembersInjector<ProfileDetailFragment> {
  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<PostItemBinder> postItemBinderProvider;

  private final Provider<PostMapper> postMapperProvider;

  /**
   * Named without the Provider suffix the other fields use, yet it is still a javax Provider whose
   * get() yields the DispatcherProvider stored in the fragment.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Parameter order must match the field order. Each type differs, so a swap is caught at compile
   * time.
   */
  public ProfileDetailFragment_MembersInjector(Provider<StorageManager> storageManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<PostItemBinder> postItemBinderProvider,
      Provider<PostMapper> postMapperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.storageManagerProvider = storageManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.postItemBinderProvider = postItemBinderProvider;
    this.postMapperProvider = postMapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<ProfileDetailFragment> create(
      Provider<StorageManager> storageManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<MainNavigator> mainNavigatorProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<PostItemBinder> postItemBinderProvider, Provider<PostMapper> postMapperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ProfileDetailFragment_MembersInjector(storageManagerProvider, errorHandlerProvider, mainNavigatorProvider, mainEventCenterProvider, postItemBinderProvider, postMapperProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(ProfileDetailFragment instance) {
    // Providers are queried one at a time. If a provider throws, the sequence stops: the fields
    // already written keep their new values and the rest keep their previous ones.
    injectStorageManager(instance, storageManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
    injectMainEventCenter(instance, mainEventCenterProvider.get());
    injectPostItemBinder(instance, postItemBinderProvider.get());
    injectPostMapper(instance, postMapperProvider.get());
    // This is the last write. Only after it returns have all seven fields been assigned.
    injectDispatcherProvider(instance, dispatcherProvider.get());
  }

  public static void injectStorageManager(ProfileDetailFragment instance,
      StorageManager storageManager) {
    // Direct assignment, so the fragment's fields must be non-private and in this package.
    instance.storageManager = storageManager;
  }

  public static void injectErrorHandler(ProfileDetailFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMainNavigator(ProfileDetailFragment instance,
      MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }

  public static void injectMainEventCenter(ProfileDetailFragment instance,
      MainEventCenter mainEventCenter) {
    instance.mainEventCenter = mainEventCenter;
  }

  public static void injectPostItemBinder(ProfileDetailFragment instance,
      PostItemBinder postItemBinder) {
    instance.postItemBinder = postItemBinder;
  }

  public static void injectPostMapper(ProfileDetailFragment instance, PostMapper postMapper) {
    instance.postMapper = postMapper;
  }

  public static void injectDispatcherProvider(ProfileDetailFragment instance,
      DispatcherProvider dispatcherProvider) {
    // Same pattern as the other setters: no null check, and the value is stored as given.
    instance.dispatcherProvider = dispatcherProvider;
  }
}
