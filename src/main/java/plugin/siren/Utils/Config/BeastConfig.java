/*
 * Spirit beast settings with their defaults, read through Cultivation.getBeastConfig.
 */
package plugin.siren.Utils.Config;

/** Spirit beast settings (BeastConfig.json). */
public class BeastConfig {
    private boolean beastEnabled = true;
    /**
     * beastXpPerLevel is multiplied by the current level in BeastManager.addXp. eggKillDropChance
     * is a probability from 0 to 1.
     */
    private float beastXpPerKill = 10, beastXpOwnKillMultiplier = 1.5f, beastXpPerLevel = 100, eggKillDropChance = 0.1f;
    public boolean isBeastEnabled() { return beastEnabled; }
    public float getBeastXpPerKill() { return beastXpPerKill; }
    public float getBeastXpOwnKillMultiplier() { return beastXpOwnKillMultiplier; }
    public float getBeastXpPerLevel() { return beastXpPerLevel; }
    public float getEggKillDropChance() { return eggKillDropChance; }
}
