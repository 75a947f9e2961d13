/*
 * Declares the single hook through which an ActivityFragment receives its dependencies.
 */
package cn.garbevel.shmapp.activity.presentation.list;

public interface ActivityFragment_GeneratedInjector {
  void injectActivityFragment(ActivityFragment activityFragment);
}
