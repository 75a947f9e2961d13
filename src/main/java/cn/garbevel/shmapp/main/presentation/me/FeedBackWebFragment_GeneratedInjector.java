/*
 * Exposes the one method a component calls to fill a FeedBackWebFragment's fields.
 */
package cn.garbevel.shmapp.main.presentation.me;

public interface FeedBackWebFragment_GeneratedInjector {
  void injectFeedBackWebFragment(FeedBackWebFragment feedBackWebFragment);
}
