/*
 * Dao, karma and path settings with their defaults, read by DaoManager through
 * Cultivation.getDaoConfig.
 */
package plugin.siren.Utils.Config;

/** Dao, karma and path settings (DaoConfig.json). */
public class DaoConfig {
    private boolean daoEnabled = true, karmaEnabled = true, pathEnabled = true, nightKillYinEnabled = true;
    /**
     * yinYangMinRealm is compared with the Realm ordinal, so the default of 1 leaves out MORTAL
     * (0) and admits QI_CONDENSATION and higher realms.
     */
    private int pkMinVictimRealm = 1, yinYangMinRealm = 1;
    private float pkSameVictimCooldownSeconds = 300, daoAffinityPerElementalKill = 1, killYinAmount = 2, nightKillYinMultiplier = 1.5f;
    /**
     * DaoManager.getPath puts a cultivator on the DEVIL path once karma reaches
     * pathDevilKarmaThreshold (10 by default). The comparison is >=, so exactly 10 counts.
     */
    private float killKarma = 1, farmedKillKarma = 2, pathDevilKarmaThreshold = 10, pathDevilPkQiReward = 50;
    public boolean isDaoEnabled() { return daoEnabled; }
    public boolean isKarmaEnabled() { return karmaEnabled; }
    public boolean isPathEnabled() { return pathEnabled; }
    public int getPkMinVictimRealm() { return pkMinVictimRealm; }
    public float getPkSameVictimCooldownSeconds() { return pkSameVictimCooldownSeconds; }
    public float getDaoAffinityPerElementalKill() { return daoAffinityPerElementalKill; }
    public boolean isNightKillYinEnabled() { return nightKillYinEnabled; }
    public float getKillYinAmount() { return killYinAmount; }
    public float getNightKillYinMultiplier() { return nightKillYinMultiplier; }
    public int getYinYangMinRealm() { return yinYangMinRealm; }
    public float getKillKarma() { return killKarma; }
    public float getFarmedKillKarma() { return farmedKillKarma; }
    public float getPathDevilKarmaThreshold() { return pathDevilKarmaThreshold; }
    public float getPathDevilPkQiReward() { return pathDevilPkQiReward; }
}
