/*
 * Binds FeedViewModule_AssistedFactory into the multibound view-model factory map. Its key is
 * FeedViewModule's fully qualified class name, which a lookup must match exactly.
 */
package cn.garbevel.shmapp.main.presentation.feed;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface FeedViewModule_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.main.presentation.feed.FeedViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(FeedViewModule_AssistedFactory impl);
}
