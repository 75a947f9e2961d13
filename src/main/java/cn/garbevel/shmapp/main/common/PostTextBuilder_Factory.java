/*
 * Assembles PostTextBuilder objects, which need a Context, a MainEventCenter and a MainNavigator.
 * Each get resolves all three providers in that order and passes them to newInstance, which calls
 * the constructor. When the navigator provider is backed by MainNavigator_Factory, building one
 * text builder also resolves that factory's Context, AppRouter and AppDataSource.
 */
package cn.garbevel.shmapp.main.common;

import android.content.Context;

import cn.garbevel.shmapp.main.MainNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostTextBuilder_Factory implements Factory<PostTextBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<MainEventCenter> mainEventCenterProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  public PostTextBuilder_Factory(
      Provider<Context> contextProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.contextProvider = contextProvider;
    this.mainEventCenterProvider = mainEventCenterProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  @Override
  public PostTextBuilder get() {
    // These are resolved per call. Two builders share an event center or navigator only if those
    // providers return the same object.
    return newInstance(
        contextProvider.get(), mainEventCenterProvider.get(), mainNavigatorProvider.get());
  }

  public static PostTextBuilder_Factory create(
      Provider<Context> contextProvider,
      Provider<MainEventCenter> mainEventCenterProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new PostTextBuilder_Factory(
        contextProvider, mainEventCenterProvider, mainNavigatorProvider);
  }

  public static PostTextBuilder newInstance(
      Context context, MainEventCenter mainEventCenter, MainNavigator mainNavigator) {
    return new PostTextBuilder(context, mainEventCenter, mainNavigator);
  }
}
