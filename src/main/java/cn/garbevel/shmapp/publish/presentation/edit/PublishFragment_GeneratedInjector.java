/*
 * Declares the entry point that injects dependencies into a given PublishFragment.
 */
package cn.garbevel.shmapp.publish.presentation.edit;

public interface PublishFragment_GeneratedInjector {
  void injectPublishFragment(PublishFragment testInstance);
}
