// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;

public record PlayerRef(UUID getUuid, String getUsername, Ref<EntityStore> getReference, List<String> messages) {
    private static final ComponentType<EntityStore, PlayerRef> TYPE = new ComponentType<>();
    public static ComponentType<EntityStore, PlayerRef> getComponentType() { return TYPE; }
    public boolean isValid() { return Universe.get().getPlayer(getUuid) == this; }
    public void sendMessage(Message message) {
        messages.add(message.text());
        System.out.println("[" + getUsername + "] " + message.text());
    }
}
