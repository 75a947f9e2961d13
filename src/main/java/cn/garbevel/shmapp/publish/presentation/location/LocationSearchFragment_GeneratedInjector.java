/*
 * Declares the single method a component uses to inject a LocationSearchFragment's fields.
 */
package cn.garbevel.shmapp.publish.presentation.location;

public interface LocationSearchFragment_GeneratedInjector {
  void injectLocationSearchFragment(LocationSearchFragment locationSearchFragment);
}
