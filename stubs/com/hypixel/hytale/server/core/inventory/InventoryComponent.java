// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.inventory;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.inventory.transaction.ItemStackTransaction;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;

public abstract class InventoryComponent {
    private final Map<String, Integer> stacks = new LinkedHashMap<>();
    private final int slots;
    InventoryComponent(int slots) { this.slots = slots; }
    public InventoryComponent getInventory() { return this; }
    public ItemStackTransaction addItemStack(ItemStack stack) {
        if (stacks.size() == slots && !stacks.containsKey(stack.itemId())) return new ItemStackTransaction(stack);
        stacks.merge(stack.itemId(), stack.quantity(), Integer::sum);
        return new ItemStackTransaction(null);
    }
    public ItemStackTransaction removeItemStack(ItemStack stack) {
        int left = stack.quantity() - stacks.getOrDefault(stack.itemId(), 0);
        if (left < 0) stacks.put(stack.itemId(), -left);
        else stacks.remove(stack.itemId());
        return new ItemStackTransaction(left > 0 ? new ItemStack(stack.itemId(), left) : null);
    }
    @Override
    public String toString() { return stacks.toString(); }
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
