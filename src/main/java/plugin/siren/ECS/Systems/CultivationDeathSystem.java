/*
 * Runs when an entity with stats dies, settles any duel the victim was in, and hands out kill
 * rewards to the player behind the kill. onComponentAdded finds the killer, passes credit from a
 * killing spirit beast to its owner, and then splits into two flows. Player victims go through the
 * anti-farm check, karma, Dao deeds, devil-path qi and a manual roll. Other victims get Dao deeds
 * and, unless a beast landed the blow, rolls for spirit stones, eggs, manuals and cores. The only
 * state shared across calls is the static map of recent player kills that isFarmedKill reads and
 * updates.
 */
package plugin.siren.ECS.Systems;

import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.inventory.InventoryComponent;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.transaction.ItemStackTransaction;
import com.hypixel.hytale.server.core.modules.entity.damage.Damage;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageCause;
import com.hypixel.hytale.server.core.modules.entity.damage.DeathComponent;
import com.hypixel.hytale.server.core.modules.entity.damage.DeathSystems;
import com.hypixel.hytale.server.core.modules.entitystats.EntityStatMap;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.Universe;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.npc.entities.NPCEntity;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import plugin.siren.API.DaoEvents;
import plugin.siren.API.DuelEvents;
import plugin.siren.API.ItemEvents;
import plugin.siren.Cultivation;
import plugin.siren.ECS.Components.BeastOwnerComponent;
import plugin.siren.ECS.Components.CultivationComponent;
import plugin.siren.ECS.Components.DaoComponent;
import plugin.siren.ECS.Components.SkillTreeComponent;
import plugin.siren.ECS.Components.SpiritBeastComponent;
import plugin.siren.ECS.Components.TechniqueComponent;
import plugin.siren.ECS.Dao.CultivationPath;
import plugin.siren.ECS.Dao.DaoElement;
import plugin.siren.Utils.Beast.BeastManager;
import plugin.siren.Utils.Config.BeastConfig;
import plugin.siren.Utils.Config.DaoConfig;
import plugin.siren.Utils.Config.RaceConfig;
import plugin.siren.Utils.Config.SpiritCoreConfig;
import plugin.siren.Utils.CultivationManager;
import plugin.siren.Utils.DaoManager;
import plugin.siren.Utils.Duel.DuelManager;
import plugin.siren.Utils.Dwelling.DwellingManager;
import plugin.siren.Utils.Manual.ManualManager;

/**
 * Death system: resolves duels ended by death, credits kill karma, Dao deeds and beast XP,
 * and rolls the kill drops (spirit stones, beast eggs, manuals and cores).
 */
public class CultivationDeathSystem extends DeathSystems.OnDeathSystem {

    /**
     * Matches any entity carrying an EntityStatMap, so NPC and player deaths both reach this
     * system.
     */
    private static final Query<EntityStore> QUERY = Query.and(EntityStatMap.getComponentType());

    /**
     * Item ids for the three core tiers handed out by rollCoreDrop, from highest rarity check to
     * lowest.
     */
    private static final String SPIRIT_CORE_ITEM_ID = "Cultivation_SpiritCore";
    private static final String PROFOUND_CORE_ITEM_ID = "Cultivation_ProfoundCore";
    private static final String DIVINE_CORE_ITEM_ID = "Cultivation_DivineCore";
    /**
     * Default egg item id offered to the pre-loot event, whose listeners may replace it.
     */
    private static final String BEAST_EGG_ITEM_ID = "Cultivation_SpiritBeastEgg";

    /** Per-killer same-pair PK tracking: killer → (victim → last kill time millis). */
    private static final Map<UUID, Map<UUID, Long>> RECENT_PLAYER_KILLS = new ConcurrentHashMap<>();

    /**
     * The engine uses this query to decide which deaths invoke onComponentAdded.
     */
    @Nonnull
    @Override
    public Query<EntityStore> getQuery() {
        return QUERY;
    }

