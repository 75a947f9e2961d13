/*
 * Declares the single method a component uses to inject a LocationEditFragment's fields.
 */
package cn.garbevel.shmapp.publish.presentation.location;

public interface LocationEditFragment_GeneratedInjector {
  void injectLocationEditFragment(LocationEditFragment locationEditFragment);
}
