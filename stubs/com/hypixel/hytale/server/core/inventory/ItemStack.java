// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.inventory;

public record ItemStack(String itemId, int quantity) {
    @Override
    public String toString() { return quantity + " " + itemId; }
}
