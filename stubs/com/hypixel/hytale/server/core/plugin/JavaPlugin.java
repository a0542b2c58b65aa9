// Stands in for the game server's JavaPlugin.
package com.hypixel.hytale.server.core.plugin;

import com.google.gson.JsonParser;
import com.hypixel.hytale.codec.TypeMapCodec;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.Component;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.io.InputStreamReader;

public abstract class JavaPlugin {
    protected JavaPlugin(JavaPluginInit init) {
    }

    /** Reads manifest.json at the class path's root, builds the class it names as Main and runs its setup(). */
    public static JavaPlugin load(ClassLoader loader) throws Exception {
        String main = JsonParser.parseReader(new InputStreamReader(loader.getResourceAsStream("manifest.json")))
                .getAsJsonObject().get("Main").getAsString();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getConstructor(JavaPluginInit.class).newInstance(new JavaPluginInit());
        plugin.setup();
        return plugin;
    }

    protected abstract void setup();

    public <T> TypeMapCodec<T> getCodecRegistry(TypeMapCodec<T> codec) { return codec; }

    public ComponentRegistry getEntityStoreRegistry() { return new ComponentRegistry(); }

    public static class ComponentRegistry {
        public <T extends Component<EntityStore>> ComponentType<EntityStore, T> registerComponent(Class<T> type, String id, BuilderCodec<T> codec) {
            return new ComponentType<>(codec::getDefaultValue);
        }
    }
}
