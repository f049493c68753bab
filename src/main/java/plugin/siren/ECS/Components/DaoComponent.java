/*
 * Per-entity Dao state that DaoManager reads and changes. Karma and affinities accumulate without
 * limit, while alignment is clamped on every set.
 */
package plugin.siren.ECS.Components;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;

import plugin.siren.ECS.Dao.*;

/** A cultivator's karma, alignment (yin below 0, yang above, within -100..100), element affinities and path. */
public class DaoComponent {
    private static final ComponentType<EntityStore, DaoComponent> TYPE = new ComponentType<>();
    public static ComponentType<EntityStore, DaoComponent> getComponentType() { return TYPE; }
    private float karma, alignment;
    private final Map<DaoElement, Float> affinity = new EnumMap<>(DaoElement.class);
    /**
     * Null until set; DaoManager treats null as having no primary element yet.
     */
    private DaoElement primaryElement;
    /**
     * New components start on the ORTHODOX path.
     */
    private CultivationPath path = CultivationPath.ORTHODOX;
    public float getKarma() { return karma; }
    public void addKarma(float amount) { karma += amount; }
    public float getAlignment() { return alignment; }
    /**
     * Clamps rather than rejects, so setting -104.5 stores -100.
     */
    public void setAlignment(float alignment) { this.alignment = Math.max(-100f, Math.min(100f, alignment)); }
    /**
     * An element never touched counts as 0.
     */
    public float getAffinity(DaoElement element) { return affinity.getOrDefault(element, 0f); }
    /**
     * Adds to the stored value, starting from nothing for a new element, so repeated calls
     * accumulate.
     */
    public void addAffinity(DaoElement element, float amount) { affinity.merge(element, amount, Float::sum); }
    public DaoElement getPrimaryElement() { return primaryElement; }
    public void setPrimaryElement(DaoElement element) { primaryElement = element; }
    public CultivationPath getPath() { return path; }
    public void setPath(CultivationPath path) { this.path = path; }
}
