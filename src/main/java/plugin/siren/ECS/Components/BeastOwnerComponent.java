package plugin.siren.ECS.Components;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/** Marks a spirit beast with the player that owns it. */
public record BeastOwnerComponent(Ref<EntityStore> ownerRef) {
    private static final ComponentType<EntityStore, BeastOwnerComponent> TYPE = new ComponentType<>();
    public static ComponentType<EntityStore, BeastOwnerComponent> getComponentType() { return TYPE; }
    public Ref<EntityStore> getOwnerRef() { return ownerRef; }
}
