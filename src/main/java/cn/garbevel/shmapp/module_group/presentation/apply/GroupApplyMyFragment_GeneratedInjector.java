/*
 * Declares the hook through which a GroupApplyMyFragment receives its dependencies.
 */
package cn.garbevel.shmapp.module_group.presentation.apply;

public interface GroupApplyMyFragment_GeneratedInjector {
    void injectGroupApplyMyFragment(GroupApplyMyFragment fragment);
}