    /**
     * Called when a DeathComponent is added, so each death is handled once, when the component
     * appears. Every early return skips all later credit, so the order of the steps decides which
     * rewards a given death can still earn.
     */
    @Override
    public void onComponentAdded(@Nonnull Ref<EntityStore> ref,
                                 @Nonnull DeathComponent component,
                                 @Nonnull Store<EntityStore> store,
                                 @Nonnull CommandBuffer<EntityStore> commandBuffer) {
        Damage damageInfo = component.getDeathInfo();

        // The Player component, not the PlayerRef, decides which flow the victim takes below.
        boolean victimIsPlayer = store.getComponent(ref, Player.getComponentType()) != null;

        Ref<EntityStore> killerRef = null;
        // Only entity damage names a killer; environmental or missing death info leaves killerRef
        // null, and then only duel resolution can run.
        if (damageInfo != null && damageInfo.getSource() instanceof Damage.EntitySource entitySource) {
            killerRef = entitySource.getRef();
        }
        // A killer that has despawned or been removed is treated the same as having no killer.
        if (killerRef != null && !killerRef.isValid()) {
            killerRef = null;
        }

        // When the killer is a spirit beast, the beast gets own-kill XP and the kill is
        // credited to the beast's owner.
        boolean beastLandedBlow = false;
        if (killerRef != null) {
            // A killer carrying BeastOwnerComponent is a beast; its owner receives own-kill XP for
            // the beast first, and after that every remaining step treats the owner as the killer.
            BeastOwnerComponent ownerComp = store.getComponent(killerRef, BeastOwnerComponent.getComponentType());
            if (ownerComp != null) {
                creditBeastKill(store, ownerComp.getOwnerRef(), true);
                beastLandedBlow = true;
                Ref<EntityStore> credited = ownerComp.getOwnerRef();
                // If the owner is gone, killerRef becomes null, so the beast XP above is the only
                // credit this kill gives.
                killerRef = (credited != null && credited.isValid()) ? credited : null;
            }
        }

        // Resolve any duel first, so it ends even when the kill earns no other credit.
        if (victimIsPlayer) {
            // Runs before the null-killer return, so a duel still ends when the player dies to the
            // environment or to a beast whose owner has left.
            resolveDuelDeath(store, ref, killerRef);
        }

        if (killerRef == null) {
            return;
        }
        // Compares store indices to catch self-kills, which earn nothing.
        if (killerRef.getIndex() == ref.getIndex()) {
            return;
        }

        // Non-player killers such as NPCs stop here, so every step after this has a valid
        // PlayerRef for messages and events.
        PlayerRef killerPlayerRef = store.getComponent(killerRef, PlayerRef.getComponentType());
        if (killerPlayerRef == null || !killerPlayerRef.isValid()) {
            return;
        }

        // The killer's summoned beast shares XP from its owner's kills.
        if (!beastLandedBlow) {
            // Skipped when a beast landed the blow, since that beast was already credited with the
            // higher own-kill XP; otherwise the killer's summoned beast gets the normal share.
            creditBeastKill(store, killerRef, false);
        }

        if (victimIsPlayer) {
            // isFarmedKill records the kill time as a side effect, so it must run exactly once per
            // player kill and before karma, which receives the flag.
            boolean farmed = isFarmedKill(store, ref, killerPlayerRef);
            creditKillKarma(store, killerRef, killerPlayerRef, farmed);
            // Karma is still credited for a farmed kill with the flag set, but Dao deeds, qi and
            // the manual roll are all skipped.
            if (farmed) {
                return;
            }
            creditDaoDeeds(store, killerRef, killerPlayerRef, damageInfo);
            creditPlayerKill(store, killerRef, killerPlayerRef);
            rollManualFromSlainCultivator(store, ref, killerRef, killerPlayerRef);
            return;
        }

        // damageInfo cannot be null here, because a non-null killerRef can only come from
        // damageInfo's entity source.
        creditDaoDeeds(store, killerRef, killerPlayerRef, damageInfo);

        // Kills landed by a beast earn no drops.
        if (beastLandedBlow) {
            // A beast kill still counts for the owner's Dao deeds above, but it rolls none of the
            // drops below.
            return;
        }

        // Stone drop, egg roll, manual roll and core roll are each independent, so one kill can
        // yield several items.
        DwellingManager.rollSpiritStoneDrop(store, killerRef, killerPlayerRef,
            Cultivation.getDwellingConfig().get().getSpiritStoneKillDropChance(),
            "server.cultivation.dwelling.playerMsg.stoneFromKill");

        rollEggDrop(store, killerRef, killerPlayerRef);

        // Manuals drop only from NPCs whose role name appears in the configured demonic-cultivator
        // list.
        if (isDemonicCultivator(store, ref)) {
            ManualManager.rollAndAward(store, killerRef, killerPlayerRef,
                Cultivation.getManualConfig().get().getManualDemonicCultivatorDropChance(),
                "server.cultivation.manual.playerMsg.foundOnDemonicCultivator");
        }

        // Core drop goes to the hotbar, overflowing into storage.
        String lootItemId = rollCoreDrop();
        if (lootItemId == null) {
            return;
        }

        // Listeners may cancel the core drop or change its item id; the returned id is what gets
        // placed.
        ItemEvents.PreLootDropEvent preEvt = new ItemEvents.PreLootDropEvent(
            killerRef, killerPlayerRef, ItemEvents.LootType.CULTIVATION_CORE, lootItemId);
        if (!ItemEvents.firePreLootDrop(preEvt)) {
            return;
        }
        lootItemId = preEvt.itemId();

        InventoryComponent.Hotbar hotbar = store.getComponent(killerRef, InventoryComponent.Hotbar.getComponentType());
        // A killer without a hotbar component gets no core and no event, even if they have
        // storage.
        if (hotbar != null) {
            ItemStackTransaction tx = hotbar.getInventory().addItemStack(new ItemStack(lootItemId, 1));
            if (tx.getRemainder() != null) {
                InventoryComponent.Storage storage = store.getComponent(killerRef, InventoryComponent.Storage.getComponentType());
                // A core that fits nowhere is not given, and no LootDropEvent fires.
                if (storage == null || storage.getInventory().addItemStack(new ItemStack(lootItemId, 1)).getRemainder() != null) {
                    return;
                }
            }
            // LootDropEvent fires only after the item has actually been placed in the hotbar or
            // storage.
            ItemEvents.fireLootDrop(new ItemEvents.LootDropEvent(
                killerRef, killerPlayerRef, ItemEvents.LootType.CULTIVATION_CORE, lootItemId));
        }
    }

