package com.android.sdk.cache;

import androidx.annotation.Nullable;

import com.github.dmstocking.optional.java.util.Optional;

import java.lang.reflect.Type;

import io.reactivex.Flowable;

/**
 * A typed key-value store. Entities (any object) are kept as JSON and read back with their generic type
 * (see {@link TypeFlag}). Java, so that callers may read the generic results with the nullability they need.
 */
public interface Storage {

    /**
     * Through SharedPreferences, a null value removes the key, so getString then returns null.
     */
    void putString(String key, @Nullable String value);

    @Nullable
    String getString(String key);

    /**
     * defaultValue is returned when the key is absent.
     */
    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    void putLong(String key, long value);

    long getLong(String key, long defaultValue);

    /** Stores the entity as JSON; null removes the key. */
    void putEntity(String key, @Nullable Object entity);

    /** The entity stored under key, read as type; null when absent or unreadable. */
    @Nullable
    <T> T getEntity(String key, Type type);

    /** A Flowable that, on subscription, reads the entity (empty Optional when absent) and completes. */
    <T> Flowable<Optional<T>> flowableOptional(String key, Type type);

    /**
     * Removes the key whatever type it was written with.
     */
    void remove(String key);

    void clearAll();

}
