// Stands in for the game server's Transform.
package com.hypixel.hytale.math.vector;

import org.joml.Vector3d;

import java.io.Serializable;

public record Transform(Vector3d position, Rotation3f rotation) implements Serializable {
    public Transform(Transform other) { this(new Vector3d(other.position), other.rotation); }

    public Vector3d getPosition() { return this.position; }
}
