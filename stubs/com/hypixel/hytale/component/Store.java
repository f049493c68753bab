// Stand-in for the game server's API.
package com.hypixel.hytale.component;

import com.hypixel.hytale.server.core.modules.entity.damage.*;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.*;

@SuppressWarnings("unchecked")
public class Store<E> {
    private final List<Map<ComponentType<E, ?>, Object>> entities = new ArrayList<>();
    private final List<DeathSystems.OnDeathSystem> systems = new ArrayList<>();
    private final E externalData;
    public Store(E externalData) { this.externalData = externalData; }
    public E getExternalData() { return externalData; }
    public Ref<E> addEntity() { entities.add(new HashMap<>()); return new Ref<>(this, entities.size() - 1); }
    boolean holds(int index) { return index < entities.size(); }
    public <T> T getComponent(Ref<E> ref, ComponentType<E, T> type) { return (T) entities.get(ref.getIndex()).get(type); }
    public void registerSystem(DeathSystems.OnDeathSystem system) { systems.add(system); }
    public <T> void addComponent(Ref<E> ref, ComponentType<E, T> type, T component) {
        entities.get(ref.getIndex()).put(type, component);
        Ref<EntityStore> entity = (Ref<EntityStore>) ref;
        for (DeathSystems.OnDeathSystem system : systems) {
            if (component instanceof DeathComponent death && system.getQuery().test(entity)) system.onComponentAdded(entity, death, entity.getStore(), new CommandBuffer<>());
        }
    }
}
