/*
 * Declares one method that takes a PublishActivity for member injection.
 */
package cn.garbevel.shmapp.publish;

public interface PublishActivity_GeneratedInjector {
  void injectPublishActivity(PublishActivity publishActivity);
}