    /**
     * Anti-farm detection: true when this kill should earn nothing — the victim has no
     * PlayerRef, is below the realm floor, or the same killer→victim pair repeats inside the
     * cooldown window. Records the kill time whenever the cooldown check runs.
     */
    private static boolean isFarmedKill(@Nonnull Store<EntityStore> store,
                                        @Nonnull Ref<EntityStore> victimRef,
                                        @Nonnull PlayerRef killerPlayerRef) {
        // Checks run in order: missing victim PlayerRef, realm floor, then the per-pair cooldown,
        // which is the only check that records anything.
        DaoConfig cfg = Cultivation.getDaoConfig().get();
        PlayerRef victimPlayerRef = store.getComponent(victimRef, PlayerRef.getComponentType());
        // A victim without a PlayerRef cannot be identified by UUID, so the kill is treated as
        // farmed.
        if (victimPlayerRef == null) return true;

        CultivationComponent victimComp = store.getComponent(victimRef, CultivationComponent.getComponentType());
        // A floor of 0 turns the realm check off. Otherwise the realm ordinal is compared: with a
        // floor of 2, a victim at ordinal 1, or one with no CultivationComponent, counts as
        // farmed.
        if (cfg.getPkMinVictimRealm() > 0
                && (victimComp == null || victimComp.getRealm().ordinal() < cfg.getPkMinVictimRealm())) {
            return true;
        }

        // Converts the configured seconds to milliseconds; for example 30.5 seconds becomes 30500
        // ms.
        long cooldownMs = (long) (cfg.getPkSameVictimCooldownSeconds() * 1000f);
        // A cooldown of zero or less disables the repeat check, and no kill time is recorded.
        if (cooldownMs <= 0) return false;

        UUID killerUuid = killerPlayerRef.getUuid();
        UUID victimUuid = victimPlayerRef.getUuid();
        long now = System.currentTimeMillis();

        // Each killer's victim map is created lazily and holds only that killer's entries; it is
        // pruned only when the same killer kills again.
        Map<UUID, Long> victims = RECENT_PLAYER_KILLS.computeIfAbsent(killerUuid, k -> new ConcurrentHashMap<>());
        // Prune expired entries.
        victims.values().removeIf(time -> now - time > cooldownMs);
        // The current time is stored even when the kill counts as farmed, so a chain of repeats
        // keeps pushing the window forward. With 60 s: kills at 0 s and 50 s are farmed; a kill at
        // 120 s finds the 50 s entry pruned, so put returns null and it counts.
        Long prev = victims.put(victimUuid, now);
        return prev != null && now - prev <= cooldownMs;
    }

