/*
 * Manages each player's pocket dimension world, named "pocket-dimension-" followed by the player's
 * UUID. Entering first migrates any loaded legacy world named after the username. It then finds
 * the dimension in memory or on disk, or creates it with a fixed config, records the world being
 * left in the player's PocketDimensionComponent, and starts an async transfer. Leaving reads that
 * recorded world UUID, falls back to the default world, and transfers back. Both directions place
 * the player at their stored last position in the target world, or at its spawn point when none is
 * stored.
 */
package com.talvevik.pocket.utils;

import com.hypixel.hytale.builtin.hytalegenerator.plugin.HandleProvider;
import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.math.vector.Rotation3f;
import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.protocol.GameMode;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.entity.entities.player.data.PlayerWorldData;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.WorldConfig;
import com.hypixel.hytale.server.core.universe.world.spawn.FitToHeightMapSpawnProvider;
import com.hypixel.hytale.server.core.universe.world.spawn.GlobalSpawnProvider;
import com.hypixel.hytale.server.core.universe.world.spawn.ISpawnProvider;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.core.universe.world.worldgen.provider.IWorldGenProvider;
import com.hypixel.hytale.server.core.util.io.FileUtil;
import com.talvevik.pocket.component.PocketDimensionComponent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.joml.Vector3d;

public class DimensionUtils {
    private static final HytaleLogger LOGGER = HytaleLogger.forEnclosingClass();
    public static final String DIMENSION_PREFIX = "pocket-dimension-";
    /**
     * get creates the instance on first use and it is kept afterwards; the class holds no other
     * state.
     */
    private static DimensionUtils instance;

    private DimensionUtils() {
    }

    public static DimensionUtils get() {
        if (instance == null) {
            instance = new DimensionUtils();
        }
        return instance;
    }

    // Check if a given world name belongs to a pocket dimension
    public boolean isInDimension(String worldName) {
        // A case-sensitive prefix test: "pocket-dimension-<uuid>" is a dimension and
        // "Pocket-Dimension-x" is not. A null name throws NullPointerException.
        return worldName.startsWith(DIMENSION_PREFIX);
    }

    // Transfer a player into their own pocket dimension
    public void transferToDimension(PlayerRef plrRef, Ref<EntityStore> ref, Player plr, CommandBuffer<EntityStore> buf,
            Transform currTransform, World currWorld) {
        // Before checking for the new dimension, we check if the old one exists
        migrateLegacyDimension(plrRef);
        String dimensionName = DIMENSION_PREFIX + plrRef.getUuid();

        CompletableFuture<World> dimensionWorld;
        try {
            dimensionWorld = getOrCreateDimension(dimensionName, plrRef.getUuid());
        } catch (Exception e) {
            // Only exceptions thrown while building the future are caught here. In that case the
            // player stays where they are and no return world is recorded.
            LOGGER.atWarning().log("can't load dimension world: %s", e.getMessage());
            return;
        }

        PocketDimensionComponent dimComp = buf.ensureAndGetComponent(ref, PocketDimensionComponent.TYPE);
        // The return world is recorded before the transfer starts and overwritten on every entry,
        // so it always names the world the player most recently left to enter a dimension.
        dimComp.setReturnWorldUuid(currWorld.getWorldConfig().getUuid());

        Universe.transferPlayerAsync(plrRef, currWorld, dimensionWorld, targetWorld -> getLastPosition(plr, plrRef, targetWorld));
    }

    // Gather a player's last position in a given world
    private CompletableFuture<Transform> getLastPosition(Player plr, PlayerRef plrRef, World world) {
        PlayerWorldData plrCfg = plr.getPlayerConfigData().getPerWorldData(world.getName());
        Transform lastPos = plrCfg.getLastPosition();
        // A stored last position takes priority, so returning to a world puts the player back
        // where they were rather than at spawn.
        if (lastPos != null) {
            return CompletableFuture.completedFuture(lastPos);
        }

        ISpawnProvider spawnProvider = world.getWorldConfig().getSpawnProvider();
        if (spawnProvider != null) {
            return spawnProvider.getSpawnPointAsync(world, plrRef.getUuid());
        }

        // With neither a stored position nor a spawn provider, the returned future completes
        // exceptionally, with the world's name in the message.
        return CompletableFuture.failedFuture(
                new IllegalStateException("World '" + world.getName() + "' has no configured SpawnProvider!")
        );
    }

    // Transfer a player out of a pocket dimension to their last world
    public void transferToLastWorld(PlayerRef plrRef, Ref<EntityStore> ref, Player plr, CommandBuffer<EntityStore> buf,
            Transform currTransform, World currWorld) {
        Universe universe = Universe.get();
        PocketDimensionComponent dimComp = buf.ensureAndGetComponent(ref, PocketDimensionComponent.TYPE);
        UUID lastWorldUuid = dimComp.getReturnWorldUuid();
        World lastWorld = universe.getWorld(lastWorldUuid);

        // When getWorld returns null, for example because the recorded world has been removed, the
        // player goes to the universe's default world instead.
        if (lastWorld == null) {
            lastWorld = universe.getDefaultWorld();
        }

        CompletableFuture<World> lastWorldFuture = CompletableFuture.completedFuture(lastWorld);

        Universe.transferPlayerAsync(plrRef, currWorld, lastWorldFuture, targetWorld -> getLastPosition(plr, plrRef, targetWorld));
    }

