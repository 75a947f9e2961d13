/*
 * Builds PhotoLocationReader objects from an Application obtained through a provider. get resolves
 * the provider and passes the result to newInstance, which constructs a new reader each call.
 */
package cn.garbevel.shmapp.publish.common;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhotoLocationReader_Factory implements Factory<PhotoLocationReader> {
  // Named contextProvider, but it supplies an Application, not any Context.
  private final Provider<Application> contextProvider;

  public PhotoLocationReader_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoLocationReader get() {
    return newInstance(contextProvider.get());
  }

  public static PhotoLocationReader_Factory create(Provider<Application> contextProvider) {
    return new PhotoLocationReader_Factory(contextProvider);
  }

  public static PhotoLocationReader newInstance(Application context) {
    return new PhotoLocationReader(context);
  }
}
