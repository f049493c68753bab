// Stand-in for the game server's API.
package com.hypixel.hytale.component.query;

import com.hypixel.hytale.component.*;

import java.util.Arrays;

public record Query<E>(ComponentType<E, ?>... types) {
    @SafeVarargs
    public static <E> Query<E> and(ComponentType<E, ?>... types) { return new Query<>(types); }
    public boolean test(Ref<E> ref) { return Arrays.stream(types).allMatch(type -> ref.getStore().getComponent(ref, type) != null); }
}
