// Stand-in for the game server's API.
package com.hypixel.hytale.component;

public record Ref<E>(Store<E> getStore, int getIndex) {
    public boolean isValid() { return getStore.holds(getIndex); }
}
