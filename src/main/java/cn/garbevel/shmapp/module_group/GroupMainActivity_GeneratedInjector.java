/*
 * Declares the entry point through which a GroupMainActivity receives its injected members.
 */
package cn.garbevel.shmapp.module_group;

public interface GroupMainActivity_GeneratedInjector {
  void injectGroupMainActivity(GroupMainActivity groupMainActivity);
}
