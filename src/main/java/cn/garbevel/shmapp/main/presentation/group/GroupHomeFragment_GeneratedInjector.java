/*
 * Exposes the one method a component calls to fill a GroupHomeFragment's fields.
 */
package cn.garbevel.shmapp.main.presentation.group;

public interface GroupHomeFragment_GeneratedInjector {
  void injectGroupHomeFragment(GroupHomeFragment groupHomeFragment);
}
