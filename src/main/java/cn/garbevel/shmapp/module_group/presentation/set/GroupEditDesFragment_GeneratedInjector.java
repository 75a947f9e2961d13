/*
 * Declares one method that takes a GroupEditDesFragment for member injection.
 */
package cn.garbevel.shmapp.module_group.presentation.set;

public interface GroupEditDesFragment_GeneratedInjector {
  void injectGroupEditDesFragment(GroupEditDesFragment groupEditDesFragment);
}
