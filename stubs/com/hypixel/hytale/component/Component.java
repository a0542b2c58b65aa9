// Stands in for the game server's Component.
package com.hypixel.hytale.component;

public interface Component<S> {
}
