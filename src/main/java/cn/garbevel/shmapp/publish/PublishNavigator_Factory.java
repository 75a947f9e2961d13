/*
 * Builds PublishNavigator objects from a Context supplied by a provider. get asks the provider for
 * a Context and passes it to newInstance, which constructs a new PublishNavigator every time, so
 * nothing is cached here; callers already holding a Context can call newInstance directly.
 */
package cn.garbevel.shmapp.publish;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PublishNavigator_Factory implements Factory<PublishNavigator> {
  private final Provider<Context> contextProvider;

  public PublishNavigator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PublishNavigator get() {
    return newInstance(contextProvider.get());
  }

  public static PublishNavigator_Factory create(Provider<Context> contextProvider) {
    return new PublishNavigator_Factory(contextProvider);
  }

  public static PublishNavigator newInstance(Context context) {
    return new PublishNavigator(context);
  }
}
