/*
 * Declares the hook through which a GroupCreateFragment receives its dependencies.
 */
package cn.garbevel.shmapp.module_group.presentation.create;

public interface GroupCreateFragment_GeneratedInjector {
    void injectGroupCreateFragment(GroupCreateFragment fragment);
}
