package plugin.siren.ECS.Dao;

/** The elements a cultivator's Dao can lean toward. */
public enum DaoElement {
    FIRE, WATER, EARTH, METAL, WOOD;
    public static DaoElement fromDamageCauseId(String id) {
        for (DaoElement element : values()) if (element.name().equalsIgnoreCase(id)) return element;
        return null;
    }
}
