/*
 * Declares one method that takes a GroupSetFragment for member injection.
 */
package cn.garbevel.shmapp.module_group.presentation.set;

public interface GroupSetFragment_GeneratedInjector {
  void injectGroupSetFragment(GroupSetFragment groupSetFragment);
}
