/*
 * Exposes the one method a component calls to fill a MeFragment's fields.
 */
package cn.garbevel.shmapp.main.presentation.me;

public interface MeFragment_GeneratedInjector {
  void injectMeFragment(MeFragment meFragment);
}
