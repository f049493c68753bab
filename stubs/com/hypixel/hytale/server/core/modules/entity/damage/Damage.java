// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public record Damage(Source getSource, int getDamageCauseIndex) {
    public interface Source {
    }
    public record EntitySource(Ref<EntityStore> getRef) implements Source {
    }
}
