/*
 * Exposes the one method a component calls to fill an AboutFragment's fields.
 */
package cn.garbevel.shmapp.main.presentation.me;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
