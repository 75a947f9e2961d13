/*
 * Supplies GroupEventCenter instances, which need no dependencies. create() returns one shared
 * factory, while get() and newInstance() build a new event center on every call.
 */
package cn.garbevel.shmapp.module_group.data;

import dagger.internal.Factory;

public final class GroupEventCenter_Factory implements Factory<GroupEventCenter> {
  @Override
  public GroupEventCenter get() {
    return newInstance();
  }

  public static GroupEventCenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GroupEventCenter newInstance() {
    return new GroupEventCenter();
  }

  /**
   * The holder class is initialised on the first create() call, and the JVM's class initialisation
   * makes that single instance safe to publish across threads.
   */
  private static final class InstanceHolder {
    private static final GroupEventCenter_Factory INSTANCE = new GroupEventCenter_Factory();
  }
}
