/*
 * Contract a component implements to fill a GroupMyGroupFragment's injected fields.
 */
package cn.garbevel.shmapp.main.presentation.mygroup;

public interface GroupMyGroupFragment_GeneratedInjector {
  void injectGroupMyGroupFragment(GroupMyGroupFragment groupMineFragment);
}
