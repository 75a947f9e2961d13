/*
 * Declares the hook through which the DI component injects a PublishActivityFragment's fields.
 */
package cn.garbevel.shmapp.admin.presentation.publish;

public interface PublishActivityFragment_GeneratedInjector {
  void injectPublishActivityFragment(PublishActivityFragment publishActivityFragment);
}
