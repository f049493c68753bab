/*
 * Adds XP to a spirit beast and levels it up while it can afford the next level, messaging the
 * owner once for each level gained.
 */
package plugin.siren.Utils.Beast;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import javax.annotation.Nullable;

import plugin.siren.Cultivation;
import plugin.siren.ECS.Components.SpiritBeastComponent;

/** Spirit beast XP and levels. */
public final class BeastManager {

    public static boolean isEnabled() { return Cultivation.getBeastConfig().get().isBeastEnabled(); }
    /** Each level costs beastXpPerLevel × the level it leaves. */
    public static void addXp(Store<EntityStore> store, Ref<EntityStore> ownerRef, SpiritBeastComponent beast, float xp, @Nullable PlayerRef ownerPlayerRef) {
        float perLevel = Cultivation.getBeastConfig().get().getBeastXpPerLevel();
        beast.setXp(beast.getXp() + xp);
        // Loops to allow several levels at once. At 100 per level, level 1 with 205 XP pays 100 to
        // reach level 2, and the 105 left is short of the 200 that level 2 costs. A zero or
        // negative rate would match forever, which the perLevel > 0 guard prevents.
        while (perLevel > 0 && beast.getXp() >= perLevel * beast.getLevel()) {
            beast.setXp(beast.getXp() - perLevel * beast.getLevel());
            beast.setLevel(beast.getLevel() + 1);
            if (ownerPlayerRef != null) ownerPlayerRef.sendMessage(Message.translation("server.cultivation.beast.playerMsg.levelUp").param("level", "" + beast.getLevel()));
        }
    }
}
