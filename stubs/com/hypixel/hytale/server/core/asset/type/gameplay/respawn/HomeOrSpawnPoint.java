// Stands in for the game server's HomeOrSpawnPoint.
package com.hypixel.hytale.server.core.asset.type.gameplay.respawn;

import com.hypixel.hytale.component.ComponentAccessor;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.concurrent.CompletableFuture;

public class HomeOrSpawnPoint implements RespawnController {
    public static final HomeOrSpawnPoint INSTANCE = new HomeOrSpawnPoint();

    @Override
    public CompletableFuture<Void> respawnPlayer(World world, Ref<EntityStore> player, ComponentAccessor<EntityStore> accessor) {
        return world.getWorldConfig().getSpawnProvider()
                .getSpawnPointAsync(world, accessor.getComponent(player, PlayerRef.getComponentType()).getUuid())
                .thenAccept(accessor.getComponent(player, TransformComponent.getComponentType())::setTransform);
    }
}
