// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.inventory;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.inventory.transaction.ItemStackTransaction;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;

public abstract class InventoryComponent {
    private final ItemStack[] slots;
    InventoryComponent(int size) { slots = new ItemStack[size]; }
    public InventoryComponent getInventory() { return this; }
    public ItemStackTransaction addItemStack(ItemStack stack) {
        int slot = Arrays.asList(slots).indexOf(null);
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && slots[i].itemId().equals(stack.itemId())) slot = i;
        }
        if (slot < 0) return new ItemStackTransaction(stack);
        int held = slots[slot] == null ? 0 : slots[slot].quantity();
        slots[slot] = new ItemStack(stack.itemId(), held + stack.quantity());
        return new ItemStackTransaction(null);
    }
    public ItemStackTransaction removeItemStack(ItemStack stack) {
        int left = stack.quantity();
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null || !slots[i].itemId().equals(stack.itemId())) continue;
            int taken = Math.min(left, slots[i].quantity());
            left -= taken;
            slots[i] = taken == slots[i].quantity() ? null : new ItemStack(stack.itemId(), slots[i].quantity() - taken);
        }
        return new ItemStackTransaction(left == 0 ? null : new ItemStack(stack.itemId(), left));
    }
    @Override
    public String toString() { return Arrays.stream(slots).filter(Objects::nonNull).toList().toString(); }
    public static class Hotbar extends InventoryComponent {
        private static final ComponentType<EntityStore, Hotbar> TYPE = new ComponentType<>();
        public Hotbar() { super(9); }
        public static ComponentType<EntityStore, Hotbar> getComponentType() { return TYPE; }
    }
    public static class Storage extends InventoryComponent {
        private static final ComponentType<EntityStore, Storage> TYPE = new ComponentType<>();
        public Storage() { super(36); }
        public static ComponentType<EntityStore, Storage> getComponentType() { return TYPE; }
    }
}
