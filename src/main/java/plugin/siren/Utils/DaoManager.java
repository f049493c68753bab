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
        if (dao == null) {
            dao = new DaoComponent();
            store.addComponent(ref, DaoComponent.getComponentType(), dao);
        }
        return dao;
    }
    public static void addKillKarma(DaoComponent dao, CultivationComponent comp, boolean farmed, PlayerRef playerRef) {
        dao.addKarma(farmed ? config().getFarmedKillKarma() : config().getKillKarma());
        refreshPath(dao, comp, playerRef);
    }
    /** When the strongest element changes, it becomes the primary one and the player is told. */
    public static void addAffinityAndDrift(DaoComponent dao, CultivationComponent comp, DaoElement element, float amount, PlayerRef playerRef) {
        dao.addAffinity(element, amount);
        DaoElement strongest = dao.getPrimaryElement() == null ? element : dao.getPrimaryElement();
        for (DaoElement other : DaoElement.values()) {
            if (dao.getAffinity(other) > dao.getAffinity(strongest)) strongest = other;
        }
        if (strongest != dao.getPrimaryElement()) {
            dao.setPrimaryElement(strongest);
            playerRef.sendMessage(Message.translation("server.cultivation.dao.playerMsg.elementDrift").param("element", strongest.name()));
        }
    }
    public static boolean isYinYangActive(CultivationComponent comp) { return comp.getRealm().ordinal() >= config().getYinYangMinRealm(); }
    public static boolean isNight(Store<EntityStore> store) {
        int hour = store.getExternalData().getGameHour();
        return hour < 6 || hour >= 18;
    }
    /** Yin moves the alignment down, yang up; a yin bias strengthens yin and weakens yang by its percent. */
    public static void shiftAlignment(DaoComponent dao, float amount, boolean yin, float yinBiasPercent) {
        float scaled = amount * (1f + (yin ? yinBiasPercent : -yinBiasPercent) / 100f);
        dao.setAlignment(dao.getAlignment() + (yin ? -scaled : scaled));
    }
    @Nonnull
    public static CultivationPath getPath(DaoComponent dao, CultivationComponent comp) {
        return dao.getKarma() >= config().getPathDevilKarmaThreshold() ? CultivationPath.DEVIL : CultivationPath.ORTHODOX;
    }
    public static void refreshPath(DaoComponent dao, CultivationComponent comp, PlayerRef playerRef) {
        CultivationPath path = getPath(dao, comp);
        if (path == dao.getPath()) return;
        dao.setPath(path);
        playerRef.sendMessage(Message.translation("server.cultivation.dao.playerMsg.pathChanged").param("path", path.name()));
    }
}
