package ru.selmeria.greenhouses.server.gson.type;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

// The parameterized type of a collection, such as List<Flower>, with which Gson reads and writes a config.
public class CollectionType<T> implements ParameterizedType {
    private final Class<? extends Collection> rawType;
    private final Class<T> elementType;

    public CollectionType(Class<? extends Collection> rawType, Class<T> elementType) {
        this.rawType = rawType;
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // Exactly one type argument, so this describes only single-element collections such as
        // List<Flower>.
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        // Has no owner, so the raw type is treated as a top-level class.
        return null;
    }
}
