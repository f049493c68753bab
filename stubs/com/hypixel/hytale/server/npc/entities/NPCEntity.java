// Stand-in for the game server's API.
package com.hypixel.hytale.server.npc.entities;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public record NPCEntity(String getRoleName) {
    private static final ComponentType<EntityStore, NPCEntity> TYPE = new ComponentType<>();
    public static ComponentType<EntityStore, NPCEntity> getComponentType() { return TYPE; }
}
