/*
 * Builds LocationSearchViewModel instances for the Hilt ViewModel machinery, passing each one an
 * AMapLocationUtil drawn from a Provider.
 */
package cn.garbevel.shmapp.publish.presentation.location;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.publish.common.AMapLocationUtil;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LocationSearchViewModel_AssistedFactory implements ViewModelAssistedFactory<LocationSearchViewModel> {
  private final Provider<AMapLocationUtil> aMapLocationUtil;

  @Inject
  LocationSearchViewModel_AssistedFactory(Provider<AMapLocationUtil> aMapLocationUtil) {
    this.aMapLocationUtil = aMapLocationUtil;
  }

  @Override
  public LocationSearchViewModel create(SavedStateHandle input) {
    return new LocationSearchViewModel(aMapLocationUtil.get());
  }
}
