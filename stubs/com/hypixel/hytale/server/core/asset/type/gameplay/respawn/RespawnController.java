// Stands in for the game server's RespawnController.
package com.hypixel.hytale.server.core.asset.type.gameplay.respawn;

import com.hypixel.hytale.codec.TypeMapCodec;
import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.concurrent.CompletableFuture;

public interface RespawnController {
    TypeMapCodec<RespawnController> CODEC = new TypeMapCodec<>();

    CompletableFuture<Void> respawnPlayer(World world, Ref<EntityStore> player, ComponentAccessor<EntityStore> accessor);
}
