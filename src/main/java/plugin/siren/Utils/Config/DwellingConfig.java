/*
 * Holds the spirit stone drop chance, a probability from 0 to 1, where the default 0.25 is one in
 * four.
 */
package plugin.siren.Utils.Config;

/** Dwelling settings (DwellingConfig.json). */
public class DwellingConfig {
    private float spiritStoneKillDropChance = 0.25f;
    public float getSpiritStoneKillDropChance() { return spiritStoneKillDropChance; }
}
