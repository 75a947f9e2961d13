/*
 * Produces LocationSearchViewModel_AssistedFactory objects for the dependency graph, holding only
 * the Provider of AMapLocationUtil.
 */
package cn.garbevel.shmapp.publish.presentation.location;

import cn.garbevel.shmapp.publish.common.AMapLocationUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSearchViewModel_AssistedFactory_Factory implements Factory<LocationSearchViewModel_AssistedFactory> {
  private final Provider<AMapLocationUtil> aMapLocationUtilProvider;

  public LocationSearchViewModel_AssistedFactory_Factory(
      Provider<AMapLocationUtil> aMapLocationUtilProvider) {
    this.aMapLocationUtilProvider = aMapLocationUtilProvider;
  }

  @Override
  public LocationSearchViewModel_AssistedFactory get() {
    return newInstance(aMapLocationUtilProvider);
  }

  public static LocationSearchViewModel_AssistedFactory_Factory create(
      Provider<AMapLocationUtil> aMapLocationUtilProvider) {
    return new LocationSearchViewModel_AssistedFactory_Factory(aMapLocationUtilProvider);
  }

  /**
   * Static entry point that builds the factory directly, without needing an instance of this
   * class.
   */
  public static LocationSearchViewModel_AssistedFactory newInstance(
      Provider<AMapLocationUtil> aMapLocationUtilProvider) {
    return new LocationSearchViewModel_AssistedFactory(aMapLocationUtilProvider);
  }
}
