/*
 * Per-race settings, loaded and cached by Cultivation.getRaceConfig.
 */
package plugin.siren.Utils.Config;

/** A race's settings (Race_<race>.json). */
public class RaceConfig {
    /**
     * Defaults to 0, meaning no bias.
     */
    private float qiAlignmentYinBiasPercent;
    public float getQiAlignmentYinBiasPercent() { return qiAlignmentYinBiasPercent; }
}
