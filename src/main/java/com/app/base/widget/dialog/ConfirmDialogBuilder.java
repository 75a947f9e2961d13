/*
 * Holds the confirm dialog's settings while the caller's lambda runs. The dialog copies title,
 * message, texts, colours, listeners and cancelable into its views once, when it is constructed,
 * so changing the builder after that has no effect. By default the title, message and neutral
 * button are hidden, and the positive and negative buttons show.
 */
package com.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Settings of the confirm dialog of {@link DialogManager#showConfirmDialog}. A Java bean, so callers can write both
 * {@code message = ".."} and {@code setMessage("..")}. A button shows only when its text is not empty; a click
 * dismisses the dialog and then calls the button's listener with the dialog. A colour of 0 keeps the layout colour.
 */
public class ConfirmDialogBuilder {

    /**
     * Used to look up the strings of setTitleId and setMessageId, and becomes the dialog's
     * context.
     */
    private final Context context;

    private CharSequence title = "";
    private CharSequence message = "";
    /**
     * Applied as is to the message TextView's gravity, so Gravity.START keeps long text
     * left-aligned.
     */
    private int messageGravity = Gravity.CENTER;

    private CharSequence positiveText = "确定";
    /**
     * A resolved colour int for setTextColor, such as one from ContextCompat.getColor, not a
     * colour resource id.
     */
    private int positiveColor = 0;
    private Function1<Dialog, Unit> positiveListener;

    private CharSequence negativeText = "取消";
    private int negativeColor = 0;
    private Function1<Dialog, Unit> negativeListener;

    /**
     * Empty by default, so a third button appears only when text is set here.
     */
    private CharSequence neutralText = "";
    private int neutralColor = 0;
    private Function1<Dialog, Unit> neutralListener;

    /**
     * Passed to Dialog.setCancelable; false keeps the back key and outside touches from closing
     * the dialog.
     */
    private boolean cancelable = true;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        // Null is stored as empty, so the dialog's isEmpty checks never see null and an empty
        // title hides the title view.
        this.title = title == null ? "" : title;
    }

    public void setTitleId(int titleId) {
        // The resource is resolved at call time with getText, which keeps any styling in the
        // string.
        setTitle(context.getText(titleId));
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message == null ? "" : message;
    }

    public void setMessageId(int messageId) {
        setMessage(context.getText(messageId));
    }

    public int getMessageGravity() {
        return messageGravity;
    }

    public void setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
    }

    public CharSequence getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(CharSequence positiveText) {
        // Null counts as empty here, which removes the positive button.
        this.positiveText = positiveText == null ? "" : positiveText;
    }

    public int getPositiveColor() {
        return positiveColor;
    }

    public void setPositiveColor(int positiveColor) {
        this.positiveColor = positiveColor;
    }

    public Function1<Dialog, Unit> getPositiveListener() {
        return positiveListener;
    }

    public void setPositiveListener(Function1<Dialog, Unit> positiveListener) {
        this.positiveListener = positiveListener;
    }

    public CharSequence getNegativeText() {
        return negativeText;
    }

    public void setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText == null ? "" : negativeText;
    }

    public int getNegativeColor() {
        return negativeColor;
    }

    public void setNegativeColor(int negativeColor) {
        this.negativeColor = negativeColor;
    }

    public Function1<Dialog, Unit> getNegativeListener() {
        return negativeListener;
    }

    public void setNegativeListener(Function1<Dialog, Unit> negativeListener) {
        this.negativeListener = negativeListener;
    }

    public CharSequence getNeutralText() {
        return neutralText;
    }

    public void setNeutralText(CharSequence neutralText) {
        this.neutralText = neutralText == null ? "" : neutralText;
    }

    public int getNeutralColor() {
        return neutralColor;
    }

    public void setNeutralColor(int neutralColor) {
        this.neutralColor = neutralColor;
    }

    public Function1<Dialog, Unit> getNeutralListener() {
        return neutralListener;
    }

    public void setNeutralListener(Function1<Dialog, Unit> neutralListener) {
        this.neutralListener = neutralListener;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
