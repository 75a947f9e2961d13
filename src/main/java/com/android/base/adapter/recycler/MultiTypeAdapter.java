package com.android.base.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter whose rows have different types: each item class is registered with the
 * {@link ItemViewBinder} that creates and binds its rows. An item is dispatched to the binder of its
 * exact class, or else to the first registered class it is an instance of.
 */
public class MultiTypeAdapter extends RecyclerAdapter<Object, RecyclerView.ViewHolder> {

    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> mBinders = new ArrayList<>();
    private LayoutInflater mInflater;

    public MultiTypeAdapter(@NonNull Context context) {
        super(context);
    }

    public MultiTypeAdapter(@NonNull Context context, List<?> initial) {
        super(context, initial);
    }

    /** Registers (or replaces) the binder of an item class. */
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        // The binder can reach the adapter's list before any row is created.
        binder.setDataManager(this);
        // Registering a class again keeps its index, so view types already handed out stay valid.
        int index = mClasses.indexOf(clazz);
        if (index >= 0) {
            mBinders.set(index, binder);
        } else {
            mClasses.add(clazz);
            mBinders.add(binder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the binder's index, so the order of registration decides the view
        // types.
        return indexOfType(getItem(position));
    }

    private int indexOfType(Object item) {
        // An exact match wins. A subclass with its own binder is not taken by a superclass
        // registered earlier.
        int index = mClasses.indexOf(item.getClass());
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < mClasses.size(); i++) {
            if (mClasses.get(i).isInstance(item)) {
                return i;
            }
        }
        // An item of an unregistered class fails when its row is laid out.
        throw new IllegalStateException("No ItemViewBinder registered for " + item.getClass().getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is made once, from the first parent's context.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        return mBinders.get(viewType).onCreateViewHolder(mInflater, parent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's view type picks the same binder that created it.
        ItemViewBinder binder = mBinders.get(holder.getItemViewType());
        binder.onBindViewHolder(holder, getItem(position));
    }

}