    /**
     * Credits kill karma for a player kill. No-op when karma is disabled or the killer has
     * no cultivation.
     */
    private static void creditKillKarma(@Nonnull Store<EntityStore> store,
                                        @Nonnull Ref<EntityStore> killerRef,
                                        @Nonnull PlayerRef killerPlayerRef,
                                        boolean farmed) {
        // The global karma switch is checked before any component lookup, so disabled karma
        // creates no DaoComponent.
        if (!DaoManager.isKarmaEnabled()) return;
        CultivationComponent comp = store.getComponent(killerRef, CultivationComponent.getComponentType());
        if (comp == null) return;
        // May add a DaoComponent to the killer on their first credited kill.
        DaoComponent dao = DaoManager.getOrCreate(store, killerRef);
        DaoManager.addKillKarma(dao, comp, farmed, killerPlayerRef);
    }

    /**
     * Credits the Dao deeds of a kill: element affinity from the damage cause, yin alignment
     * when enabled, then refreshes the killer's path.
     */
    private static void creditDaoDeeds(@Nonnull Store<EntityStore> store,
                                       @Nonnull Ref<EntityStore> killerRef,
                                       @Nonnull PlayerRef killerPlayerRef,
                                       @Nonnull Damage damageInfo) {
        DaoConfig daoCfg = Cultivation.getDaoConfig().get();
        // When Dao is disabled, no affinity, yin shift or path refresh happens.
        if (!daoCfg.isDaoEnabled()) return;

        CultivationComponent comp = store.getComponent(killerRef, CultivationComponent.getComponentType());
        if (comp == null) return;
        DaoComponent dao = DaoManager.getOrCreate(store, killerRef);

        // Element affinity is read from the damage cause id; a cause outside the element
        // set credits nothing.
        DamageCause cause = DamageCause.getAssetMap().getAsset(damageInfo.getDamageCauseIndex());
        DaoElement element = cause == null ? null : DaoElement.fromDamageCauseId(cause.getId());
        if (element != null) {
            DaoManager.addAffinityAndDrift(dao, comp, element,
                daoCfg.getDaoAffinityPerElementalKill(), killerPlayerRef);
        }

        // Yin is shifted only when both the config toggle is on and the killer's own yin-yang
        // state is active.
        if (daoCfg.isNightKillYinEnabled() && DaoManager.isYinYangActive(comp)) {
            float yin = daoCfg.getKillYinAmount();
            if (DaoManager.isNight(store)) {
                // Night scales the base amount; for example, a base yin of 2 with a multiplier of
                // 1.5 becomes 3.
                yin *= daoCfg.getNightKillYinMultiplier();
            }
            RaceConfig race = Cultivation.getRaceConfig(CultivationManager.getRace(store, killerRef));
            // The killer's race supplies a yin bias percentage that is passed through with the
            // amount.
            DaoManager.shiftAlignment(dao, yin, true, race.getQiAlignmentYinBiasPercent());
        }

        // Refreshed last so the path reflects both the affinity and the alignment changes above.
        DaoManager.refreshPath(dao, comp, killerPlayerRef);
    }

