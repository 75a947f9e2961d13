/*
 * Declares the hook through which a GroupSelectBgFragment receives its dependencies.
 */
package cn.garbevel.shmapp.module_group.presentation.create;

public interface GroupSelectBgFragment_GeneratedInjector {
    void injectGroupSelectBgFragment(GroupSelectBgFragment fragment);
}
