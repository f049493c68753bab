// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.modules.entity.damage;

import java.util.*;

public record DamageCause(String getId) {
    private static final AssetMap ASSETS = new AssetMap();
    public static AssetMap getAssetMap() { return ASSETS; }
    public static class AssetMap {
        private final List<DamageCause> causes = new ArrayList<>();
        public DamageCause getAsset(int index) { return index < causes.size() ? causes.get(index) : null; }
        public int getIndex(String id) {
            if (!causes.contains(new DamageCause(id))) causes.add(new DamageCause(id));
            return causes.indexOf(new DamageCause(id));
        }
    }
}