    /**
     * Resolves any active duel for the slain player — {@code DuelEndEvent} fires with
     * {@code DEATH} reason, the winner is paid and both players get messages.
     */
    private static void resolveDuelDeath(@Nonnull Store<EntityStore> store,
                                          @Nonnull Ref<EntityStore> victimRef,
                                          @Nullable Ref<EntityStore> killerRef) {
        PlayerRef victimPlayerRef = store.getComponent(victimRef, PlayerRef.getComponentType());
        if (victimPlayerRef == null) return;
        UUID victimUuid = victimPlayerRef.getUuid();

        // endDuel returns null when the victim has no active duel, and then nothing else here
        // happens.
        DuelManager.Duel resolved = DuelManager.endDuel(victimUuid);
        if (resolved == null) return;

        // The winner is taken from the duel record as the victim's opponent, not from whoever
        // dealt the killing blow.
        UUID winnerUuid = resolved.opponent();

        // Listeners are notified before the wager is paid out.
        DuelEvents.fireDuelEnd(new DuelEvents.DuelEndEvent(winnerUuid, victimUuid, resolved.wager(),
            DuelEvents.DuelEndReason.DEATH));

        // Pay the winner.
        DuelManager.payout(winnerUuid, victimUuid, resolved.wager());

        PlayerRef winnerPlayerRef = Universe.get().getPlayer(winnerUuid);
        // An offline winner gives an empty name in the loser's message.
        String winName = winnerPlayerRef == null ? "" : winnerPlayerRef.getUsername();

        if (winnerPlayerRef != null && winnerPlayerRef.isValid()) {
            winnerPlayerRef.sendMessage(Message.translation("server.cultivation.duel.playerMsg.wonByKill")
                .param("player", victimPlayerRef.getUsername()));
        }
        // Each message is sent only to a player whose ref is still valid.
        if (victimPlayerRef.isValid()) {
            victimPlayerRef.sendMessage(Message.translation("server.cultivation.duel.playerMsg.lostByDeath")
                .param("player", winName));
        }

        // Sweep any stale duel state.
        DuelManager.sweepStale();
    }

    /**
     * DEVIL-path cultivators harvest the configured qi reward for a player kill.
     */
    private static void creditPlayerKill(@Nonnull Store<EntityStore> store,
                                         @Nonnull Ref<EntityStore> killerRef,
                                         @Nonnull PlayerRef killerPlayerRef) {
        DaoConfig daoCfg = Cultivation.getDaoConfig().get();
        // The path feature must be enabled before the killer's path is even read.
        if (!daoCfg.isPathEnabled()) return;

        CultivationComponent killerComp = store.getComponent(killerRef, CultivationComponent.getComponentType());
        if (killerComp == null) return;
        DaoComponent killerDao = DaoManager.getOrCreate(store, killerRef);

        // Only a killer whose current path is DEVIL is rewarded; all other paths return here.
        if (DaoManager.getPath(killerDao, killerComp) != CultivationPath.DEVIL) return;

        DaoEvents.PreDevilHarvestEvent preEvt = new DaoEvents.PreDevilHarvestEvent(
            killerRef, killerPlayerRef, daoCfg.getPathDevilPkQiReward());
        // Listeners may cancel the harvest or change its qi amount through the event.
        if (!DaoEvents.firePreDevilHarvest(preEvt)) return;

        float qiReward = preEvt.qi();
        // Written as !(qi > 0) so that zero, negative and NaN amounts are all rejected.
        if (!(qiReward > 0)) return;

        CultivationManager.addQi(store, killerRef, killerComp, qiReward, killerPlayerRef);
        killerPlayerRef.sendMessage(Message.translation("server.cultivation.dao.playerMsg.devilHarvest")
            .param("qi", String.valueOf((int) qiReward)));

        DaoEvents.fireDevilHarvest(new DaoEvents.DevilHarvestEvent(
            killerRef, killerPlayerRef, qiReward));
    }

