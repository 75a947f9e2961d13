/*
 * Declares the hook a Dagger component implements to inject an InvitationCodeFragment's members.
 */
package cn.garbevel.shmapp.account.presentation.invitation;

public interface InvitationCodeFragment_GeneratedInjector {
    /**
     * Member injection for {@code InvitationCodeFragment}
     */
    void injectInvitationCodeFragment(InvitationCodeFragment invitationCodeFragment);

}
