/*
 * Receives text from the input dialog and sends it either as a reply to the fragment's current
 * comment or as a new comment on the post, depending on isReply.
 */
package cn.garbevel.shmapp.main.presentation.comment

import com.android.base.utils.common.ifNonNull
import com.app.base.widget.dialog.TipsManager
import cn.garbevel.shmapp.main.widget.InputTextMsgDialog

class TextSendListener(
	private val fragment: CommentDetailFragment,
	private val isReply: Boolean,
	private val mId: String
) : InputTextMsgDialog.OnTextSendListener {
	override fun onTextSend(msg: String) {
		// Empty input is rejected with a tip, but whitespace-only text still passes.
		if (msg.isEmpty()) {
			TipsManager.showMessage("请输入内容")
			return
		}
		if (isReply) {
			// A post without images sends an empty image id.
			fragment.viewModel.addReplayComment(
				fragment.mCommentData.id,
				msg,
				fragment.mCommentData.postId,
				fragment.mPostVo?.imgList?.getOrNull(0)?.id ?: ""
			)
		} else {
			fragment.mPostVo.ifNonNull {
				fragment.viewModel.addComment(
					id,
					msg,
					rawText,
					imgList.getOrNull(0)?.id ?: "",
					userId
				)
			}
		}


	}

	// Keeps the unsent input text for this id
	override fun dismiss() {
		// If there is no dialog, an empty string is stored, which replaces any earlier text.
		fragment.mMessageMap[mId] = fragment.inputMsgDialog?.inputTextMes ?: ""
	}
}
