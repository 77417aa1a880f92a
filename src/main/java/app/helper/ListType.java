/*
 * Implements ParameterizedType by hand, with List as the raw type and one type argument, the
 * element class given at construction, so that class can be chosen at run time.
 */
package app.helper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;T&gt; for Gson, given the element class.
 */
public class ListType implements ParameterizedType {
    private final Class<?> elementType;

    public ListType(Class<?> elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Null, because List has no enclosing type.
        return null;
    }
}