    private void migrateLegacyDimension(PlayerRef plrRef) {
        Universe universe = Universe.get();

        // The legacy name uses the username and the new name uses the UUID, so
        // "pocket-dimension-<name>" becomes "pocket-dimension-<uuid>". Both paths are resolved up
        // front for the file checks below.
        String oldName = DIMENSION_PREFIX + plrRef.getUsername();
        Path oldPath = universe.validateWorldPath(oldName);

        String newName = DIMENSION_PREFIX + plrRef.getUuid();
        Path newPath = universe.validateWorldPath(newName);

        // Do not perform any actions if the old dimension isn't loaded
        World world = universe.getWorld(oldName);
        // Only a legacy world that is currently loaded triggers anything; a legacy folder that is
        // only on disk is left untouched.
        if (world == null) {
            return;
        }

        universe.removeWorld(oldName);
        LOGGER.atInfo().log("Removed legacy dimension world");

        // new dimension checks will take care of loading stuff here
        if (!Files.exists(oldPath) || Files.exists(newPath)) {
            // If the UUID-named folder already exists, the legacy folder stays where it is and the
            // existing dimension is used.
            return;
        }

        // Create a backup of the old folder in the saves
        Path backupPath = oldPath.resolveSibling("backup-" + oldPath.getFileName());
        // The backup sits next to the legacy folder, as "backup-pocket-dimension-<name>". The copy
        // runs first, so a failed copy also skips the move.
        try {
            FileUtil.copyDirectory(oldPath, backupPath);
            // Move old to new
            Files.move(oldPath, newPath, StandardCopyOption.ATOMIC_MOVE);
            LOGGER.atInfo().log("Migrated legacy dimension. From %s to %s. Backup created at %s", oldPath, newPath, backupPath);

        } catch (Exception e) {
            // Failures are only logged, and the transfer still goes on with whatever world
            // getOrCreateDimension finds.
            LOGGER.atWarning().withCause(e).log("Failed to rename legacy dimension folder");
        }
    }

    /**
     * The lookup order is loaded worlds, then worlds loadable from disk, then a new world, so a
     * fresh config is used only when neither lookup finds the dimension.
     */
    public CompletableFuture<World> getOrCreateDimension(String dimensionName, UUID playerUuid) {
        Universe universe = Universe.get();

        // check in-memory
        LOGGER.atInfo().log("getting %s dimension from memory", dimensionName);
        World activeWorld = universe.getWorld(dimensionName);
        if (activeWorld != null) {
            return CompletableFuture.completedFuture(activeWorld);
        }

        // check disk
        LOGGER.atInfo().log("getting %s dimension from disk", dimensionName);
        if (universe.isWorldLoadable(dimensionName)) {
            return universe.loadWorld(dimensionName);
        }

        // create it if not found
        LOGGER.atInfo().log("creating %s dimension", dimensionName);
        WorldConfig cfg = makeDimensionConfig(playerUuid);
        return universe.makeWorld(dimensionName, universe.validateWorldPath(dimensionName), cfg);
    }

    private WorldConfig makeDimensionConfig(UUID playerUuid) {
        WorldConfig config = new WorldConfig();
        // Each newly created dimension gets a random world UUID, which the return component later
        // stores and resolves.
        config.setUuid(UUID.randomUUID());
        // Uses the first eight characters of the player UUID: "123e4567-e89b-..." gives "Pocket
        // Dimension (123e4567)".
        config.setDisplayName("Pocket Dimension (" + playerUuid.toString().substring(0, 8) + ")");
        config.setGameMode(GameMode.Adventure);
        config.setPvpEnabled(false);
        config.setFallDamageEnabled(false);
        config.setSpawningNPC(true);
        config.setGameplayConfig("GameplayConfig_Pocket_Dimension");

        // world generator using the Pocket_Dimension world structure
        @SuppressWarnings("unchecked")
        BuilderCodec<IWorldGenProvider> codec =
                (BuilderCodec<IWorldGenProvider>) IWorldGenProvider.CODEC.getCodecFor("HytaleGenerator");
        // The generator codec's default value is cast to HandleProvider and pointed at the
        // "Pocket_Dimension" structure. The cast throws ClassCastException if that default is a
        // different type.
        HandleProvider provider = (HandleProvider) codec.getDefaultValue();
        provider.setWorldStructureName("Pocket_Dimension");
        config.setWorldGenProvider(provider);

        // the spawn height is fitted to the height map, so y starts at the lowest value
        Transform spawn = new Transform(
                new Vector3d(0.5, Integer.MIN_VALUE, 0.5),
                new Rotation3f(0.0f, 0.0f, 0.0f));
        // x and z of 0.5 put the spawn at the centre of the block in the origin column, inside a
        // global provider that the height-map wrapper adjusts.
        config.setSpawnProvider(new FitToHeightMapSpawnProvider(new GlobalSpawnProvider(spawn)));

        // persistence
        config.setCanSaveChunks(true);
        config.setSaveNewChunks(true);
        config.setSavingPlayers(true);
        config.setDeleteOnRemove(false);
        config.setDeleteOnUniverseStart(false);

        config.setTicking(true);
        config.setCompassUpdating(true);
        config.setGameTime(Instant.parse("0001-01-01T07:00:00Z"));
        return config;
    }
}
