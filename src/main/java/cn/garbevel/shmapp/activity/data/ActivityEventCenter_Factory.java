/*
 * Supplies ActivityEventCenter objects through a no-argument constructor.
 */
package cn.garbevel.shmapp.activity.data;

import dagger.internal.Factory;

public final class ActivityEventCenter_Factory implements Factory<ActivityEventCenter> {
  @Override
  public ActivityEventCenter get() {
    return newInstance();
  }

  /**
   * Returns one shared factory from a lazily loaded holder class, which works because the factory
   * keeps no state. Each get() still builds a new ActivityEventCenter.
   */
  public static ActivityEventCenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityEventCenter newInstance() {
    return new ActivityEventCenter();
  }

  private static final class InstanceHolder {
    private static final ActivityEventCenter_Factory INSTANCE = new ActivityEventCenter_Factory();
  }
}