    /**
     * @return true if the dying entity is an {@link NPCEntity} whose role name is in the
     *         configured comma-separated demonic-cultivator role list.
     */
    private static boolean isDemonicCultivator(@Nonnull Store<EntityStore> store,
                                                @Nonnull Ref<EntityStore> deadRef) {
        // Case-insensitive exact match against the configured role names.
        String roles = Cultivation.getManualConfig().get().getManualDemonicCultivatorNpcRoles();
        // A blank role list disables demonic-cultivator manual drops.
        if (roles.isBlank()) return false;
        ComponentType<EntityStore, NPCEntity> npcType = NPCEntity.getComponentType();
        // The NPC component type may be unavailable, and then no entity can match.
        if (npcType == null) return false;
        NPCEntity npc = store.getComponent(deadRef, npcType);
        if (npc == null) return false;
        String role = npc.getRoleName();
        if (role == null || role.isBlank()) return false;
        // Entries are trimmed and matched ignoring case; with the list "Bandit, Cultist", the role
        // "cultist" matches.
        for (String candidate : roles.split(",")) {
            if (candidate.trim().equalsIgnoreCase(role)) return true;
        }
        return false;
    }

    /**
     * Rolls a manual drop drawn from the slain cultivator's learned techniques and unlocked
     * skill nodes. Nothing drops when the victim knows neither.
     */
    private static void rollManualFromSlainCultivator(@Nonnull Store<EntityStore> store,
                                                      @Nonnull Ref<EntityStore> victimRef,
                                                      @Nonnull Ref<EntityStore> killerRef,
                                                      @Nonnull PlayerRef killerPlayerRef) {
        TechniqueComponent techComp = store.getComponent(victimRef, TechniqueComponent.getComponentType());
        SkillTreeComponent treeComp = store.getComponent(victimRef, SkillTreeComponent.getComponentType());
        // A missing component counts as an empty set, so a victim with only techniques or only
        // skill nodes can still drop a manual.
        Set<String> practiced = techComp == null
            ? Set.of()
            : techComp.getLearnedTechniqueIds();
        Set<String> nodes = treeComp == null
            ? Set.of()
            : treeComp.getUnlockedNodeIds();
        // With nothing learned and nothing unlocked, there is nothing to draw from, so no roll is
        // made.
        if (practiced.isEmpty() && nodes.isEmpty()) return;

        float chance = Cultivation.getManualConfig().get().getManualPlayerKillDropChance();
        ManualManager.rollAndAwardFromKnowledge(store, killerRef, killerPlayerRef, chance,
            practiced, nodes, "server.cultivation.manual.playerMsg.foundOnCultivator");
    }

