// Stand-in for the game server's API.
package com.hypixel.hytale.component;

public class Ref<E> {
    private final Store<E> store;
    private final int index;
    public Ref(Store<E> store, int index) { this.store = store; this.index = index; }
    public Store<E> getStore() { return store; }
    public int getIndex() { return index; }
    public boolean isValid() { return store.holds(index); }
}
