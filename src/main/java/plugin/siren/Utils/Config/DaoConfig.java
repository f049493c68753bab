package plugin.siren.Utils.Config;

/** Dao, karma and path settings (DaoConfig.json). */
public class DaoConfig {
    private boolean daoEnabled = true;
    private boolean karmaEnabled = true;
    private boolean pathEnabled = true;
    private int pkMinVictimRealm = 1;
    private float pkSameVictimCooldownSeconds = 300f;
    private float daoAffinityPerElementalKill = 1f;
    private boolean nightKillYinEnabled = true;
    private float killYinAmount = 2f;
    private float nightKillYinMultiplier = 1.5f;
    private int yinYangMinRealm = 1;
    private float killKarma = 1f;
    private float farmedKillKarma = 2f;
    private float pathDevilKarmaThreshold = 10f;
    private float pathDevilPkQiReward = 50f;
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
