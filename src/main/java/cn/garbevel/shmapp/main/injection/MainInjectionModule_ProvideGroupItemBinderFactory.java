/*
 * Dagger factory that builds a GroupItemBinder from a Context. The Context is fetched from its
 * provider on each get() and passed to MainInjectionModule.provideGroupItemBinder, and the static
 * helper turns a null result into an immediate failure with an explicit message.
 */
package cn.garbevel.shmapp.main.injection;

import android.content.Context;

import cn.garbevel.shmapp.main.presentation.feed.GroupItemBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainInjectionModule_ProvideGroupItemBinderFactory implements Factory<GroupItemBinder> {
  private final Provider<Context> contextProvider;

  public MainInjectionModule_ProvideGroupItemBinderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupItemBinder get() {
    // No caching: each call constructs a new binder.
    return provideGroupItemBinder(contextProvider.get());
  }

  public static MainInjectionModule_ProvideGroupItemBinderFactory create(
      Provider<Context> contextProvider) {
    return new MainInjectionModule_ProvideGroupItemBinderFactory(contextProvider);
  }

  public static GroupItemBinder provideGroupItemBinder(Context context) {
    return Preconditions.checkNotNull(MainInjectionModule.provideGroupItemBinder(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
