// Stands in for the game server's WaitForDataFrom.
package com.hypixel.hytale.protocol;

public enum WaitForDataFrom {
    Server
}
