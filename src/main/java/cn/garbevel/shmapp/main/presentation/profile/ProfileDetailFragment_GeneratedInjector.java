/*
 * Contract a component implements to fill a ProfileDetailFragment's injected fields.
 */
package cn.garbevel.shmapp.main.presentation.profile;

public interface ProfileDetailFragment_GeneratedInjector {
  void injectProfileDetailFragment(ProfileDetailFragment profileDetailFragment);
}
