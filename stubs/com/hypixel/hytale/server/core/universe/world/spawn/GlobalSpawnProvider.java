// Stands in for the game server's GlobalSpawnProvider.
package com.hypixel.hytale.server.core.universe.world.spawn;

import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.server.core.universe.world.World;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public record GlobalSpawnProvider(Transform spawnPoint) implements ISpawnProvider {
    @Override
    public CompletableFuture<Transform> getSpawnPointAsync(World world, UUID playerUuid) { return CompletableFuture.completedFuture(new Transform(spawnPoint)); }
}
