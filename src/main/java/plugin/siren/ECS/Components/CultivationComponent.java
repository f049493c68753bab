/*
 * Per-entity cultivation state: a realm and race fixed at creation, plus qi that only addQi
 * changes.
 */
package plugin.siren.ECS.Components;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/** A cultivator's realm, race and qi. */
public class CultivationComponent {
    /**
     * Order matters because ordinals are compared with numeric realm settings: MORTAL is 0 and
     * QI_CONDENSATION is 1.
     */
    public enum Realm { MORTAL, QI_CONDENSATION, FOUNDATION_ESTABLISHMENT, CORE_FORMATION, NASCENT_SOUL }
    private static final ComponentType<EntityStore, CultivationComponent> TYPE = new ComponentType<>();
    public static ComponentType<EntityStore, CultivationComponent> getComponentType() { return TYPE; }
    private final Realm realm;
    private final String race;
    private float qi;
    public CultivationComponent(Realm realm, String race) {
        this.realm = realm;
        this.race = race;
    }
    public Realm getRealm() { return realm; }
    public String getRace() { return race; }
    public float getQi() { return qi; }
    /**
     * Qi starts at 0 and has no cap or floor, so a negative amount lowers it.
     */
    public void addQi(float amount) { qi += amount; }
}
