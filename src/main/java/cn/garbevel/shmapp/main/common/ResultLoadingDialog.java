/*
 * Dialog that shows a result icon and a message using the main_dialog_post_result layout. The
 * constructor sets the layout and caches the two views, so setMessage and setResult work before
 * the dialog is shown. onStart removes the dimmed backdrop and makes the window background
 * transparent, so only the layout's own drawing is visible.
 */
package cn.garbevel.shmapp.main.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import cn.garbevel.shmapp.home.R;

import java.util.Objects;

public class ResultLoadingDialog extends AppCompatDialog {

    private TextView mResultTv;
    private ImageView mResultIv;

    public ResultLoadingDialog(Context context) {
        super(context);
        setView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, after the superclass has prepared the window, so the flags
        // hold each time the dialog reappears.
        Objects.requireNonNull(getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //最关键的一句，设置dialog底层为透明色。
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void setView() {
        setContentView(R.layout.main_dialog_post_result);
        mResultTv = findViewById(R.id.dialog_result_tv_des);
        mResultIv = findViewById(R.id.dialog_iv_result);
    }

    public void setMessage(CharSequence message) {
        // Null or empty text leaves the current message unchanged instead of clearing it.
        if (!TextUtils.isEmpty(message)) {
            mResultTv.setText(message);
        }
    }

    public void setResult(boolean success) {
        // true shows the success icon and false the failure icon. The previous image is always
        // replaced.
        if (success) {
            mResultIv.setImageResource(R.drawable.icon_tips_success);
        } else {
            mResultIv.setImageResource(R.drawable.icon_tips_failed);
        }
    }

    public void setMessage(int message) {
        // Zero is treated as no resource id, so the previous text is kept.
        if (message != 0) {
            mResultTv.setText(message);
        }

    }
}
