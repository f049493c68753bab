/*
 * Lets other plug-ins hook a DEVIL-path qi harvest in two phases. PreDevilHarvestEvent listeners
 * run first and may change the qi or veto the harvest. DevilHarvestEvent listeners then see the
 * settled values. Both listener lists are static, shared by every caller, and only ever grow.
 */
package plugin.siren.API;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;
import java.util.function.*;

/** DEVIL-path qi harvests, for other plug-ins to listen to. */
public final class DaoEvents {
    /** A listener may change the qi, or return false to cancel the harvest. */
    public static final class PreDevilHarvestEvent {
        public final Ref<EntityStore> killerRef;
        public final PlayerRef playerRef;
        /**
         * Mutable so that each pre listener sees the qi as left by the listeners registered before
         * it.
         */
        private float qi;
        public PreDevilHarvestEvent(Ref<EntityStore> killerRef, PlayerRef playerRef, float qi) {
            this.killerRef = killerRef;
            this.playerRef = playerRef;
            this.qi = qi;
        }
        public float qi() { return qi; }
        public void setQi(float qi) { this.qi = qi; }
    }
    public record DevilHarvestEvent(Ref<EntityStore> killerRef, PlayerRef playerRef, float qi) {
    }
    private static final List<Predicate<PreDevilHarvestEvent>> PRE_DEVIL_HARVEST = new ArrayList<>();
    private static final List<Consumer<DevilHarvestEvent>> DEVIL_HARVEST = new ArrayList<>();
    public static void onPreDevilHarvest(Predicate<PreDevilHarvestEvent> listener) { PRE_DEVIL_HARVEST.add(listener); }
    public static void onDevilHarvest(Consumer<DevilHarvestEvent> listener) { DEVIL_HARVEST.add(listener); }
    /**
     * allMatch stops at the first listener that returns false, so later listeners are not called.
     * With no listeners it returns true and the harvest goes ahead.
     */
    public static boolean firePreDevilHarvest(PreDevilHarvestEvent event) { return PRE_DEVIL_HARVEST.stream().allMatch(l -> l.test(event)); }
    public static void fireDevilHarvest(DevilHarvestEvent event) { DEVIL_HARVEST.forEach(l -> l.accept(event)); }
}
