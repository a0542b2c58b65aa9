// Stands in for the game server's Rotation3f.
package com.hypixel.hytale.math.vector;

import java.io.Serializable;

public record Rotation3f(float pitch, float yaw, float roll) implements Serializable {
}
