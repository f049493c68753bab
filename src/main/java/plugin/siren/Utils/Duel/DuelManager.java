/*
 * Tracks ongoing duels in a map keyed by player UUID, with one entry per side pointing at the
 * opponent, so a duel can be found from either player. endDuel removes both sides at once. payout
 * moves the wagered spirit stones from loser to winner. sweepStale drops duels in which either
 * player is offline.
 */
package plugin.siren.Utils.Duel;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.inventory.*;
import com.hypixel.hytale.server.core.inventory.InventoryComponent.*;
import com.hypixel.hytale.server.core.universe.*;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import plugin.siren.Utils.CultivationManager;
import plugin.siren.Utils.Dwelling.DwellingManager;

/** Active duels, kept under both players, with their spirit-stone wagers. */
public final class DuelManager {

    public record Duel(UUID opponent, int wager) {
    }
    private static final Map<UUID, Duel> DUELS = new ConcurrentHashMap<>();
    public static void startDuel(UUID a, UUID b, int wager) {
        // Replaces any existing entry under either UUID.
        DUELS.put(a, new Duel(b, wager));
        DUELS.put(b, new Duel(a, wager));
    }
    @Nullable
    public static Duel endDuel(UUID uuid) {
        Duel duel = DUELS.remove(uuid);
        // Removing the opponent's entry too means a second endDuel for either side returns null,
        // so each duel ends once.
        if (duel != null) DUELS.remove(duel.opponent());
        return duel;
    }
    /** Moves up to the wager in spirit stones, when both players are online. */
    public static void payout(UUID winner, UUID loser, int wager) {
        PlayerRef winnerRef = Universe.get().getPlayer(winner), loserRef = Universe.get().getPlayer(loser);
        // If either player is offline, nothing moves.
        if (winnerRef == null || loserRef == null) return;
        Ref<EntityStore> from = loserRef.getReference(), to = winnerRef.getReference();
        ItemStack rest = new ItemStack(DwellingManager.SPIRIT_STONE_ITEM_ID, wager);
        for (InventoryComponent section : List.of(from.getStore().getComponent(from, Hotbar.getComponentType()), from.getStore().getComponent(from, Storage.getComponentType()))) {
            // Takes from the loser's hotbar first, then storage, for whatever the hotbar lacked.
            if (rest != null) rest = section.getInventory().removeItemStack(rest).getRemainder();
        }
        // Only what was removed is paid: a wager of 5 against a loser holding 3 stones takes 3 and
        // gives 3.
        int taken = wager - (rest == null ? 0 : rest.quantity());
        if (taken > 0) CultivationManager.giveItem(to.getStore(), to, DwellingManager.SPIRIT_STONE_ITEM_ID, taken);
    }
    public static void sweepStale() {
        DUELS.entrySet().removeIf(e -> Universe.get().getPlayer(e.getKey()) == null || Universe.get().getPlayer(e.getValue().opponent()) == null);
    }
}
