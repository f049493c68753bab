/*
 * Plug-in entry point. The constructor registers the five fixed configs and keeps the instance in
 * a static field. setup registers the kill-handling system, and static getters hand the configs to
 * the managers. Race configs are loaded lazily by name and cached, so every getter works only
 * after the constructor has run.
 */
package plugin.siren;

import com.hypixel.hytale.server.core.plugin.*;
import com.hypixel.hytale.server.core.util.Config;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import plugin.siren.ECS.Systems.CultivationDeathSystem;
import plugin.siren.Utils.Config.*;

/** The plug-in: its configs and its death system. */
public class Cultivation extends JavaPlugin {

    /**
     * Set in the constructor, because getRaceConfig needs it to call withConfig.
     */
    private static Cultivation instance;
    private static Config<DaoConfig> daoConfig;
    private static Config<BeastConfig> beastConfig;
    private static Config<SpiritCoreConfig> spiritCoreConfig;
    private static Config<DwellingConfig> dwellingConfig;
    private static Config<ManualConfig> manualConfig;
    /**
     * Cache of race settings, keyed by the race name exactly as given.
     */
    private final Map<String, RaceConfig> races = new ConcurrentHashMap<>();
    public Cultivation(JavaPluginInit init) {
        super(init);
        instance = this;
        daoConfig = withConfig("DaoConfig", DaoConfig.class);
        beastConfig = withConfig("BeastConfig", BeastConfig.class);
        spiritCoreConfig = withConfig("SpiritCoreConfig", SpiritCoreConfig.class);
        dwellingConfig = withConfig("DwellingConfig", DwellingConfig.class);
        manualConfig = withConfig("ManualConfig", ManualConfig.class);
    }
    @Override
    public void setup() { getEntityStoreRegistry().registerSystem(new CultivationDeathSystem()); }
    @Nonnull
    public static Config<DaoConfig> getDaoConfig() { return daoConfig; }
    @Nonnull
    public static Config<BeastConfig> getBeastConfig() { return beastConfig; }
    @Nonnull
    public static Config<SpiritCoreConfig> getSpiritCoreConfig() { return spiritCoreConfig; }
    @Nonnull
    public static Config<DwellingConfig> getDwellingConfig() { return dwellingConfig; }
    @Nonnull
    public static Config<ManualConfig> getManualConfig() { return manualConfig; }
    @Nonnull
    public static RaceConfig getRaceConfig(String race) { return instance.races.computeIfAbsent(race, r -> instance.withConfig("Race_" + r, RaceConfig.class).get()); }
}
