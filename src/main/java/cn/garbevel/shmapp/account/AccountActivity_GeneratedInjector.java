package cn.garbevel.shmapp.account;

/**
 * Each call fills the injected fields of one AccountActivity, so the activity must not read
 * appDataSource before this has run.
 */
public interface AccountActivity_GeneratedInjector {
    /**
     * Member injection for {@code AccountActivity}
     */
    void injectAccountActivity(AccountActivity accountActivity);

}
