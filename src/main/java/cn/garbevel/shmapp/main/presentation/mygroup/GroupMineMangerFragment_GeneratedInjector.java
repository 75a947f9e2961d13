/*
 * Contract a component implements to fill a GroupMineMangerFragment's injected fields.
 */
package cn.garbevel.shmapp.main.presentation.mygroup;

public interface GroupMineMangerFragment_GeneratedInjector {
  void injectGroupMineMangerFragment(GroupMineMangerFragment groupMineMangerFragment);
}
