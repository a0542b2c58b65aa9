// Stands in for the game server's CooldownHandler; it keeps no cooldowns.
package com.hypixel.hytale.server.core.modules.interaction.interaction;

public class CooldownHandler {
}
