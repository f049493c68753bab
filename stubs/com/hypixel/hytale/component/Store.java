// Stand-in for the game server's API.
package com.hypixel.hytale.component;

import com.hypixel.hytale.server.core.modules.entity.damage.DeathComponent;
import com.hypixel.hytale.server.core.modules.entity.damage.DeathSystems.OnDeathSystem;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;

@SuppressWarnings("unchecked")
public class Store<E> {
    private final List<Map<ComponentType<E, ?>, Object>> entities = new ArrayList<>();
    private final List<OnDeathSystem> systems = new ArrayList<>();
    private final E externalData;
    public Store(E externalData) { this.externalData = externalData; }
    public E getExternalData() { return externalData; }
    public Ref<E> addEntity() { entities.add(new HashMap<>()); return new Ref<>(this, entities.size() - 1); }
    boolean holds(int index) { return index >= 0 && index < entities.size(); }
    public <T> T getComponent(Ref<E> ref, ComponentType<E, T> type) { return (T) entities.get(ref.getIndex()).get(type); }
    public void registerSystem(OnDeathSystem system) { systems.add(system); }
    public <T> void addComponent(Ref<E> ref, ComponentType<E, T> type, T component) {
        entities.get(ref.getIndex()).put(type, component);
        Store<EntityStore> store = (Store<EntityStore>) this;
        for (OnDeathSystem system : systems) {
            if (component instanceof DeathComponent death && system.getQuery().test(store, (Ref<EntityStore>) ref)) {
                system.onComponentAdded((Ref<EntityStore>) ref, death, store, new CommandBuffer<>());
            }
        }
    }
}
