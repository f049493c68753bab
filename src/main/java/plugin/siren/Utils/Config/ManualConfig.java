/*
 * Manual drop settings with their defaults; both chances are probabilities from 0 to 1.
 */
package plugin.siren.Utils.Config;

/** Manual drop settings (ManualConfig.json); role names and the drop pool are comma-separated. */
public class ManualConfig {
    private float manualDemonicCultivatorDropChance = 0.25f, manualPlayerKillDropChance = 0.1f;
    /**
     * ManualManager splits the pool on commas and drops the whitespace around them, so "A, B"
     * gives the ids A and B.
     */
    private String manualDemonicCultivatorNpcRoles = "Demonic_Cultivator", manualDropPool = "Blood_Refining_Art";
    public float getManualDemonicCultivatorDropChance() { return manualDemonicCultivatorDropChance; }
    public String getManualDemonicCultivatorNpcRoles() { return manualDemonicCultivatorNpcRoles; }
    public float getManualPlayerKillDropChance() { return manualPlayerKillDropChance; }
    public String getManualDropPool() { return manualDropPool; }
}
