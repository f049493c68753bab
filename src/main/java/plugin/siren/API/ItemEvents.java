/*
 * Lets other plug-ins hook kill drops in two phases. PreLootDropEvent listeners may rename the
 * item or cancel the drop. LootDropEvent listeners are then told of drops that go ahead. Both
 * listener lists are static and only grow.
 */
package plugin.siren.API;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;
import java.util.function.*;

/** Kill drops, for other plug-ins to listen to. */
public final class ItemEvents {
    public enum LootType { CULTIVATION_CORE, BEAST_EGG }
    /** A listener may swap the item, or return false to cancel the drop. */
    public static final class PreLootDropEvent {
        public final Ref<EntityStore> killerRef;
        public final PlayerRef playerRef;
        public final LootType type;
        /**
         * Mutable so that each pre listener receives the id as changed by the listeners before it.
         */
        private String itemId;
        public PreLootDropEvent(Ref<EntityStore> killerRef, PlayerRef playerRef, LootType type, String itemId) {
            this.killerRef = killerRef;
            this.playerRef = playerRef;
            this.type = type;
            this.itemId = itemId;
        }
        public String itemId() { return itemId; }
        public void setItemId(String itemId) { this.itemId = itemId; }
    }
    public record LootDropEvent(Ref<EntityStore> killerRef, PlayerRef playerRef, LootType type, String itemId) {
    }
    private static final List<Predicate<PreLootDropEvent>> PRE_LOOT_DROP = new ArrayList<>();
    private static final List<Consumer<LootDropEvent>> LOOT_DROP = new ArrayList<>();
    public static void onPreLootDrop(Predicate<PreLootDropEvent> listener) { PRE_LOOT_DROP.add(listener); }
    public static void onLootDrop(Consumer<LootDropEvent> listener) { LOOT_DROP.add(listener); }
    /**
     * Stops at the first false and skips later listeners; an empty list allows the drop.
     */
    public static boolean firePreLootDrop(PreLootDropEvent event) { return PRE_LOOT_DROP.stream().allMatch(l -> l.test(event)); }
    public static void fireLootDrop(LootDropEvent event) { LOOT_DROP.forEach(l -> l.accept(event)); }
}
