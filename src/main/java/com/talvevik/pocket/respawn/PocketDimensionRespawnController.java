package com.talvevik.pocket.respawn;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.asset.type.gameplay.respawn.HomeOrSpawnPoint;
import com.hypixel.hytale.server.core.asset.type.gameplay.respawn.RespawnController;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

/**
 * Custom respawn controller for pocket dimensions.
 * When a player dies inside a pocket dimension, they respawn at their home or spawn point (HomeOrSpawnPoint).
 */
public class PocketDimensionRespawnController implements RespawnController {
    /**
     * Encodes no fields; the codec only lets configs select this controller as
     * "talvevik_PocketDimension_Exit".
     */
    public static final BuilderCodec<PocketDimensionRespawnController> CODEC =
            BuilderCodec.builder(PocketDimensionRespawnController.class, PocketDimensionRespawnController::new)
                    .build();
    // We delegate to this default controller instead of reimplementing spawning logic,
    // letting the base game handle everything
    @Nonnull
    private RespawnController fallback = HomeOrSpawnPoint.INSTANCE;

    /**
     * The fallback's future is returned unchanged, so callers see its completion or failure
     * directly. The field is never reassigned in this class, so behaviour always matches
     * HomeOrSpawnPoint.
     */
    @Nonnull
    @Override
    public CompletableFuture<Void> respawnPlayer(@Nonnull World world, @Nonnull Ref<EntityStore> plr,
            @Nonnull ComponentAccessor<EntityStore> buf) {
        return fallback.respawnPlayer(world, plr, buf);
    }
}
