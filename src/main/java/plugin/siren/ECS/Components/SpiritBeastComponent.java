/*
 * Per-player beast state. Which beast it is and whether it is summoned are fixed at creation,
 * while BeastManager.addXp changes the level and XP.
 */
package plugin.siren.ECS.Components;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/** A player's spirit beast (none when beastId is null), its level and XP. */
public class SpiritBeastComponent {
    private static final ComponentType<EntityStore, SpiritBeastComponent> TYPE = new ComponentType<>();
    public static ComponentType<EntityStore, SpiritBeastComponent> getComponentType() { return TYPE; }
    private final String beastId;
    private final boolean summoned;
    /**
     * Starts at level 1, so the first level-up costs one full beastXpPerLevel.
     */
    private int level = 1;
    /**
     * XP carried toward the next level; addXp subtracts each level's cost as it is spent.
     */
    private float xp;
    public SpiritBeastComponent(String beastId, boolean summoned) {
        this.beastId = beastId;
        this.summoned = summoned;
    }
    public boolean hasBeast() { return beastId != null; }
    public boolean isSummoned() { return summoned; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public float getXp() { return xp; }
    public void setXp(float xp) { this.xp = xp; }
}
