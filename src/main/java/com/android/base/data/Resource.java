package com.android.base.data;

import androidx.annotation.Nullable;

import java.util.NoSuchElementException;

/**
 * The state of a piece of data being loaded: loading, success (maybe with data) or error. Immutable.
 * Java, so that callers may read isSuccess/isError/isLoading both as properties and as functions.
 */
public class Resource<T> {

    /**
     * Kept private; callers read the status through isSuccess, isError and isLoading.
     */
    private enum Status {
        LOADING, SUCCESS, ERROR
    }

    private final Status status;
    private final T data;
    private final Throwable error;

    /**
     * Private, so only the factories build instances. Data comes only with SUCCESS and an error
     * only with ERROR.
     */
    private Resource(Status status, @Nullable T data, @Nullable Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * Success without data: hasData is false and data() throws.
     */
    public static <T> Resource<T> success() {
        return new Resource<>(Status.SUCCESS, null, null);
    }

    /**
     * The error is stored as given. UIKit substitutes a cause when it is null.
     */
    public static <T> Resource<T> error(Throwable error) {
        return new Resource<>(Status.ERROR, null, error);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null);
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    public boolean isError() {
        return status == Status.ERROR;
    }

    public boolean isLoading() {
        return status == Status.LOADING;
    }

    /** The data, or null. */
    @Nullable
    public T get() {
        return data;
    }

    /** The data; throws when there is none. */
    public T data() {
        // A success made with null data also throws here, because null and no data are the same.
        if (data == null) {
            throw new NoSuchElementException("Resource has no data: " + this);
        }
        return data;
    }

    public boolean hasData() {
        return data != null;
    }

    /** The error of an error state (null otherwise). */
    public Throwable error() {
        return error;
    }

    @Override
    public String toString() {
        // Includes the data's own toString.
        return "Resource{" + status + ", data=" + data + ", error=" + error + '}';
    }
}
