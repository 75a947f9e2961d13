package cn.garbevel.shmapp.account.presentation.login;

/**
 * Each call fills the injected fields of one LoginFragment.
 */
public interface LoginFragment_GeneratedInjector {
    /**
     * Member injection for {@code LoginFragment}
     */
    void injectLoginFragment(LoginFragment loginFragment);

}
