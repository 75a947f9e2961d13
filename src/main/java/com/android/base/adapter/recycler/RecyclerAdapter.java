/*
 * Holds a private copy of the rows and turns each list change into the narrowest RecyclerView
 * notification it can: a range insert, a single insert, change or removal, or a full data-set
 * change for a clear-and-refill or a filtered removal. Reads go through getList(), while the
 * mutating methods write mData directly.
 */
package com.android.base.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.foundation.adapter.DataManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A RecyclerView adapter backed by a list, that is also the list's {@link DataManager}: every
 * mutation notifies the RecyclerView. Subclasses that keep their rows elsewhere override
 * {@link #getList()}, {@link #getItem(int)} and {@link #getItemCount()}.
 * <p>
 * It declares no addAll / replaceList / getDataList: subclasses declare those with their own element
 * types.
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements DataManager<T> {

    protected final Context context;

    protected List<T> mData;

    public RecyclerAdapter(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerAdapter(@NonNull Context context, List<? extends T> data) {
        this.context = context;
        // The rows are copied into a new ArrayList, so later changes to the caller's list do not
        // reach the adapter; null starts with an empty list.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    @Override
    public int getItemCount() {
        // Reads go through getList() so that a subclass keeping its rows elsewhere is counted and
        // indexed from that list.
        return getList().size();
    }

    public T getItem(int position) {
        return getList().get(position);
    }

    @Override
    public List<T> getList() {
        return mData;
    }

    @Override
    public boolean isEmpty() {
        return getList().isEmpty();
    }

    @Override
    public void addItems(List<? extends T> elements) {
        // Null or empty input changes nothing and sends no notification.
        if (elements == null || elements.isEmpty()) {
            return;
        }
        // The old size is where the new block starts: with 3 rows and 2 added, rows 3 and 4 are
        // reported as inserted.
        int start = mData.size();
        mData.addAll(elements);
        notifyItemRangeInserted(start, elements.size());
    }

    @Override
    public void addAt(int location, T element) {
        // An out-of-range location appends: with 4 rows, location 9 or -1 becomes 4.
        if (location < 0 || location > mData.size()) {
            location = mData.size();
        }
        mData.add(location, element);
        notifyItemInserted(location);
    }

    @Override
    public void replaceAll(List<? extends T> elements) {
        // Null input just clears the list; either way every row is rebound.
        mData.clear();
        if (elements != null) {
            mData.addAll(elements);
        }
        notifyDataSetChanged();
    }

    @Override
    public void replaceAt(int index, T element) {
        // An index outside the list appends instead: with 2 rows, replaceAt(5, x) adds x at
        // position 2 and reports an insert.
        if (index >= 0 && index < mData.size()) {
            mData.set(index, element);
            notifyItemChanged(index);
        } else {
            addAt(mData.size(), element);
        }
    }

    @Override
    public boolean remove(T element) {
        // Matching uses equals, so only the first equal element is removed.
        int index = mData.indexOf(element);
        if (index < 0) {
            return false;
        }
        mData.remove(index);
        notifyItemRemoved(index);
        return true;
    }

    @Override
    public void removeIf(Function1<? super T, Boolean> filter) {
        boolean removed = false;
        // Removing through the iterator avoids a ConcurrentModificationException, and one full
        // refresh is sent only if at least one row went.
        for (Iterator<T> iterator = mData.iterator(); iterator.hasNext(); ) {
            if (filter.invoke(iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        if (removed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyElementChanged(T element) {
        // Lookup uses equals on getList(); an element not in the list sends no notification.
        int index = getList().indexOf(element);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

}
