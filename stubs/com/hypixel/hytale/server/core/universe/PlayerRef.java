// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;

public record PlayerRef(UUID uuid, String username, Ref<EntityStore> reference, List<String> messages) {
    private static final ComponentType<EntityStore, PlayerRef> TYPE = new ComponentType<>();
    public static ComponentType<EntityStore, PlayerRef> getComponentType() { return TYPE; }
    public UUID getUuid() { return uuid; }
    public String getUsername() { return username; }
    public Ref<EntityStore> getReference() { return reference; }
    public boolean isValid() { return Universe.get().getPlayer(uuid) == this; }
    public void sendMessage(Message message) {
        messages.add(message.text());
        System.out.println("[" + username + "] " + message.text());
    }
}
