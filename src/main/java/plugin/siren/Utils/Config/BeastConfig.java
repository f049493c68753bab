package plugin.siren.Utils.Config;

/** Spirit beast settings (BeastConfig.json). */
public class BeastConfig {
    private boolean beastEnabled = true;
    private float beastXpPerKill = 10f;
    private float beastXpOwnKillMultiplier = 1.5f;
    private float beastXpPerLevel = 100f;
    private float eggKillDropChance = 0.1f;
    public boolean isBeastEnabled() { return beastEnabled; }
    public float getBeastXpPerKill() { return beastXpPerKill; }
    public float getBeastXpOwnKillMultiplier() { return beastXpOwnKillMultiplier; }
    public float getBeastXpPerLevel() { return beastXpPerLevel; }
    public float getEggKillDropChance() { return eggKillDropChance; }
}
