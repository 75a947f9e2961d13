/*
 * Base adapter whose list edits all go through ListAdapter's submitList, so RecyclerView changes
 * are worked out by diffing rather than by position notices. Each DataManager edit reads
 * getCurrentList, builds a new ArrayList and submits it. notifyElementChanged is the exception: it
 * only rebinds one row in place.
 */
package com.android.base.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.android.base.foundation.adapter.DataManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A {@link ListAdapter} (rows diffed on a background thread when a new list is submitted) that is
 * also a {@link DataManager}: each mutation submits a changed copy of the current list.
 */
public abstract class DiffRecyclerAdapter<T> extends ListAdapter<T, KtViewHolder> implements DataManager<T> {

    protected final Context context;

    public DiffRecyclerAdapter(@NonNull Context context, @NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        this.context = context;
    }

    @Override
    public List<T> getList() {
        return getCurrentList();
    }

    @Override
    public boolean isEmpty() {
        return getCurrentList().isEmpty();
    }

    @Override
    public void addItems(List<? extends T> elements) {
        // A new list is needed because getCurrentList is read-only, and submitting the list
        // instance already shown is ignored without a diff.
        List<T> list = new ArrayList<>(getCurrentList());
        list.addAll(elements);
        submitList(list);
    }

    @Override
    public void addAt(int location, T element) {
        List<T> list = new ArrayList<>(getCurrentList());
        // The index is clamped into 0..size: with 3 items, location 7 appends at index 3 and
        // location -1 inserts at index 0.
        list.add(Math.max(0, Math.min(location, list.size())), element);
        submitList(list);
    }

    @Override
    public void replaceAll(List<? extends T> elements) {
        // A null argument clears the adapter; otherwise the caller's list is copied, so later
        // changes to it do not alter the rows shown.
        submitList(elements == null ? null : new ArrayList<>(elements));
    }

    @Override
    public void replaceAt(int index, T element) {
        List<T> list = new ArrayList<>(getCurrentList());
        // Out-of-range indexes are ignored and nothing is submitted.
        if (index >= 0 && index < list.size()) {
            list.set(index, element);
            submitList(list);
        }
    }

    @Override
    public boolean remove(T element) {
        List<T> list = new ArrayList<>(getCurrentList());
        boolean removed = list.remove(element);
        if (removed) {
            submitList(list);
        }
        return removed;
    }

    @Override
    public void removeIf(Function1<? super T, Boolean> filter) {
        List<T> list = new ArrayList<>();
        for (T t : getCurrentList()) {
            if (!filter.invoke(t)) {
                list.add(t);
            }
        }
        // Submits only when the filter removed something, so a call that removes nothing starts no
        // diff.
        if (list.size() != getCurrentList().size()) {
            submitList(list);
        }
    }

    @Override
    public void notifyElementChanged(T element) {
        // Finds the first element equal to the argument; if there is none, nothing happens.
        int index = getCurrentList().indexOf(element);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

}
