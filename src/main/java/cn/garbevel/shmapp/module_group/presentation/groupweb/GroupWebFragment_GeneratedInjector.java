/*
 * Declares the hook through which a GroupWebFragment receives its dependencies.
 */
package cn.garbevel.shmapp.module_group.presentation.groupweb;

public interface GroupWebFragment_GeneratedInjector {
    void injectGroupWebFragment(GroupWebFragment fragment);
}
