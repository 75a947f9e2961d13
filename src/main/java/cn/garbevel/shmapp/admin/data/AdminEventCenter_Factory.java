/*
 * Supplies AdminEventCenter objects to Dagger; one shared factory instance builds a new
 * AdminEventCenter on every get call.
 */
package cn.garbevel.shmapp.admin.data;

import dagger.internal.Factory;

public final class AdminEventCenter_Factory implements Factory<AdminEventCenter> {
  @Override
  public AdminEventCenter get() {
    return newInstance();
  }

  public static AdminEventCenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdminEventCenter newInstance() {
    return new AdminEventCenter();
  }

  /**
   * The holder class loads only when create first runs, so the single factory is built lazily
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final AdminEventCenter_Factory INSTANCE = new AdminEventCenter_Factory();
  }
}
