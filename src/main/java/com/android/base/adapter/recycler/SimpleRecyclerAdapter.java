package com.android.base.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A single-type list adapter: {@link #provideLayout(ViewGroup, int)} gives the row either as a
 * layout id (inflated into the parent) or as a ready View, and {@link #bind(KtViewHolder, Object)}
 * fills it with its item.
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerAdapter<T, KtViewHolder> {

    public SimpleRecyclerAdapter(@NonNull Context context) {
        super(context);
    }

    public SimpleRecyclerAdapter(@NonNull Context context, List<? extends T> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public KtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Object layout = provideLayout(parent, viewType);
        View itemView;
        if (layout instanceof Integer) {
            // attachToRoot is false: RecyclerView attaches the row itself, and the parent only
            // supplies layout params.
            itemView = LayoutInflater.from(parent.getContext()).inflate((Integer) layout, parent, false);
        } else if (layout instanceof View) {
            // A View can have only one parent, so each call must return a new View.
            itemView = (View) layout;
        } else {
            // Any other return type is a programming error and fails at creation.
            throw new IllegalArgumentException("provideLayout must return a layout id or a View, not " + layout);
        }
        KtViewHolder viewHolder = new KtViewHolder(itemView);
        // Called before the holder is ever bound, so listeners can be set up once here.
        onViewHolderCreated(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull KtViewHolder viewHolder, int position) {
        bind(viewHolder, getItem(position));
    }

    /** Called once per created holder, before any bind. */
    protected void onViewHolderCreated(@NonNull KtViewHolder viewHolder) {
    }

    /** The row: an Integer layout id or a View. */
    @NonNull
    protected abstract Object provideLayout(@NonNull ViewGroup parent, int viewType);

    protected abstract void bind(@NonNull KtViewHolder viewHolder, T item);

}
