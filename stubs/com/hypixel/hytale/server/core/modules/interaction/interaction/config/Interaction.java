// Stands in for the game server's Interaction.
package com.hypixel.hytale.server.core.modules.interaction.interaction.config;

import com.hypixel.hytale.codec.TypeMapCodec;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.protocol.WaitForDataFrom;
import com.hypixel.hytale.server.core.entity.InteractionContext;

public abstract class Interaction {
    public static final TypeMapCodec<Interaction> CODEC = new TypeMapCodec<>();

    public abstract WaitForDataFrom getWaitForDataFrom();

    public abstract void run(InteractionType type, InteractionContext context);
}
