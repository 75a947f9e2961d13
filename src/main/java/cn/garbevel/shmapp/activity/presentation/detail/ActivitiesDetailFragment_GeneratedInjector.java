/*
 * Declares the one method a component implements to fill an ActivitiesDetailFragment's injected
 * fields.
 */
package cn.garbevel.shmapp.activity.presentation.detail;

public interface ActivitiesDetailFragment_GeneratedInjector {
  void injectActivitiesDetailFragment(
      ActivitiesDetailFragment activitiesDetailFragment);
}
