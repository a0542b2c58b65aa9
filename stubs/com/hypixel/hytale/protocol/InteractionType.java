// Stands in for the game server's InteractionType.
package com.hypixel.hytale.protocol;

public enum InteractionType {
    Use
}
