/*
 * Exposes the one method a component calls to fill a SettingsFragment's fields.
 */
package cn.garbevel.shmapp.main.presentation.me;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
