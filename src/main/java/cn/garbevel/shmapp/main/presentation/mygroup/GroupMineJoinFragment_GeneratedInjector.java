/*
 * Contract a component implements to fill a GroupMineJoinFragment's injected fields.
 */
package cn.garbevel.shmapp.main.presentation.mygroup;

public interface GroupMineJoinFragment_GeneratedInjector {
  void injectGroupMineJoinFragment(GroupMineJoinFragment groupMineJoinFragment);
}
