package cn.garbevel.shmapp.account.presentation.login;

/**
 * Each call fills the injected fields of one LoginAccountFragment.
 */
public interface LoginAccountFragment_GeneratedInjector {
    /**
     * Member injection for {@code LoginAccountFragment}
     */
    void injectLoginAccountFragment(LoginAccountFragment loginAccountFragment);

}