    /**
     * Credits XP to the owner's summoned beast for a kill; the beast's own kills use the
     * own-kill multiplier.
     */
    private static void creditBeastKill(@Nonnull Store<EntityStore> store,
                                        @Nullable Ref<EntityStore> ownerRef,
                                        boolean ownKill) {
        // ownerRef may be a killer or a beast's owner; a null or invalid ref, or disabled beasts,
        // credits nothing.
        if (!BeastManager.isEnabled() || ownerRef == null || !ownerRef.isValid()) return;
        SpiritBeastComponent beast = store.getComponent(ownerRef, SpiritBeastComponent.getComponentType());
        // XP goes only to a beast that exists and is currently summoned.
        if (beast == null || !beast.hasBeast() || !beast.isSummoned()) return;
        BeastConfig cfg = Cultivation.getBeastConfig().get();
        // For example, a base of 10 XP with an own-kill multiplier of 2 gives 20 for a beast's own
        // kill and 10 for an owner's kill.
        float xp = cfg.getBeastXpPerKill() * (ownKill ? cfg.getBeastXpOwnKillMultiplier() : 1f);
        // Can be null for a non-player owner; it is passed through as is.
        PlayerRef ownerPlayerRef = store.getComponent(ownerRef, PlayerRef.getComponentType());
        BeastManager.addXp(store, ownerRef, beast, xp, ownerPlayerRef);
    }

    /**
     * Rolls the beast egg drop for a kill and adds the egg to the hotbar, overflowing into
     * storage. When both are full no egg is given and no message is sent.
     */
    private static void rollEggDrop(@Nonnull Store<EntityStore> store,
                                    @Nonnull Ref<EntityStore> killerRef,
                                    @Nonnull PlayerRef killerPlayerRef) {
        if (!BeastManager.isEnabled()) return;
        float chance = Cultivation.getBeastConfig().get().getEggKillDropChance();
        // nextFloat is in [0,1), so a chance of 0.05 drops about one kill in twenty, a chance of 1
        // or more always drops, and 0 or less never does.
        if (chance <= 0 || ThreadLocalRandom.current().nextFloat() >= chance) return;

        ItemEvents.PreLootDropEvent preEvt = new ItemEvents.PreLootDropEvent(
            killerRef, killerPlayerRef, ItemEvents.LootType.BEAST_EGG, BEAST_EGG_ITEM_ID);
        if (!ItemEvents.firePreLootDrop(preEvt)) return;
        String itemId = preEvt.itemId();

        InventoryComponent.Hotbar hotbar = store.getComponent(killerRef, InventoryComponent.Hotbar.getComponentType());
        // Without a hotbar no egg is given, even if storage exists.
        if (hotbar == null) return;
        ItemStackTransaction tx = hotbar.getInventory().addItemStack(new ItemStack(itemId, 1));
        if (tx.getRemainder() != null) {
            InventoryComponent.Storage storage = store.getComponent(killerRef, InventoryComponent.Storage.getComponentType());
            if (storage == null) return;
            ItemStackTransaction fallback = storage.getInventory().addItemStack(new ItemStack(itemId, 1));
            if (fallback.getRemainder() != null) return;
        }
        killerPlayerRef.sendMessage(Message.translation("server.cultivation.beast.playerMsg.eggFound"));
        ItemEvents.fireLootDrop(new ItemEvents.LootDropEvent(
            killerRef, killerPlayerRef, ItemEvents.LootType.BEAST_EGG, itemId));
    }

    /**
     * Tiers are rolled one after another from rarest down, and the first success wins, so lower
     * tiers are reached only after the higher rolls fail. With divine 0.01 and profound 0.05, the
     * real profound rate is 0.99 × 0.05 = 0.0495. Returns null when all three rolls fail.
     */
    @Nullable
    private static String rollCoreDrop() {
        SpiritCoreConfig cfg = Cultivation.getSpiritCoreConfig().get();
        if (ThreadLocalRandom.current().nextFloat() < cfg.getDivineCoreDropChance()) {
            return DIVINE_CORE_ITEM_ID;
        }
        if (ThreadLocalRandom.current().nextFloat() < cfg.getProfoundCoreDropChance()) {
            return PROFOUND_CORE_ITEM_ID;
        }
        if (ThreadLocalRandom.current().nextFloat() < cfg.getSpiritCoreDropChance()) {
            return SPIRIT_CORE_ITEM_ID;
        }
        return null;
    }
}
