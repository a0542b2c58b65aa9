// Stands in for the game server's ISpawnProvider.
package com.hypixel.hytale.server.core.universe.world.spawn;

import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.server.core.universe.world.World;

import java.io.Serializable;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public interface ISpawnProvider extends Serializable {
    CompletableFuture<Transform> getSpawnPointAsync(World world, UUID playerUuid);
}
