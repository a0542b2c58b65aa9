// Stands in for the game server's InteractionContext.
package com.hypixel.hytale.server.core.entity;

import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public record InteractionContext(Ref<EntityStore> entity, CommandBuffer<EntityStore> commandBuffer) {
    public Ref<EntityStore> getEntity() { return this.entity; }

    public CommandBuffer<EntityStore> getCommandBuffer() { return this.commandBuffer; }
}
