// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.inventory.transaction;

import com.hypixel.hytale.server.core.inventory.ItemStack;

public record ItemStackTransaction(ItemStack getRemainder) {
}
