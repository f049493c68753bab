/*
 * Drives deaths through the store by adding a DeathComponent, then checks karma, qi, alignment,
 * beast XP, items, messages and fired events. The configs written in load set the drop chances the
 * tests rely on to 1 and give Elves a yin bias of 50. Each test starts from two QI_CONDENSATION
 * Elf players.
 */
package plugin.siren;

import static org.junit.jupiter.api.Assertions.*;
import static plugin.siren.ECS.Components.CultivationComponent.Realm.*;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.HytaleServer;
import com.hypixel.hytale.server.core.inventory.InventoryComponent.*;
import com.hypixel.hytale.server.core.modules.entity.damage.*;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.universe.*;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.npc.entities.NPCEntity;

import java.nio.file.*;
import java.util.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import plugin.siren.API.*;
import plugin.siren.ECS.Components.*;
import plugin.siren.Utils.CultivationManager;
import plugin.siren.Utils.Duel.DuelManager;

/** Deaths as the server reports them, with every drop certain. */
class CultivationDeathSystemTest {
    final Store<EntityStore> store = new Store<>(new EntityStore());
    Ref<EntityStore> a, b;

    @BeforeEach
    void load(@TempDir Path dir) throws Exception {
        // Each "Name{...}" entry becomes Name.json holding the braces, such as DwellingConfig.json
        // containing {spiritStoneKillDropChance: 1}. A chance of 1 always passes because nextFloat
        // is below 1.
        for (String config : ("DwellingConfig{spiritStoneKillDropChance: 1};BeastConfig{eggKillDropChance: 1};SpiritCoreConfig{divineCoreDropChance: 1};"
                + "ManualConfig{manualDemonicCultivatorDropChance: 1, manualPlayerKillDropChance: 1};Race_Elf{qiAlignmentYinBiasPercent: 50}").split(";")) {
            Files.writeString(dir.resolve(config.replaceAll("\\{.*", ".json")), config.replaceAll("^\\w*", ""));
        }
        HytaleServer.loadPlugin(dir, store);
        a = player(QI_CONDENSATION);
        b = player(QI_CONDENSATION);
    }

    Ref<EntityStore> player(CultivationComponent.Realm realm) {
        Ref<EntityStore> ref = Universe.get().addPlayer(store, "P").getReference();
        store.addComponent(ref, CultivationComponent.getComponentType(), new CultivationComponent(realm, "Elf"));
        return ref;
    }

    Ref<EntityStore> npc() {
        Ref<EntityStore> npc = store.addEntity();
        store.addComponent(npc, EntityStatMap.getComponentType(), new EntityStatMap());
        // The role matches the default manualDemonicCultivatorNpcRoles.
        store.addComponent(npc, NPCEntity.getComponentType(), new NPCEntity("Demonic_Cultivator"));
        return npc;
    }

    void kill(Ref<EntityStore> victim, Ref<EntityStore> by) {
        // A null killer makes the death environmental; the cause is always Fire, which DaoElement
        // recognizes.
        Damage damage = new Damage(by == null ? null : new Damage.EntitySource(by), DamageCause.getAssetMap().getIndex("Fire"));
        store.addComponent(victim, DeathComponent.getComponentType(), new DeathComponent(damage));
    }

    <T> T get(Ref<EntityStore> ref, ComponentType<EntityStore, T> type) { return store.getComponent(ref, type); }

    /**
     * Hotbar, then storage, then the number of messages received, joined into one string for
     * compact assertions.
     */
    String items(Ref<EntityStore> ref) { return get(ref, Hotbar.getComponentType()) + "" + get(ref, Storage.getComponentType()) + get(ref, PlayerRef.getComponentType()).messages().size(); }

    @Test
    void duelEndsOnDeathAndPaysTheOpponent() {
        List<DuelEvents.DuelEndEvent> ended = new ArrayList<>();
        DuelEvents.onDuelEnd(ended::add);
        CultivationManager.giveItem(store, b, "Cultivation_SpiritStone", 8);
        UUID winner = get(a, PlayerRef.getComponentType()).getUuid(), loser = get(b, PlayerRef.getComponentType()).getUuid();
        DuelManager.startDuel(winner, loser, 5);
        // b dies twice, but the first death clears both duel entries, so only one DuelEndEvent
        // fires.
        kill(b, null);
        kill(b, null);
        assertEquals(List.of(new DuelEvents.DuelEndEvent(winner, loser, 5, DuelEvents.DuelEndReason.DEATH)), ended);
        // b had 8 stones against a wager of 5, so 5 move to a and 3 stay with b.
        assertEquals("{Cultivation_SpiritStone=5}{}1 {Cultivation_SpiritStone=3}{}1", items(a) + " " + items(b));
    }

