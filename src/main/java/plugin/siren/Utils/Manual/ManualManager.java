/*
 * Awards a random manual with some chance, drawing the id either from the configured pool or from
 * two given id sets. The player is messaged with the id only when the item fits.
 */
package plugin.siren.Utils.Manual;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;
import java.util.concurrent.ThreadLocalRandom;

import plugin.siren.Cultivation;
import plugin.siren.Utils.CultivationManager;

/** Manual drops: item {@code Cultivation_Manual_<id>} for a random id of a pool. */
public final class ManualManager {

    public static void rollAndAward(Store<EntityStore> store, Ref<EntityStore> ref, PlayerRef playerRef, float chance, String msgKey) {
        award(store, ref, playerRef, chance, List.of(Cultivation.getManualConfig().get().getManualDropPool().split("\\s*,\\s*")), msgKey);
    }
    public static void rollAndAwardFromKnowledge(Store<EntityStore> store, Ref<EntityStore> ref, PlayerRef playerRef, float chance,
                                                 Set<String> practiced, Set<String> nodes, String msgKey) {
        // Both sets are joined into one list, so an id found in both appears twice and is twice as
        // likely.
        List<String> pool = new ArrayList<>(practiced);
        pool.addAll(nodes);
        award(store, ref, playerRef, chance, pool, msgKey);
    }
    private static void award(Store<EntityStore> store, Ref<EntityStore> ref, PlayerRef playerRef, float chance, List<String> pool, String msgKey) {
        // Nothing happens for an empty pool or a chance of 0 or less; otherwise the roll succeeds
        // with probability chance.
        if (pool.isEmpty() || chance <= 0 || ThreadLocalRandom.current().nextFloat() >= chance) return;
        // Each list entry is equally likely.
        String id = pool.get(ThreadLocalRandom.current().nextInt(pool.size()));
        if (CultivationManager.giveItem(store, ref, "Cultivation_Manual_" + id, 1)) {
            playerRef.sendMessage(Message.translation(msgKey).param("manual", id));
        }
    }
}
