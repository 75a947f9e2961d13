/*
 * Supplies MessageViewModel_AssistedFactory objects to the dependency graph. get delegates to
 * newInstance, which wraps the stored MessagePuller provider. The provider itself is handed over
 * rather than a MessagePuller, so no puller is obtained until the assisted factory's create runs.
 */
package cn.garbevel.shmapp.main.presentation.message;

import cn.garbevel.shmapp.main.data.MessagePuller;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageViewModel_AssistedFactory_Factory implements Factory<MessageViewModel_AssistedFactory> {
  private final Provider<MessagePuller> messagePullerProvider;

  public MessageViewModel_AssistedFactory_Factory(
      Provider<MessagePuller> messagePullerProvider) {
    this.messagePullerProvider = messagePullerProvider;
  }

  @Override
  public MessageViewModel_AssistedFactory get() {
    return newInstance(messagePullerProvider);
  }

  public static MessageViewModel_AssistedFactory_Factory create(
      Provider<MessagePuller> messagePullerProvider) {
    return new MessageViewModel_AssistedFactory_Factory(messagePullerProvider);
  }

  /**
   * Static entry point that lets callers build the assisted factory from any provider without
   * going through get.
   */
  public static MessageViewModel_AssistedFactory newInstance(
      Provider<MessagePuller> messagePuller) {
    return new MessageViewModel_AssistedFactory(messagePuller);
  }
}
