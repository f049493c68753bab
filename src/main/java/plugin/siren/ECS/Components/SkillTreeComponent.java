/*
 * Component wrapping the set of a cultivator's unlocked skill-tree node ids, looked up through its
 * static component type.
 */
package plugin.siren.ECS.Components;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.Set;

/** The skill-tree nodes a cultivator has unlocked. */
public record SkillTreeComponent(Set<String> unlockedNodeIds) {
    private static final ComponentType<EntityStore, SkillTreeComponent> TYPE = new ComponentType<>();
    /**
     * The one shared type under which stores find this component.
     */
    public static ComponentType<EntityStore, SkillTreeComponent> getComponentType() { return TYPE; }
    public Set<String> getUnlockedNodeIds() { return unlockedNodeIds; }
}
