/*
 * Supplies MainEventCenter objects, which need no dependencies. create returns one shared factory
 * held in a nested holder class, initialised on first use. Each get still constructs a fresh
 * MainEventCenter.
 */
package cn.garbevel.shmapp.main.common;

import dagger.internal.Factory;

public final class MainEventCenter_Factory implements Factory<MainEventCenter> {
  @Override
  public MainEventCenter get() {
    return newInstance();
  }

  public static MainEventCenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainEventCenter newInstance() {
    return new MainEventCenter();
  }

  private static final class InstanceHolder {
    private static final MainEventCenter_Factory INSTANCE = new MainEventCenter_Factory();
  }
}
