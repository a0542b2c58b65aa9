// Stands in for the game server's FitToHeightMapSpawnProvider.
package com.hypixel.hytale.server.core.universe.world.spawn;

import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.server.core.universe.world.World;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public record FitToHeightMapSpawnProvider(ISpawnProvider spawnProvider) implements ISpawnProvider {
    @Override
    public CompletableFuture<Transform> getSpawnPointAsync(World world, UUID playerUuid) {
        return spawnProvider.getSpawnPointAsync(world, playerUuid).thenApply(spawn -> {
            spawn.getPosition().y = World.GROUND_HEIGHT;
            return spawn;
        });
    }
}
