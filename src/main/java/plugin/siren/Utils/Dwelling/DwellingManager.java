/*
 * Rolls a single spirit stone drop into a player's inventory and messages the player when one
 * lands.
 */
package plugin.siren.Utils.Dwelling;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.concurrent.ThreadLocalRandom;

import plugin.siren.Utils.CultivationManager;

/** Spirit stones, the cultivators' currency. */
public final class DwellingManager {

    public static final String SPIRIT_STONE_ITEM_ID = "Cultivation_SpiritStone";
    public static void rollSpiritStoneDrop(Store<EntityStore> store, Ref<EntityStore> ref, PlayerRef playerRef, float chance, String msgKey) {
        // A chance of 0 or less never rolls, and a chance of 1 always passes because nextFloat is
        // below 1. The message is sent only when giveItem placed the stone.
        if (chance > 0 && ThreadLocalRandom.current().nextFloat() < chance && CultivationManager.giveItem(store, ref, SPIRIT_STONE_ITEM_ID, 1)) {
            playerRef.sendMessage(Message.translation(msgKey));
        }
    }
}
