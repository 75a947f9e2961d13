/*
 * Mutable settings that the caller's lambda fills in before the list dialog is built. The dialog
 * code reads them when it builds the sheet, except the item listener, which it looks up at tap
 * time.
 */
package com.app.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Settings of the bottom sheet list of {@link DialogManager#showBottomSheetListDialog}: a title, either text items
 * (a tap dismisses the sheet, then reports index and text) or a custom list set up by the caller, and a bottom
 * "cancel" action unless {@link #noBottomAction()} is called.
 */
public class BottomSheetListDialogBuilder {

    private final Context context;

    private CharSequence titleText = "";
    /**
     * Owned by the builder: setItems copies the entries in, so later changes to the caller's list
     * are not seen, while getItems hands out this live list.
     */
    private final List<CharSequence> items = new ArrayList<>();
    /**
     * May stay null; a tap on an item still closes the sheet.
     */
    private Function2<Integer, CharSequence, Unit> itemSelectedListener;
    /**
     * Horizontal placement of item text; vertical centring is always added when the rows are made.
     */
    private int itemGravity = Gravity.CENTER;
    private CharSequence actionText = "取消";
    private boolean showBottomAction = true;
    /**
     * When set, the caller fills the RecyclerView itself, and the items, gravity and item listener
     * are not used.
     */
    private Function2<Dialog, RecyclerView, Unit> customList;

    public BottomSheetListDialogBuilder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText == null ? "" : titleText;
    }

    public List<CharSequence> getItems() {
        return items;
    }

    public void setItems(List<? extends CharSequence> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public Function2<Integer, CharSequence, Unit> getItemSelectedListener() {
        return itemSelectedListener;
    }

    public void setItemSelectedListener(Function2<Integer, CharSequence, Unit> itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public int getItemGravity() {
        return itemGravity;
    }

    public void setItemGravity(int itemGravity) {
        this.itemGravity = itemGravity;
    }

    public CharSequence getActionText() {
        return actionText;
    }

    public void setActionText(CharSequence actionText) {
        // Null becomes empty, and an empty action text hides the bottom action just as
        // noBottomAction does.
        this.actionText = actionText == null ? "" : actionText;
    }

    public boolean isShowBottomAction() {
        return showBottomAction;
    }

    /**
     * There is no setter back to true, so once this is called the action stays hidden for this
     * builder.
     */
    public void noBottomAction() {
        this.showBottomAction = false;
    }

    public Function2<Dialog, RecyclerView, Unit> getCustomList() {
        return customList;
    }

    public void setCustomList(Function2<Dialog, RecyclerView, Unit> customList) {
        this.customList = customList;
    }
}