    @Test
    void playerKillCreditsDeedsButAFarmedKillOnlyKarma() {
        CultivationComponent cultivation = get(a, CultivationComponent.getComponentType());
        // Adds 1 qi and allows the harvest only while a has no qi, so at most one harvest lands.
        DaoEvents.onPreDevilHarvest(e -> {
            e.setQi(e.qi() + 1);
            return cultivation.getQi() == 0;
        });
        DaoComponent dao = new DaoComponent();
        // Starts one below the default DEVIL threshold of 10.
        dao.addKarma(9);
        store.addComponent(a, DaoComponent.getComponentType(), dao);
        // Gives b the node "Art", the source of the manual in the item assertion below.
        store.addComponent(b, SkillTreeComponent.getComponentType(), new SkillTreeComponent(Set.of("Art")));
        for (Ref<EntityStore> victim : List.of(b, b, player(MORTAL), player(QI_CONDENSATION))) kill(victim, a);
        // 51 is one harvest of the default 50-qi reward plus the listener's 1.
        assertEquals("15.0 51.0", dao.getKarma() + " " + cultivation.getQi());
        assertEquals("{Cultivation_Manual_Art=1}{}4", items(a));
    }

    @Test
    void npcKillCreditsDeedsAndDropsIntoTheInventory() {
        store.getExternalData().setGameHour(22);
        ItemEvents.onPreLootDrop(e -> {
            e.setItemId(e.itemId() + "_X");
            // Renames every drop it sees and cancels a's drops unless they are cores.
            return e.killerRef != a || e.type == ItemEvents.LootType.CULTIVATION_CORE;
        });
        List<Object> drops = new ArrayList<>();
        ItemEvents.onLootDrop(drops::add);
        // a receives F0 to F6, and b receives the other 45, F7 to F51.
        for (int i = 0; i < 52; i++) CultivationManager.giveItem(store, i < 7 ? a : b, "F" + i, 1);
        kill(npc(), a);
        kill(npc(), b);
        // 4.5 is 3 scaled by 1.5 for the Elf yin bias of 50, and 3 equals the default
        // killYinAmount of 2 times nightKillYinMultiplier of 1.5.
        assertEquals(-4.5f, get(a, DaoComponent.getComponentType()).getAlignment());
        assertTrue(items(a).endsWith("F6=1, Cultivation_SpiritStone=1, Cultivation_Manual_Blood_Refining_Art=1}{Cultivation_DivineCore_X=1}3"));
        // b's storage ends with F51, so none of its drops were added.
        assertTrue(items(b).endsWith("F51=1}1"));
        // Only a's renamed core got past the pre listener to the LootDropEvent listeners.
        assertEquals(1, drops.size());
    }

    @Test
    void summonedBeastGainsXpFromBothKills() {
        SpiritBeastComponent beast = new SpiritBeastComponent("Fox", true);
        store.addComponent(a, SpiritBeastComponent.getComponentType(), beast);
        Ref<EntityStore> fox = npc();
        store.addComponent(fox, BeastOwnerComponent.getComponentType(), new BeastOwnerComponent(a));
        kill(npc(), fox);
        // 15 is the default 10 XP per kill times the 1.5 own-kill multiplier, earned by the fox's
        // kill.
        assertEquals("{}{}1 15.0", items(a) + " " + beast.getXp());
        for (int i = 0; i < 9; i++) kill(npc(), a);
        // Nine more kills at 10 XP each bring the total to 105; level 1 costs 100, leaving level 2
        // with 5.
        assertEquals("2 5.0", beast.getLevel() + " " + beast.getXp());
    }

    @Test
    void selfEnvironmentalAndNpcKillsEarnNothing() {
        kill(a, a);
        kill(npc(), null);
        kill(a, npc());
        // No items, no messages, and no DaoComponent was ever created for a.
        assertEquals("{}{}0 null", items(a) + " " + get(a, DaoComponent.getComponentType()));
    }
}
