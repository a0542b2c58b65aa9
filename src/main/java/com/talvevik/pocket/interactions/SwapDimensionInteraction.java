/*
 * Handles a server-side instant interaction that moves the acting player into their pocket
 * dimension or back out of it. firstRun reads the Player, PlayerRef and TransformComponent of the
 * acting entity through the context's command buffer, and stops with a warning if any of them is
 * missing. It then asks DimensionUtils whether the current world's name marks a pocket dimension
 * and calls the matching transfer method.
 */
package com.talvevik.pocket.interactions;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.math.vector.Transform;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.protocol.WaitForDataFrom;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.interaction.interaction.CooldownHandler;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.SimpleInstantInteraction;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.talvevik.pocket.utils.DimensionUtils;

import javax.annotation.Nonnull;

/**
 * Toggles the player between their own pocket dimension and the world they entered it from;
 * registered as "talvevik_PocketDimension_Swap".
 */
public class SwapDimensionInteraction extends SimpleInstantInteraction {
    public static final BuilderCodec<SwapDimensionInteraction> CODEC =
            BuilderCodec.<SwapDimensionInteraction>builder(SwapDimensionInteraction.class, SwapDimensionInteraction::new, SimpleInstantInteraction.CODEC)
                    .build();

    private static final HytaleLogger LOGGER = HytaleLogger.forEnclosingClass();

    public SwapDimensionInteraction() {
    }

    @Nonnull
    @Override
    public WaitForDataFrom getWaitForDataFrom() {
        return WaitForDataFrom.Server;
    }

    @Override
    protected void firstRun(@Nonnull InteractionType type, @Nonnull InteractionContext ctx, @Nonnull CooldownHandler cooldownHandler) {
        Ref<EntityStore> ref = ctx.getEntity();
        // A stale or removed entity reference ends the interaction silently, with no log entry.
        if (!ref.isValid()) return;

        CommandBuffer<EntityStore> buf = ctx.getCommandBuffer();
        if (buf == null) {
            LOGGER.atWarning().log("CommandBuffer is null");
            return;
        }

        Player plr = buf.getComponent(ref, Player.getComponentType());
        if (plr == null) {
            LOGGER.atWarning().log("Interaction entity is not a player");
            return;
        }

        PlayerRef plrRef = buf.getComponent(ref, PlayerRef.getComponentType());
        if (plrRef == null) {
            LOGGER.atWarning().log("PlayerRef is missing");
            return;
        }


        TransformComponent transform = buf.getComponent(ref, TransformComponent.getComponentType());
        if (transform == null) {
            LOGGER.atWarning().log("Missing TransformComponent for dimension swap interaction");
            return;
        }

        // The world taken from the buffer's external data is the one that both the prefix check
        // and the transfer methods treat as the player's current world.
        World world = buf.getExternalData().getWorld();

        Transform currTransform = new Transform(transform.getTransform());
        DimensionUtils dimUtils = DimensionUtils.get();

        // The choice rests only on the world name. Any name starting with "pocket-dimension-"
        // sends the player back to the recorded return world, and every other world sends them
        // into their own dimension. Using the swap inside another player's dimension therefore
        // leads out, not into one's own.
        if (dimUtils.isInDimension(world.getName())) {
            dimUtils.transferToLastWorld(plrRef, ref, plr, buf, currTransform, world);
            return;
        }

        dimUtils.transferToDimension(plrRef, ref, plr, buf, currTransform, world);
    }
}
