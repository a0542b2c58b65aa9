// Stands in for the game server's PlayerRef.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.UUID;

public record PlayerRef(Ref<EntityStore> reference, UUID uuid, String username) {
    private static final ComponentType<EntityStore, PlayerRef> TYPE = new ComponentType<>(null);

    public static ComponentType<EntityStore, PlayerRef> getComponentType() { return TYPE; }

    public Ref<EntityStore> getReference() { return this.reference; }

    public UUID getUuid() { return this.uuid; }

    public String getUsername() { return this.username; }
}
