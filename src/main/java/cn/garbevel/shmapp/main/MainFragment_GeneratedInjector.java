/*
 * Declares the hook through which a MainFragment instance has its dependencies injected.
 */
package cn.garbevel.shmapp.main;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
