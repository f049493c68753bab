// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public record Damage(Source source, int damageCauseIndex) {
    public Source getSource() { return source; }
    public int getDamageCauseIndex() { return damageCauseIndex; }
    public interface Source {
    }
    public record EntitySource(Ref<EntityStore> ref) implements Source {
        public Ref<EntityStore> getRef() { return ref; }
    }
}
