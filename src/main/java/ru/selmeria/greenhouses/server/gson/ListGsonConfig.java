/*
 * Keeps a JSON config as a list of clazz values held in one list object.
 */
package ru.selmeria.greenhouses.server.gson;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

import ru.selmeria.greenhouses.server.gson.type.CollectionType;

public class ListGsonConfig<T> extends GsonConfig<List<T>> {

    private final List<T> values = Lists.newArrayList();

    public ListGsonConfig(String name, Class<T> clazz) {
        super(name, new CollectionType<>(List.class, clazz));
    }

    @Override
    public void saveDataToJson() throws IOException {
        toJson(values);
    }

    @Override
    public void loadDataFromJson() throws IOException {
        // The list is refilled in place, so references from getValues stay current, and a null
        // read leaves it empty.
        values.clear();
        List<T> read = fromJson();
        if (read != null) values.addAll(read);
    }

    public List<T> getValues() {
        return values;
    }
}
