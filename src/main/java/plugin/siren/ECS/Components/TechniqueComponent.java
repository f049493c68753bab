/*
 * Component wrapping the set of technique ids a cultivator has learned, registered under a single
 * static component type.
 */
package plugin.siren.ECS.Components;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.Set;

/** The techniques a cultivator has learned. */
public record TechniqueComponent(Set<String> learnedTechniqueIds) {
    private static final ComponentType<EntityStore, TechniqueComponent> TYPE = new ComponentType<>();
    /**
     * Shared key used in store lookups for this component.
     */
    public static ComponentType<EntityStore, TechniqueComponent> getComponentType() { return TYPE; }
    public Set<String> getLearnedTechniqueIds() { return learnedTechniqueIds; }
}
