/*
 * Drop chances for the three core tiers, each a probability from 0 to 1, with the rarest tier the
 * least likely by default.
 */
package plugin.siren.Utils.Config;

/** Core drop chances on NPC kills (SpiritCoreConfig.json). */
public class SpiritCoreConfig {
    private float divineCoreDropChance = 0.01f, profoundCoreDropChance = 0.05f, spiritCoreDropChance = 0.2f;
    public float getDivineCoreDropChance() { return divineCoreDropChance; }
    public float getProfoundCoreDropChance() { return profoundCoreDropChance; }
    public float getSpiritCoreDropChance() { return spiritCoreDropChance; }
}
