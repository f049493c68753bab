/*
 * Static helpers over an entity's CultivationComponent and its inventory sections.
 */
package plugin.siren.Utils;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.inventory.*;
import com.hypixel.hytale.server.core.inventory.InventoryComponent.*;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.List;

import javax.annotation.Nonnull;

import plugin.siren.ECS.Components.CultivationComponent;

/** A cultivator's race and qi, and the items a player is given. */
public final class CultivationManager {

    @Nonnull
    public static String getRace(Store<EntityStore> store, Ref<EntityStore> ref) {
        CultivationComponent comp = store.getComponent(ref, CultivationComponent.getComponentType());
        // Entities without a cultivation component are treated as Human.
        return comp == null ? "Human" : comp.getRace();
    }
    public static void addQi(Store<EntityStore> store, Ref<EntityStore> ref, CultivationComponent comp, float qi, PlayerRef playerRef) { comp.addQi(qi); }
    /** Hotbar first, then storage; true when all were placed. */
    public static boolean giveItem(Store<EntityStore> store, Ref<EntityStore> ref, String itemId, int quantity) {
        // rest tracks what is still to be placed; null means everything fit.
        ItemStack rest = new ItemStack(itemId, quantity);
        // List.of rejects null elements, so the entity needs both Hotbar and Storage. Storage only
        // receives what the hotbar could not hold.
        for (InventoryComponent section : List.of(store.getComponent(ref, Hotbar.getComponentType()), store.getComponent(ref, Storage.getComponentType()))) {
            if (rest != null) rest = section.getInventory().addItemStack(rest).getRemainder();
        }
        // False when any of the quantity was left over.
        return rest == null;
    }
}
