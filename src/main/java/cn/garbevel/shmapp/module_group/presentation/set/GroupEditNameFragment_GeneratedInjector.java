/*
 * Declares one method that takes a GroupEditNameFragment for member injection.
 */
package cn.garbevel.shmapp.module_group.presentation.set;

public interface GroupEditNameFragment_GeneratedInjector {
  void injectGroupEditNameFragment(GroupEditNameFragment groupEditNameFragment);
}
