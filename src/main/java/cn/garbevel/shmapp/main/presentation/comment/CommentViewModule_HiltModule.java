/*
 * Binds CommentViewModule_AssistedFactory into a multibound map of view-model factories. Its key
 * is CommentViewModule's fully qualified class name, so a lookup by that name finds this factory.
 */
package cn.garbevel.shmapp.main.presentation.comment;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CommentViewModule_HiltModule {
  @Binds
  @IntoMap
  @StringKey("cn.garbevel.shmapp.main.presentation.comment.CommentViewModule")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      CommentViewModule_AssistedFactory impl);
}
