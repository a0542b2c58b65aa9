// Stands in for the game server's Universe; each world is a folder holding its saved config.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.math.vector.Rotation3f;
import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.WorldConfig;
import com.hypixel.hytale.server.core.universe.world.spawn.GlobalSpawnProvider;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import org.apache.commons.io.FileUtils;
import org.joml.Vector3d;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public class Universe {
    private static final HytaleLogger LOGGER = HytaleLogger.forEnclosingClass();
    private static Universe instance;
    private final Map<String, World> worlds = new HashMap<>();
    private final Path folder;

    private Universe(Path folder) { this.folder = folder; }

    public static Universe get() { return instance; }

    /** Loads every world saved in the folder; makes the default world when there is none. */
    public static Universe start(Path folder) throws IOException {
        instance = new Universe(Files.createDirectories(folder));
        for (String name : folder.toFile().list()) {
            if (instance.isWorldLoadable(name)) instance.loadWorld(name).join();
        }
        if (instance.getDefaultWorld() == null) {
            WorldConfig config = new WorldConfig();
            config.setSpawnProvider(new GlobalSpawnProvider(new Transform(new Vector3d(0, World.GROUND_HEIGHT, 0), new Rotation3f(0, 0, 0))));
            instance.makeWorld("default", instance.validateWorldPath("default"), config).join();
        }
        return instance;
    }

    public World getWorld(String name) { return worlds.get(name); }

    public World getWorld(UUID uuid) {
        return worlds.values().stream().filter(world -> world.getWorldConfig().getUuid().equals(uuid)).findFirst().orElse(null);
    }

    public World getDefaultWorld() { return worlds.get("default"); }

    public Path validateWorldPath(String name) { return folder.resolve(name); }

    public boolean isWorldLoadable(String name) { return !worlds.containsKey(name) && Files.exists(validateWorldPath(name).resolve("config.ser")); }

    public CompletableFuture<World> loadWorld(String name) {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(validateWorldPath(name).resolve("config.ser")))) {
            return CompletableFuture.completedFuture(addWorld(name, (WorldConfig) in.readObject()));
        } catch (IOException | ClassNotFoundException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    public CompletableFuture<World> makeWorld(String name, Path path, WorldConfig config) {
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(Files.createDirectories(path).resolve("config.ser")))) {
            out.writeObject(config);
        } catch (IOException e) {
            return CompletableFuture.failedFuture(e);
        }
        return CompletableFuture.completedFuture(addWorld(name, config));
    }

    private World addWorld(String name, WorldConfig config) {
        worlds.put(name, new World(name, config));
        return worlds.get(name);
    }

    public void removeWorld(String name) {
        World world = worlds.remove(name);
        if (world != null && world.getWorldConfig().isDeleteOnRemove()) FileUtils.deleteQuietly(validateWorldPath(name).toFile());
    }

    /** Moves the player once the target world and the position there are known, keeping its position in the world left. */
    public static CompletableFuture<Void> transferPlayerAsync(PlayerRef playerRef, World from, CompletableFuture<World> target,
            Function<World, CompletableFuture<Transform>> position) {
        Ref<EntityStore> ref = playerRef.getReference();
        TransformComponent current = ref.getComponent(TransformComponent.getComponentType());
        return target.thenCompose(world -> position.apply(world).thenAccept(transform -> {
            ref.getComponent(Player.getComponentType()).getPlayerConfigData().getPerWorldData(from.getName()).setLastPosition(new Transform(current.getTransform()));
            ref.setStore(world.getEntityStore());
            current.setTransform(transform);
        })).whenComplete((result, error) -> { if (error != null) LOGGER.atWarning().withCause(error).log("Failed to transfer %s", playerRef.getUsername()); });
    }
}
