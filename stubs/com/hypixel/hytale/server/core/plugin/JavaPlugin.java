// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.core.util.Config;

public abstract class JavaPlugin {
    private final JavaPluginInit init;
    protected JavaPlugin(JavaPluginInit init) { this.init = init; }
    public abstract void setup();
    public Store<EntityStore> getEntityStoreRegistry() { return init.store(); }
    public <T> Config<T> withConfig(String name, Class<T> type) { return new Config<>(init.dataFolder().resolve(name + ".json"), type); }
}
