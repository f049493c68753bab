// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.inventory.InventoryComponent.*;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;

public class Universe {
    private static final Universe INSTANCE = new Universe();
    private final Map<UUID, PlayerRef> players = new HashMap<>();
    public static Universe get() { return INSTANCE; }
    public PlayerRef getPlayer(UUID uuid) { return players.get(uuid); }
    public PlayerRef addPlayer(Store<EntityStore> store, String name) {
        Ref<EntityStore> ref = store.addEntity();
        PlayerRef player = new PlayerRef(UUID.randomUUID(), name, ref, new ArrayList<>());
        store.addComponent(ref, Player.getComponentType(), new Player());
        store.addComponent(ref, PlayerRef.getComponentType(), player);
        store.addComponent(ref, EntityStatMap.getComponentType(), new EntityStatMap());
        store.addComponent(ref, Hotbar.getComponentType(), new Hotbar());
        store.addComponent(ref, Storage.getComponentType(), new Storage());
        players.put(player.getUuid(), player);
        return player;
    }
}
