package com.android.base.foundation.adapter;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A list-backed data holder (usually an adapter) that list screens fill and change. Every mutation
 * notifies the holder's views.
 */
public interface DataManager<T> {

    /** Appends the elements at the end. */
    void addItems(List<? extends T> elements);

    /** Inserts the element at the given index. */
    void addAt(int location, T element);

    /** Replaces the whole content. */
    void replaceAll(List<? extends T> elements);

    /** Replaces the element at the given index. */
    void replaceAt(int index, T element);

    /** Removes the first element equal to the given one; true when one was removed. */
    boolean remove(T element);

    /** Removes every element the filter accepts. */
    void removeIf(Function1<? super T, Boolean> filter);

    /** Redraws the row of the given element, if present. */
    void notifyElementChanged(T element);

    /**
     * Change the content through the methods above, which notify the views.
     */
    List<T> getList();

    /**
     * RefreshListController treats true as "show the empty or loading state".
     */
    boolean isEmpty();

}
