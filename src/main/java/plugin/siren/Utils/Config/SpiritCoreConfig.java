package plugin.siren.Utils.Config;

/** Core drop chances on NPC kills (SpiritCoreConfig.json). */
public class SpiritCoreConfig {
    private float divineCoreDropChance = 0.01f;
    private float profoundCoreDropChance = 0.05f;
    private float spiritCoreDropChance = 0.2f;
    public float getDivineCoreDropChance() { return divineCoreDropChance; }
    public float getProfoundCoreDropChance() { return profoundCoreDropChance; }
    public float getSpiritCoreDropChance() { return spiritCoreDropChance; }
}
