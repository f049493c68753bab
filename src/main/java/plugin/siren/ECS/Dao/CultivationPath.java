package plugin.siren.ECS.Dao;

/** A cultivator's path, set by karma. */
public enum CultivationPath {
    ORTHODOX, DEVIL
}
