// Stand-in for the game server's API.
package com.hypixel.hytale.server.core;

import com.google.gson.JsonParser;
import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.inventory.InventoryComponent.*;
import com.hypixel.hytale.server.core.modules.entity.damage.*;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.plugin.*;
import com.hypixel.hytale.server.core.universe.*;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.npc.entities.NPCEntity;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import plugin.siren.ECS.Components.CultivationComponent;

public final class HytaleServer {
    public static void loadPlugin(Path dataFolder, Store<EntityStore> store) throws Exception {
        String main = JsonParser.parseReader(new InputStreamReader(HytaleServer.class.getResourceAsStream("/manifest.json"))).getAsJsonObject().get("Main").getAsString();
        ((JavaPlugin) Class.forName(main).getConstructor(JavaPluginInit.class).newInstance(new JavaPluginInit(dataFolder, store))).setup();
    }
    public static void main(String[] args) throws Exception {
        Store<EntityStore> store = new Store<>(new EntityStore());
        loadPlugin(Path.of("mods", "Cultivation"), store);
        store.getExternalData().setGameHour(22);
        List<Ref<EntityStore>> players = List.of(Universe.get().addPlayer(store, "Lin").getReference(), Universe.get().addPlayer(store, "Wei").getReference());
        for (Ref<EntityStore> ref : players) store.addComponent(ref, CultivationComponent.getComponentType(), new CultivationComponent(CultivationComponent.Realm.QI_CONDENSATION, "Human"));
        Ref<EntityStore> npc = store.addEntity();
        store.addComponent(npc, EntityStatMap.getComponentType(), new EntityStatMap());
        store.addComponent(npc, NPCEntity.getComponentType(), new NPCEntity("Demonic_Cultivator"));
        for (Ref<EntityStore> victim : List.of(npc, players.get(1))) {
            store.addComponent(victim, DeathComponent.getComponentType(), new DeathComponent(new Damage(new Damage.EntitySource(players.get(0)), DamageCause.getAssetMap().getIndex("Fire"))));
        }
        for (Ref<EntityStore> ref : players) {
            System.out.println(store.getComponent(ref, PlayerRef.getComponentType()).getUsername() + ": hotbar " + store.getComponent(ref, Hotbar.getComponentType()) + ", storage " + store.getComponent(ref, Storage.getComponentType()));
        }
    }
}
