/*
 * Declares the method through which a component injects dependencies into a FeedFragment.
 */
package cn.garbevel.shmapp.main.presentation.feed;

public interface FeedFragment_GeneratedInjector {
  void injectFeedFragment(FeedFragment feedFragment);
}
