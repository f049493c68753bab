/*
 * Applies kill results to a cultivator's DaoComponent: karma, which in turn picks the path;
 * element affinity, with the primary element following the strongest one; and yin-yang alignment.
 * Settings are fetched from the Dao config on every call. The player is messaged when the primary
 * element or the path changes.
 */
package plugin.siren.Utils;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import javax.annotation.Nonnull;

import plugin.siren.Cultivation;
import plugin.siren.ECS.Components.*;
import plugin.siren.ECS.Dao.*;
import plugin.siren.Utils.Config.DaoConfig;

/** Karma, element affinity, yin-yang alignment and the path they set. */
public final class DaoManager {

    private static DaoConfig config() { return Cultivation.getDaoConfig().get(); }
    public static boolean isKarmaEnabled() { return config().isKarmaEnabled(); }
    @Nonnull
    public static DaoComponent getOrCreate(Store<EntityStore> store, Ref<EntityStore> ref) {
        DaoComponent dao = store.getComponent(ref, DaoComponent.getComponentType());
        // Created on first use, so callers never receive null.
        if (dao == null) store.addComponent(ref, DaoComponent.getComponentType(), dao = new DaoComponent());
        return dao;
    }
    public static void addKillKarma(DaoComponent dao, CultivationComponent comp, boolean farmed, PlayerRef playerRef) {
        dao.addKarma(farmed ? config().getFarmedKillKarma() : config().getKillKarma());
        // Re-evaluated right after karma changes, so the path and its message keep up with the new
        // total.
        refreshPath(dao, comp, playerRef);
    }
    public static void addAffinityAndDrift(DaoComponent dao, CultivationComponent comp, DaoElement element, float amount, PlayerRef playerRef) {
        dao.addAffinity(element, amount);
        DaoElement primary = dao.getPrimaryElement();
        // The test is strictly greater, so a tie keeps the current primary. With FIRE primary at
        // 3, WATER reaching 3 changes nothing, while WATER reaching 4 takes over.
        if (primary == null || dao.getAffinity(element) > dao.getAffinity(primary)) {
            dao.setPrimaryElement(element);
            playerRef.sendMessage(Message.translation("server.cultivation.dao.playerMsg.elementDrift").param("element", element.name()));
        }
    }
    /**
     * Compares the Realm ordinal with the config's integer threshold.
     */
    public static boolean isYinYangActive(CultivationComponent comp) { return comp.getRealm().ordinal() >= config().getYinYangMinRealm(); }
    /**
     * Hours 18 through 23 and 0 through 5 count as night.
     */
    public static boolean isNight(Store<EntityStore> store) { return store.getExternalData().getGameHour() < 6 || store.getExternalData().getGameHour() >= 18; }
    /** Yin moves the alignment down; a yin bias strengthens yin and weakens yang by its percent. */
    public static void shiftAlignment(DaoComponent dao, float amount, boolean yin, float yinBiasPercent) {
        // With amount 3 and a bias of 50, yin scales to 4.5 and moves alignment down by 4.5, while
        // yang scales to 1.5 and moves it up. The sum then goes through DaoComponent's clamp.
        float scaled = amount * (1f + (yin ? yinBiasPercent : -yinBiasPercent) / 100f);
        dao.setAlignment(dao.getAlignment() + (yin ? -scaled : scaled));
    }
    @Nonnull
    public static CultivationPath getPath(DaoComponent dao, CultivationComponent comp) {
        return dao.getKarma() >= config().getPathDevilKarmaThreshold() ? CultivationPath.DEVIL : CultivationPath.ORTHODOX;
    }
    public static void refreshPath(DaoComponent dao, CultivationComponent comp, PlayerRef playerRef) {
        CultivationPath path = getPath(dao, comp);
        // When the path is unchanged, no message is sent.
        if (path == dao.getPath()) return;
        dao.setPath(path);
        playerRef.sendMessage(Message.translation("server.cultivation.dao.playerMsg.pathChanged").param("path", path.name()));
    }
}
