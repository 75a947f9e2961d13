/*
 * Declares the one method a component implements to fill an ActivitiesActivity's injected fields.
 */
package cn.garbevel.shmapp.activity;

public interface ActivitiesActivity_GeneratedInjector {
  void injectActivitiesActivity(ActivitiesActivity activitiesActivity);
}
