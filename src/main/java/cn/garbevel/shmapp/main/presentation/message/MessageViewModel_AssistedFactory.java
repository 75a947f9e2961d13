/*
 * Builds a MessageViewModel on request, taking a MessagePuller from its provider at each create
 * call.
 */
package cn.garbevel.shmapp.main.presentation.message;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import cn.garbevel.shmapp.main.data.MessagePuller;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MessageViewModel_AssistedFactory implements ViewModelAssistedFactory<MessageViewModel> {
  private final Provider<MessagePuller> messagePuller;

  @Inject
  MessageViewModel_AssistedFactory(Provider<MessagePuller> messagePuller) {
    this.messagePuller = messagePuller;
  }

  @Override
  public MessageViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on. The ViewModel receives only the puller, which is
    // fetched at this point rather than at construction.
    return new MessageViewModel(messagePuller.get());
  }
}
