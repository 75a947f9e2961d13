package com.android.sdk.cache;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type at run time, as Gson's TypeToken does: {@code new TypeFlag<List<Image>>() {}.getType()}.
 */
public abstract class TypeFlag<T> {

    private final Type type;

    protected TypeFlag() {
        // For an anonymous subclass, this is TypeFlag<X> with X as written at the creation site.
        Type superclass = getClass().getGenericSuperclass();
        // A raw subclass gives a plain Class here and fails at construction, not on a later read.
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeFlag must be created as an anonymous subclass with a type argument");
        }
        // Keeps the full type, e.g. List<Image> with its argument, which a Class cannot express.
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }

}
