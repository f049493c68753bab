package plugin.siren;

import static org.junit.jupiter.api.Assertions.*;
import static plugin.siren.ECS.Components.CultivationComponent.Realm.*;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.server.core.HytaleServer;
import com.hypixel.hytale.server.core.inventory.*;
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
import plugin.siren.Utils.Duel.DuelManager;

/** Deaths as the server reports them, to the plug-in as the server loads it, with every drop certain. */
class CultivationDeathSystemTest {
    final Store<EntityStore> store = new Store<>(new EntityStore());
    PlayerRef a, b;

    @BeforeEach
    void load(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("DwellingConfig.json"), "{spiritStoneKillDropChance: 1}");
        Files.writeString(dir.resolve("BeastConfig.json"), "{eggKillDropChance: 1}");
        Files.writeString(dir.resolve("SpiritCoreConfig.json"), "{divineCoreDropChance: 1}");
        Files.writeString(dir.resolve("ManualConfig.json"), "{manualDemonicCultivatorDropChance: 1, manualPlayerKillDropChance: 1}");
        Files.writeString(dir.resolve("Race_Elf.json"), "{qiAlignmentYinBiasPercent: 50}");
        HytaleServer.loadPlugin(dir, store);
        a = player(QI_CONDENSATION);
        b = player(QI_CONDENSATION);
    }

    PlayerRef player(CultivationComponent.Realm realm) {
        PlayerRef player = Universe.get().addPlayer(store, "P");
        store.addComponent(player.getReference(), CultivationComponent.getComponentType(), new CultivationComponent(realm, "Elf"));
        return player;
    }

    Ref<EntityStore> npc() {
        Ref<EntityStore> npc = store.addEntity();
        store.addComponent(npc, EntityStatMap.getComponentType(), new EntityStatMap());
        store.addComponent(npc, NPCEntity.getComponentType(), new NPCEntity("Demonic_Cultivator"));
        return npc;
    }

    void kill(Ref<EntityStore> victim, Ref<EntityStore> by) {
        Damage damage = new Damage(by == null ? null : new Damage.EntitySource(by), DamageCause.getAssetMap().getIndex("Fire"));
        store.addComponent(victim, DeathComponent.getComponentType(), new DeathComponent(damage));
    }

    <T> T get(PlayerRef player, ComponentType<EntityStore, T> type) { return store.getComponent(player.getReference(), type); }

    String state(PlayerRef player) { return get(player, Hotbar.getComponentType()) + "" + get(player, Storage.getComponentType()) + player.messages(); }

    @Test
    void deathEndsTheDuelAndPaysTheOpponentEvenWithNoKiller() {
        List<DuelEvents.DuelEndEvent> ended = new ArrayList<>();
        DuelEvents.onDuelEnd(ended::add);
        get(b, Storage.getComponentType()).addItemStack(new ItemStack("Cultivation_SpiritStone", 8));
        DuelManager.startDuel(a.getUuid(), b.getUuid(), 5);
        kill(b.getReference(), null);
        kill(b.getReference(), null);
        assertEquals(List.of(new DuelEvents.DuelEndEvent(a.getUuid(), b.getUuid(), 5, DuelEvents.DuelEndReason.DEATH)), ended);
        assertEquals("[5 Cultivation_SpiritStone][][You won the duel: P has fallen.]", state(a));
        assertEquals("[][3 Cultivation_SpiritStone][You died and lost the duel to P.]", state(b));
    }

    @Test
    void playerKillCreditsKarmaDeedsDevilQiAndAManualButAFarmedKillOnlyKarma() {
        DaoEvents.onPreDevilHarvest(e -> {
            e.setQi(e.qi() + 1);
            return get(a, DaoComponent.getComponentType()).getKarma() < 11;
        });
        store.addComponent(a.getReference(), DaoComponent.getComponentType(), new DaoComponent());
        get(a, DaoComponent.getComponentType()).addKarma(9);
        store.addComponent(b.getReference(), SkillTreeComponent.getComponentType(), new SkillTreeComponent(Set.of("Art")));
        for (PlayerRef victim : List.of(b, b, player(MORTAL), player(QI_CONDENSATION))) kill(victim.getReference(), a.getReference());
        assertEquals(9 + 1 + 2 + 2 + 1, get(a, DaoComponent.getComponentType()).getKarma());
        assertEquals(-6, get(a, DaoComponent.getComponentType()).getAlignment());
        assertEquals(51, get(a, CultivationComponent.getComponentType()).getQi());
        assertEquals("[1 Cultivation_Manual_Art][][Your karma sets you on the DEVIL path., Your Dao drifts toward FIRE., "
            + "You harvested 51 qi from your victim., You took a manual from the fallen cultivator: Art.]", state(a));
    }

    @Test
    void npcKillCreditsDeedsAndDropsToTheHotbarThenStorageButNotWhenBothAreFull() {
        store.getExternalData().setGameHour(22);
        ItemEvents.onPreLootDrop(e -> {
            e.setItemId(e.itemId() + "_X");
            return e.playerRef != a || e.type == ItemEvents.LootType.CULTIVATION_CORE;
        });
        for (int i = 0; i < 52; i++) (i < 16 ? get(i < 7 ? a : b, Hotbar.getComponentType()) : get(b, Storage.getComponentType())).addItemStack(new ItemStack("F" + i, 1));
        kill(npc(), a.getReference());
        kill(npc(), b.getReference());
        assertEquals(-4.5f, get(a, DaoComponent.getComponentType()).getAlignment());
        assertTrue(state(a).endsWith("F6, 1 Cultivation_SpiritStone, 1 Cultivation_Manual_Blood_Refining_Art][1 Cultivation_DivineCore_X][Your Dao drifts toward FIRE., "
            + "You found a spirit stone on the body., The demonic cultivator carried a manual: Blood_Refining_Art.]"));
        assertTrue(state(b).endsWith("F51][Your Dao drifts toward FIRE.]"));
    }

    @Test
    void summonedBeastGainsXpFromItsOwnKillWithoutDropsAndFromItsOwnersKills() {
        SpiritBeastComponent beast = new SpiritBeastComponent("Fox", true);
        store.addComponent(a.getReference(), SpiritBeastComponent.getComponentType(), beast);
        Ref<EntityStore> fox = npc();
        store.addComponent(fox, BeastOwnerComponent.getComponentType(), new BeastOwnerComponent(a.getReference()));
        kill(npc(), fox);
        assertEquals(15, beast.getXp());
        assertEquals("[][][Your Dao drifts toward FIRE.]", state(a));
        for (int i = 0; i < 9; i++) kill(npc(), a.getReference());
        assertEquals(2, beast.getLevel());
        assertEquals(5, beast.getXp());
    }

    @Test
    void selfKillEnvironmentalDeathAndNpcKillerEarnNothing() {
        kill(a.getReference(), a.getReference());
        kill(npc(), null);
        kill(a.getReference(), npc());
        assertNull(get(a, DaoComponent.getComponentType()));
        assertEquals("[][][]", state(a));
    }
}
