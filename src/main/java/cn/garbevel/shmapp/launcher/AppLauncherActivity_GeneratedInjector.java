/*
 * Declares the hook through which an AppLauncherActivity instance has its dependencies injected.
 */
package cn.garbevel.shmapp.launcher;

public interface AppLauncherActivity_GeneratedInjector {
  void injectAppLauncherActivity(AppLauncherActivity appLauncherActivity);
}
