/*
 * Forwards a successful block result's string to the fragment adapter's blockUser.
 */
package cn.garbevel.shmapp.main.presentation.group

class BlockUserSuccessHandler(private val parent: BlockUserResultBuilder) : (String) -> Unit {
    override fun invoke(userId: String) {
        parent.fragment.groupAdapter.blockUser(userId)
    }
}
