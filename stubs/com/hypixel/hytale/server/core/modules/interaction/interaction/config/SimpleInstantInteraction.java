// Stands in for the game server's SimpleInstantInteraction.
package com.hypixel.hytale.server.core.modules.interaction.interaction.config;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.modules.interaction.interaction.CooldownHandler;

public abstract class SimpleInstantInteraction extends Interaction {
    public static final BuilderCodec<SimpleInstantInteraction> CODEC = BuilderCodec.builder(SimpleInstantInteraction.class, null).build();

    @Override
    public void run(InteractionType type, InteractionContext context) { firstRun(type, context, new CooldownHandler()); }

    protected abstract void firstRun(InteractionType type, InteractionContext context, CooldownHandler cooldownHandler);
}
