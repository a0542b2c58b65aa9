// Stands in for the game server's PlayerWorldData.
package com.hypixel.hytale.server.core.entity.entities.player.data;

import com.hypixel.hytale.math.vector.Transform;

public class PlayerWorldData {
    private Transform lastPosition;

    public Transform getLastPosition() { return this.lastPosition; }

    public void setLastPosition(Transform lastPosition) { this.lastPosition = lastPosition; }
}
