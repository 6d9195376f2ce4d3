/*
 * Reads and writes one JSON config file per subclass through a single shared Gson instance.
 * register(dir) sets the file to name plus .json inside dir, has the subclass write its data if
 * the file does not exist yet, then has it load the file. fromJson and toJson are the helpers
 * subclasses call, and both need register to have run first. Any IOException during registration
 * is logged, not thrown.
 */
package ru.selmeria.greenhouses.server.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.module.ConditionModule;
import ru.selmeria.greenhouses.common.data.module.Module;
import ru.selmeria.greenhouses.common.data.module.PercentModule;
import ru.selmeria.greenhouses.server.gson.adapter.FlowerFuelAdapter;
import ru.selmeria.greenhouses.server.gson.adapter.FluidStackAdapter;
import ru.selmeria.greenhouses.server.gson.adapter.ItemAdapter;
import ru.selmeria.greenhouses.server.gson.adapter.ItemStackAdapter;

public abstract class GsonConfig<T> {
    
    public static final String JSON_EXT = ".json";

    public static final String CHANCE_NAME = "chance";
    public static final String CONDITION_NAME = "condition";

    /**
     * Module values are written with a type label, chance or condition, so they read back as
     * PercentModule or ConditionModule; only these two subtypes are registered.
     */
    private static final RuntimeTypeAdapterFactory<Module> MODULES = RuntimeTypeAdapterFactory.of(Module.class)
            .registerSubtype(PercentModule.class, CHANCE_NAME)
            .registerSubtype(ConditionModule.class, CONDITION_NAME);

    /**
     * The adapters handle FluidStack, Item, ItemStack and Flower.Fuel values wherever they appear
     * in config data; output is pretty-printed.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(FluidStack.class, FluidStackAdapter.INSTANCE)
            .registerTypeAdapter(Item.class, ItemAdapter.INSTANCE)
            .registerTypeAdapter(ItemStack.class, ItemStackAdapter.INSTANCE)
            .registerTypeAdapter(Flower.Fuel.class, FlowerFuelAdapter.INSTANCE)
            .registerTypeAdapterFactory(MODULES)
            .setPrettyPrinting().create();

    private Path configFile;
    private final String name;

    /**
     * Full generic type passed to Gson, so the element types of collections survive erasure.
     */
    private final Type type;

    public void register(Path dir) {
        this.configFile = dir.resolve(name + JSON_EXT);
        try {
            if (Files.notExists(configFile)) {
                saveDataToJson();
            }
            loadDataFromJson();
        } catch (IOException e) {
            Greenhouses.INSTANCE.logger.error(e);
        }
    }

    public T fromJson() throws IOException {
        String json = readFileToString(configFile);
        return GSON.fromJson(json, type);
    }

    public void toJson(T data) throws IOException {
        String json = GSON.toJson(data, type);
        // Files.write with no options creates the file or truncates an existing one; reading and
        // writing both use UTF-8.
        Files.write(configFile, json.getBytes(StandardCharsets.UTF_8));
    }

    public abstract void saveDataToJson() throws IOException;
    public abstract void loadDataFromJson() throws IOException;

    private String readFileToString(Path path) throws IOException {
        byte[] bytes = Files.readAllBytes(path);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    protected GsonConfig(String name, Type type) {
        this.name = name;
        this.type = type;
    }
    
}
