/*
 * Shows a bottom-anchored dialog for typing a message, with an optional reply-to line built from a
 * nickname. The constructor stores its arguments, inflates and wires the views in init(), then
 * sizes the window in setLayout(). Sending trimmed, non-empty text passes it to the
 * OnTextSendListener and closes the dialog. The dialog also closes on the back key, or when a
 * layout pass shows that the soft keyboard has gone away. Every dismiss resets the keyboard
 * tracking and notifies the listener.
 */
package cn.garbevel.shmapp.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.garbevel.shmapp.home.R;

import com.app.base.widget.dialog.TipsManager;

import java.util.Objects;

public class InputTextMsgDialog extends AppCompatDialog {

    private Context mContext;
    private InputMethodManager imm;
    private OnTextSendListener mOnTextSendListener;
    private EditText messageInput;
    private TextView commentTvReplayName;
    /**
     * Pixels hidden below the visible frame at the previous layout pass, used to notice the
     * keyboard closing; 0 means nothing was hidden.
     */
    private int mLastDiff = 0;
    private String mNickName;
    private String inputMessage;

    public InputTextMsgDialog(Context context, String nickName, String inputMessage, int theme) {
        super(context, theme);
        this.mContext = context;
        mNickName = nickName;
        this.inputMessage = inputMessage;
        // requireNonNull throws NullPointerException when the dialog has no window, rather than
        // failing later inside setWindowAnimations.
        Objects.requireNonNull(this.getWindow()).setWindowAnimations(R.style.main_menu_animstyle);
        // init() reads mContext, mNickName and inputMessage, so those assignments must come before
        // it.
        init();
        setLayout();
    }

    public void setTopUserVisible(boolean visible) {

        if (commentTvReplayName != null) {
            if (visible) {
                commentTvReplayName.setVisibility(View.VISIBLE);
            } else {
                // GONE also frees the line's space in the layout, so the input moves up.
                commentTvReplayName.setVisibility(View.GONE);
            }
        }
    }

    public void setHint(String hint) {
        if (messageInput != null) {
            messageInput.setHint(hint);
        }
    }
    /**
     * Returns the current text untrimmed; this can differ from what the send button would pass on.
     */
    public String getInputTextMes() {
        if (messageInput != null) {
            return messageInput.getText().toString() ;
        }else{
            return "";
        }

    }
    private void init() {
        setContentView(R.layout.main_comment_input_pop);
        messageInput = findViewById(R.id.commentEtWrite);
        commentTvReplayName = findViewById(R.id.commentTvReplayName);
        messageInput.setText(inputMessage);
        // The nickname fills the placeholder in the reply string resource.
        commentTvReplayName.setText(String.format(mContext.getString(R.string.main_replay_someone), mNickName));
        LinearLayout inputdlgView = findViewById(R.id.comment_inputdlg_view);

        // Focus goes to the input so that the keyboard requested in setLayout() opens for this
        // field.
        messageInput.requestFocus();

        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        (findViewById(R.id.commentTvSend)).setOnClickListener(v -> {
            // Trimming means whitespace-only input counts as empty, and "  hi " is sent as "hi".
            String content = messageInput.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                mOnTextSendListener.onTextSend(content);
                imm.showSoftInput(messageInput, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
                messageInput.setText("");
                dismiss();
            } else {
                // The dialog stays open and shows a tip when there is nothing to send.
                TipsManager.showMessage("请输入文字");
            }
            messageInput.setText(null);
        });

        // Dismiss once the soft keyboard has been closed
        inputdlgView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getWindow().getDecorView().getRootView().getHeight();
            // diff is the height covered below the visible frame, such as a keyboard. Example:
            // root height 2000 and visible bottom 1200 give diff 800. After the keyboard closes,
            // the bottom is 2000 and diff is 0.
            int diff = screenHeight - r.bottom;

            // A dismiss needs a positive previous diff. So the first layout pass, before the
            // keyboard appears (diff 0, mLastDiff 0), does not close the dialog, while 800
            // followed by 0 does.
            if (diff <= 0 && mLastDiff > 0) {
                dismiss();
            }
            mLastDiff = diff;
        });

        setOnKeyListener((dialog, keyCode, event) -> {
            // A repeat count of 0 limits this to the first event of a press, not auto-repeats from
            // holding the key.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                dismiss();
            }
            // Returning false lets the key event continue to the default handling.
            return false;
        });
    }

    /**
     * The window spans the full width, is as tall as its content and sits at the bottom of the
     * screen.
     */
    private void setLayout() {
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        this.setCancelable(true);

        // Asks for the soft keyboard to be shown when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A stale positive value here would make the first layout pass of the next show close the
        // dialog at once.
        mLastDiff = 0;
        if (mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * onTextSend receives only trimmed, non-empty text; dismiss() is called on every dismissal,
     * including the one that follows a send.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }
}
