/*
 * Adapts PublishInjectionModule.providePublishStorage to Dagger's Factory to produce
 * PublishArguments. get() reads the Context from the stored provider, the module casts it to
 * PublishActivity and returns its arguments, and the static helper rejects a null result.
 */
package cn.garbevel.shmapp.publish.injection;

import android.content.Context;

import cn.garbevel.shmapp.publish.common.PublishArguments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PublishInjectionModule_ProvidePublishStorageFactory implements Factory<PublishArguments> {
  private final Provider<Context> contextProvider;

  public PublishInjectionModule_ProvidePublishStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PublishArguments get() {
    return providePublishStorage(contextProvider.get());
  }

  public static PublishInjectionModule_ProvidePublishStorageFactory create(
      Provider<Context> contextProvider) {
    return new PublishInjectionModule_ProvidePublishStorageFactory(contextProvider);
  }

  public static PublishArguments providePublishStorage(Context context) {
    // A null from getPublishArguments surfaces here as NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(PublishInjectionModule.providePublishStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
