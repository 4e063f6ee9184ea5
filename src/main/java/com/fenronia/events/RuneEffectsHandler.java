/*
 * Turns the runes stored in a rune injector into gameplay effects for each player. At the end of
 * each player tick, onPlayerTick looks for the injector: curio slots first, tier 3 before tier 2
 * before tier 1, then the main hand, then the off hand. It reads every RuneItem in the injector's
 * item-handler slots, rebuilds that player's effect-key map in PLAYER_RUNE_EFFECTS, and then runs
 * the per-tick effects. The handlers for damage, knockback, death, block breaks, item spawns,
 * experience and tooltips only read that map, so a change of runes reaches them after the next
 * end-of-tick pass. Per-effect counters, timers and flags live in static maps keyed by player
 * UUID, while block-break records reach onItemEntityJoin through maps keyed by BlockPos.
 */
package com.fenronia.events;

import com.fenronia.ModItems;
import com.fenronia.items.RuneItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber
public class RuneEffectsHandler {
    // Effect key -> boost value per player; a negative boost value marks the legendary tier
    private static final Map<UUID, Map<String, Double>> PLAYER_RUNE_EFFECTS = new HashMap<>();
    /**
     * Written by onArrowLoose when a bow or crossbow is released, then read and removed by
     * onLivingHurtForArrow on the first arrow hit. A missed shot leaves the entry in place until
     * the next release overwrites or removes it.
     */
    private static final Map<UUID, Double> PLAYER_SLOW_CHANCE = new HashMap<>();
    /**
     * Counts ticks spent under water for the non-legendary water_breathing branch. It wraps to 0
     * each time air is allowed to drop, and is removed when the player leaves water or loses the
     * rune.
     */
    private static final Map<UUID, Integer> PLAYER_AIR_TICK_COUNTER = new HashMap<>();
    /**
     * The last air value that water_breathing allowed. On ticks where consumption is blocked, a
     * lower current air value is pushed back up to this value.
     */
    private static final Map<UUID, Integer> PLAYER_PREVIOUS_AIR = new HashMap<>();
    /**
     * Tick counter for non-legendary debuff_reduction. Poison-type and wither-type durations are
     * trimmed once it reaches 20, then it resets to 0.
     */
    private static final Map<UUID, Integer> PLAYER_DEBUFF_TICK_COUNTER = new HashMap<>();
    /**
     * Tick counter for non-legendary regeneration. It is compared against an interval derived from
     * the boost value and reset to 0 when saturation is empty.
     */
    private static final Map<UUID, Integer> PLAYER_REGEN_TICK_COUNTER = new HashMap<>();
    private static final Map<UUID, Integer> PLAYER_FREEZE_TICK_COUNTER = new HashMap<>();
    /**
     * Game time of the last legendary emergency_boost trigger, stored as an int. A new trigger
     * needs at least 2400 ticks (two minutes at 20 ticks per second) since this value.
     */
    private static final Map<UUID, Integer> PLAYER_ADRENALINE_LAST_TRIGGER = new HashMap<>();
    /**
     * Latch for the non-legendary emergency_boost tiers. It stays true while the granted effects
     * last, which stops the same effects from being re-applied every tick below the threshold.
     */
    private static final Map<UUID, Boolean> PLAYER_ADRENALINE_ACTIVE = new HashMap<>();
    /**
     * Game time of the last legendary death_defiance save, set in onLivingDeath. onPlayerTick
     * copies it onto the injector's NBT, and getLastStandCooldownRemaining reads it back.
     */
    private static final Map<UUID, Integer> PLAYER_LAST_STAND_COOLDOWN = new HashMap<>();
    /**
     * Tick counter for the photosynthesis (hunger_slowdown) cycle. The map itself is not read
     * here; PLAYER_PHOTOSYNTHESIS_HUNGER_SLOW_TICK drives the cycle.
     */
    private static final Map<UUID, Integer> PLAYER_PHOTOSYNTHESIS_TICK_COUNTER = new HashMap<>();
    /**
     * Food level recorded on the last tick when hunger_slowdown allowed consumption. On blocked
     * ticks, any drop below it is undone.
     */
    private static final Map<UUID, Integer> PLAYER_PHOTOSYNTHESIS_PREVIOUS_FOOD = new HashMap<>();
    /**
     * Remaining countdown ticks before the infinite_ascent launch. The entry is removed at launch,
     * so the countdown block stops running.
     */
    private static final Map<UUID, Integer> PLAYER_ROCKET_TIMER = new HashMap<>();
    /**
     * Marks that a countdown has started for the current cycle. It is removed after the detonation
     * tick or when the rune is gone, so a still-equipped rune starts a fresh 200-tick countdown on
     * the following tick.
     */
    private static final Map<UUID, Boolean> PLAYER_ROCKET_ACTIVE = new HashMap<>();
    /**
     * Ticks left between the launch and the detonation check. It is set to
     * ROCKET_EXPLOSION_DELAY_TICKS at launch and decremented in the same tick.
     */
    private static final Map<UUID, Integer> PLAYER_ROCKET_EXPLOSION_TIMER = new HashMap<>();
    private static final int ROCKET_COUNTDOWN_SECONDS = 10;
    /**
     * 10 seconds × 20 ticks = 200 ticks of countdown.
     */
    private static final int ROCKET_COUNTDOWN_TICKS = ROCKET_COUNTDOWN_SECONDS * 20;
    /**
     * Delay after the launch before the airborne check and explosion. The decrement starts on the
     * launch tick itself, so the check runs 49 ticks after the launch tick.
     */
    private static final int ROCKET_EXPLOSION_DELAY_TICKS = 50;
    /**
     * Ticks until the next phantom sound. A missing entry reads as 0, so the first sound plays on
     * the first tick the legendary rune is active.
     */
    private static final Map<UUID, Integer> PLAYER_HALLUCINATION_SOUND_TIMER = new HashMap<>();
    /**
     * Position within the photosynthesis cycle. It either counts up to slowFactor, or is taken
     * modulo 20 or 10 for the 15 % and 30 % tiers.
     */
    private static final Map<UUID, Integer> PLAYER_PHOTOSYNTHESIS_HUNGER_SLOW_TICK = new HashMap<>();
    /**
     * Food level recorded on the last allowed consumption tick for darkness_hunger_slowdown,
     * mirroring PLAYER_PHOTOSYNTHESIS_PREVIOUS_FOOD.
     */
    private static final Map<UUID, Integer> PLAYER_NOCTURNAL_PREVIOUS_FOOD = new HashMap<>();
    /**
     * Cycle position for darkness_hunger_slowdown, handled exactly like the photosynthesis
     * counter.
     */
    private static final Map<UUID, Integer> PLAYER_NOCTURNAL_HUNGER_SLOW_TICK = new HashMap<>();
    /**
     * Tick counter for the legendary durability_protection repair. One damage point is removed
     * from each held item every 20 ticks.
     */
    private static final Map<UUID, Integer> PLAYER_DURABILITY_REPAIR_TICK = new HashMap<>();
    /**
     * True once the air jump has been spent. onPlayerTick resets it to false whenever the player
     * is on the ground with double_jump active; handleDoubleJumpRequest sets it.
     */
    private static final Map<UUID, Boolean> PLAYER_DOUBLE_JUMP_USED = new HashMap<>();
    private static final Map<UUID, Boolean> PLAYER_WAS_ON_GROUND = new HashMap<>();
    private static final Map<UUID, Double> PLAYER_PREVIOUS_Y_VELOCITY = new HashMap<>();
    private static final Map<UUID, Integer> PLAYER_DOUBLE_JUMP_PENDING = new HashMap<>();
    /**
     * Maps a broken block's position to the player who broke it. Keys carry no level, so identical
     * coordinates in different levels share one entry. An entry is removed only when an item
     * entity spawns within two blocks of it.
     */
    private static final Map<BlockPos, net.minecraft.world.entity.player.Player> RECENT_BLOCK_BREAKS = new HashMap<>();
    /**
     * Fortune boost recorded for the same position as RECENT_BLOCK_BREAKS, and removed with it. A
     * position recorded only for inventory_filter has no value here.
     */
    private static final Map<BlockPos, Double> RECENT_BLOCK_FORTUNE = new HashMap<>();
    /**
     * Fixed modifier ids. Each tick removes the previous modifier by id before adding the new one,
     * so every rune attribute holds at most one modifier and value changes replace the old one
     * instead of stacking.
     */
    private static final UUID KINETIC_BLADE_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
    private static final UUID REFLEX_SYNAPSE_UUID = UUID.fromString("b2c3d4e5-f6a7-8901-bcde-f12345678901");
    private static final UUID IMPACT_FORCE_UUID = UUID.fromString("c3d4e5f6-a7b8-9012-cdef-123456789012");
    private static final UUID VITAL_SURGE_UUID = UUID.fromString("d4e5f6a7-b8c9-0123-def0-234567890123");
    private static final UUID LIGHT_STRIDE_UUID = UUID.fromString("e5f6a7b8-c9d0-1234-ef01-345678901234");
    private static final UUID AQUATIC_PROPULSION_UUID = UUID.fromString("f6a7b8c9-d0e1-2345-f012-456789012345");

    /**
     * Returns the ticks left on the legendary last-stand cooldown, 0 meaning ready. An NBT value
     * on the found injector overrides the in-memory trigger time. Example: trigger at 10000 and
     * currentGameTime 16000 gives elapsed 6000, so 18000 − 6000 = 12000 ticks remain.
     * onLivingDeath and onItemTooltip both call it.
     */
    public static int getLastStandCooldownRemaining(net.minecraft.world.entity.player.Player player, long currentGameTime) {
        Integer lastTrigger = null;

        // When f_46443_ is set the in-memory map is not consulted, so on that side only the
        // injector's NBT can supply the trigger time.
        if (!player.m_9236_().f_46443_) {
            lastTrigger = PLAYER_LAST_STAND_COOLDOWN.get(player.m_20148_());
        }

        // A one-element array lets the lambda hand the found stack back out. findFirstCurio is
        // called twice per matching tier: once to test, once to fetch.
        final ItemStack[] injector = {null};
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).isPresent()) {
                injector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).get().stack();
            } else if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).isPresent()) {
                injector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).get().stack();
            } else if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).isPresent()) {
                injector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).get().stack();
            }
        });

        // Fall back to an injector held in either hand
        if (injector[0] == null || injector[0].m_41619_()) {
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();

            // The main hand is checked before the off hand. An injector in the off hand is used
            // only when the main hand holds none.
            if (mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() ||
                    mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() ||
                    mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
                injector[0] = mainHand;
            } else if (offHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() ||
                    offHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() ||
                    offHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
                injector[0] = offHand;
            }
        }

        // A stored NBT value replaces whatever the in-memory map gave. This lets the cooldown
        // survive when the map has no entry for the player.
        if (injector[0] != null && !injector[0].m_41619_()) {
            CompoundTag nbt = injector[0].m_41783_();
            if (nbt != null && nbt.m_128441_("deepsky_last_stand_cooldown")) {
                lastTrigger = nbt.m_128451_("deepsky_last_stand_cooldown");
            }
        }

        // A trigger time of 0 counts as never triggered, so a save recorded at game time 0 would
        // read as ready at once.
        if (lastTrigger == null || lastTrigger == 0) {
            return 0;
        }

        // The long difference is narrowed to int. A negative result means the stored time is later
        // than the current one and is treated as ready.
        int elapsed = (int) (currentGameTime - lastTrigger);
        // 18000 ticks is 900 seconds, or 15 minutes, by the same /20 and /60 arithmetic used in
        // onItemTooltip.
        int cooldownDuration = 18000;

        if (elapsed < 0) {
            return 0;
        }

        // Clamped at 0, so any elapsed time of 18000 or more reads as ready.
        int remaining = cooldownDuration - elapsed;
        return Math.max(0, remaining);
    }

    /**
     * Runs at the START phase with HIGHEST priority. It reads the map built by the previous
     * end-of-tick pass, so it sees runes as they were one tick earlier. Only the legendary
     * freeze_resistance branch acts here; a player with no stored map is skipped.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerTickStart(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());

        if (effects == null) {
            return;
        }

        if (effects.containsKey("freeze_resistance")) {
            double resistanceValue = effects.get("freeze_resistance");
            if (resistanceValue < 0) {
                // Each coordinate is floored before the int cast, so a negative position such as x
                // = -0.5 maps to block -1 rather than 0.
                BlockPos playerPos = new BlockPos(
                        (int) Math.floor(player.m_20185_()),
                        (int) Math.floor(player.m_20186_()),
                        (int) Math.floor(player.m_20189_())
                );

                // Both the block at the player's position and the block from m_7495_ are tested,
                // so either one being powder snow counts.
                BlockPos feetPos = playerPos.m_7495_();
                boolean inPowderSnow = player.m_9236_().m_8055_(playerPos).m_60734_() == Blocks.f_152499_ ||
                        player.m_9236_().m_8055_(feetPos).m_60734_() == Blocks.f_152499_;

                // While in powder snow, m_6853_(true) is called each tick.
                if (inPowderSnow) {
                    player.m_6853_(true);
                }

                // Any positive value from m_146888_ is reset to 0 on every tick, whether or not
                // the player is in powder snow.
                if (player.m_146888_() > 0) {
                    player.m_146917_(0);
                }
            }
        }
    }

    /**
     * Main per-tick pass, run at the END phase. The order matters: find the injector, rebuild the
     * effect map, compare it with the previous map to strip leftover effects, store it, apply
     * attribute modifiers, then run each effect block. The injector found here is reused by the
     * death_defiance block further down.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        // A fresh map is built on every tick and replaces the stored one, so removing a rune from
        // the injector drops its key on the next pass.
        Map<String, Double> effects = new HashMap<>();

        final ItemStack[] injector = {null};
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).isPresent()) {
                injector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).get().stack();
            } else if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).isPresent()) {
                injector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).get().stack();
            } else if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).isPresent()) {
                injector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).get().stack();
            }
        });

        if (injector[0] == null || injector[0].m_41619_()) {
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();

            if (mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() ||
                    mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() ||
                    mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
                injector[0] = mainHand;
            } else if (offHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() ||
                    offHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() ||
                    offHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
                injector[0] = offHand;
            }
        }

        // Map every rune stored in the injector to its effect key
        if (injector[0] != null && !injector[0].m_41619_()) {
            // Slots are read in index order. If two runes map to the same key, the later slot's
            // boost value wins because put overwrites.
            injector[0].getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
                for (int i = 0; i < capability.getSlots(); i++) {
                    ItemStack runeStack = capability.getStackInSlot(i);
                    if (!runeStack.m_41619_()) {
                        Item runeItem = runeStack.m_41720_();
                        if (runeItem instanceof RuneItem) {
                            RuneItem rune = (RuneItem) runeItem;
                            String runeId = rune.getRuneId();
                            double boostValue = rune.getBoostValue();

                            // Rune ids with no case are ignored and add no key. The stored value
                            // is the rune's raw boost value; each effect block below interprets it
                            // as a percentage, a count or a legendary marker.
                            switch (runeId) {
                                case "kinetic_blade_rune":
                                    effects.put("attack_damage", boostValue);
                                    break;
                                case "reflex_synapse_rune":
                                    effects.put("attack_speed", boostValue);
                                    break;
                                case "impact_force_rune":
                                    effects.put("axe_damage", boostValue);
                                    break;
                                case "fiber_tension_rune":
                                    effects.put("slow_chance", boostValue);
                                    break;
                                case "shockwave_pulse_rune":
                                    effects.put("knockback", boostValue);
                                    break;
                                case "blast_buffer_rune":
                                    effects.put("blast_protection", boostValue);
                                    break;
                                case "cellular_reclaim_rune":
                                    effects.put("vampirism", boostValue);
                                    break;
                                case "chitin_crusher_rune":
                                    effects.put("arthropod_slayer", boostValue);
                                    break;
                                case "anchor_protocol_rune":
                                    effects.put("stability", boostValue);
                                    break;
                                case "termination_sequence_rune":
                                    effects.put("executioner", boostValue);
                                    break;
                                case "aquatic_lung_rune":
                                    effects.put("water_breathing", boostValue);
                                    break;
                                case "thermal_shield_rune":
                                    effects.put("fire_protection", boostValue);
                                    break;
                                case "dermal_plating_rune":
                                    effects.put("damage_resistance", boostValue);
                                    break;
                                case "antidote_buffer_rune":
                                    effects.put("debuff_reduction", boostValue);
                                    break;
                                case "vital_surge_rune":
                                    effects.put("health_boost", boostValue);
                                    break;
                                case "metabolic_regen_rune":
                                    effects.put("regeneration", boostValue);
                                    break;
                                case "impact_dampener_rune":
                                    effects.put("fall_damage_reduction", boostValue);
                                    break;
                                case "cryo_insulation_rune":
                                    effects.put("freeze_resistance", boostValue);
                                    break;
                                case "adrenaline_rush_rune":
                                    effects.put("emergency_boost", boostValue);
                                    break;
                                case "projectile_deflector_rune":
                                    effects.put("projectile_evasion", boostValue);
                                    break;
                                case "last_stand_rune":
                                    effects.put("death_defiance", boostValue);
                                    break;
                                case "photosynthesis_rune":
                                    effects.put("hunger_slowdown", boostValue);
                                    break;
                                case "nocturnal_metabolism_rune":
                                    effects.put("darkness_hunger_slowdown", boostValue);
                                    break;
                                case "shulker_shell_rune":
                                    effects.put("static_defense", boostValue);
                                    break;
                                case "magnetic_pull_rune":
                                    effects.put("item_magnet", boostValue);
                                    break;
                                case "thermal_smelt_rune":
                                    effects.put("auto_smelt", boostValue);
                                    break;
                                case "lucky_vein_rune":
                                    effects.put("ore_fortune_multiplier", boostValue);
                                    break;
                                case "gravity_stabilizer_rune":
                                    effects.put("gravity_block_protection", boostValue);
                                    break;
                                case "ancient_knowledge_rune":
                                    effects.put("experience_boost", boostValue);
                                    break;
                                case "endurance_mining_rune":
                                    effects.put("mining_fatigue_resistance", boostValue);
                                    break;
                                case "molecular_durability_rune":
                                    effects.put("durability_protection", boostValue);
                                    break;
                                case "light_stride_rune":
                                    effects.put("movement_speed_boost", boostValue);
                                    break;
                                case "aquatic_propulsion_rune":
                                    effects.put("swim_speed_multiplier", boostValue);
                                    break;
                                case "golden_poop_rune":
                                    effects.put("double_jump", boostValue);
                                    break;
                                case "starbound_curse_rune":
                                    effects.put("infinite_ascent", boostValue);
                                    break;
                                case "rainbow_beacon_curse_rune":
                                    effects.put("rainbow_glowing_snitch", boostValue);
                                    break;
                                case "broken_mirror_curse_rune":
                                    effects.put("total_control_inversion", boostValue);
                                    break;
                                case "floor_is_lava_curse_rune":
                                    effects.put("hell_immersion", boostValue);
                                    break;
                                case "phantom_stalker_curse_rune":
                                    effects.put("hallucination_sounds", boostValue);
                                    break;
                                case "confetti_touch_curse_rune":
                                    effects.put("useless_loot_transform", boostValue);
                                    break;
                                case "repulsion_curse_rune":
                                    effects.put("item_repulsion", boostValue);
                                    break;
                            }
                        }
                    }
                }
            });
        }

        // The map from the previous tick, or null before the first pass. It is compared with the
        // new map to decide which effects to strip.
        Map<String, Double> oldEffects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());

        // When the injector goes from having effects to having none, the three rune attribute
        // modifiers are removed by their fixed ids.
        if (oldEffects != null && !oldEffects.isEmpty() && effects.isEmpty()) {
            AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
            AttributeInstance attackSpeed = player.m_21051_(Attributes.f_22283_);
            AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);

            if (attackDamage != null) {
                attackDamage.m_22120_(KINETIC_BLADE_UUID);
            }
            if (attackSpeed != null) {
                attackSpeed.m_22120_(REFLEX_SYNAPSE_UUID);
            }
            if (maxHealth != null) {
                maxHealth.m_22120_(VITAL_SURGE_UUID);
            }

            // Only an f_19606_ instance shaped like the one the legendary damage_resistance branch
            // adds (amplifier 1, last constructor flag false) is removed. An instance from another
            // source with a different amplifier or flag stays.
            if (oldEffects.containsKey("damage_resistance")) {
                if (player.m_21023_(MobEffects.f_19606_)) {
                    MobEffectInstance effect = player.m_21124_(MobEffects.f_19606_);
                    if (effect != null && effect.m_19564_() == 1 && !effect.m_19572_()) {
                        player.m_21195_(MobEffects.f_19606_);
                    }
                }
            }
        } else if (oldEffects != null && oldEffects.containsKey("damage_resistance") && !effects.containsKey("damage_resistance")) {
            if (player.m_21023_(MobEffects.f_19606_)) {
                MobEffectInstance effect = player.m_21124_(MobEffects.f_19606_);
                if (effect != null && effect.m_19564_() == 1 && !effect.m_19572_()) {
                    player.m_21195_(MobEffects.f_19606_);
                }
            }
        }

        // Stored before the attribute step and the effect blocks, so event handlers fired later in
        // this tick see the new map.
        PLAYER_RUNE_EFFECTS.put(player.m_20148_(), effects);
        applyAttributeModifiers(player, effects);

        // Non-legendary water_breathing lets air drop only on every Nth submerged tick, with N =
        // round(boostValue). Example, boost 3: on counter values 1 and 2 a lower air value is
        // restored to the recorded one; on value 3 the counter resets and the current air is
        // recorded.
        if (effects.containsKey("water_breathing")) {
            double boostValue = effects.get("water_breathing");
            if (player.m_5842_()) {
                int currentAir = player.m_20146_();
                int maxAir = player.m_6062_();

                // The legendary tier refills air to maximum on every submerged tick.
                if (boostValue < 0) {
                    player.m_20301_(maxAir);
                } else {
                    // Inverting twice gives ticksPerConsumption = round(boostValue), floored at 1.
                    // A boost of 0 gives an infinite rate, 1/∞ = 0, and the floor raises it to 1,
                    // meaning normal consumption.
                    double consumptionRate = 1.0 / boostValue;
                    int tickCounter = PLAYER_AIR_TICK_COUNTER.getOrDefault(player.m_20148_(), 0);
                    tickCounter++;

                    int ticksPerConsumption = (int) Math.max(1, Math.round(1.0 / consumptionRate));

                    // Air may only drop once every ticksPerConsumption ticks; otherwise restore it
                    if (tickCounter >= ticksPerConsumption) {
                        tickCounter = 0;
                        PLAYER_PREVIOUS_AIR.put(player.m_20148_(), currentAir);
                    } else {
                        Integer previousAir = PLAYER_PREVIOUS_AIR.get(player.m_20148_());
                        if (previousAir != null && currentAir < previousAir) {
                            player.m_20301_(previousAir);
                        } else if (previousAir == null) {
                            PLAYER_PREVIOUS_AIR.put(player.m_20148_(), currentAir);
                        }
                    }

                    PLAYER_AIR_TICK_COUNTER.put(player.m_20148_(), tickCounter);
                }
            } else {
                // Leaving the water clears the counter and baseline, so the next dive starts from
                // a fresh cycle.
                PLAYER_AIR_TICK_COUNTER.remove(player.m_20148_());
                PLAYER_PREVIOUS_AIR.remove(player.m_20148_());
            }
        } else {
            PLAYER_AIR_TICK_COUNTER.remove(player.m_20148_());
            PLAYER_PREVIOUS_AIR.remove(player.m_20148_());
        }

        // Legendary-only cycle: a 200-tick countdown shown in the action bar, a launch, and a
        // 50-tick delay, after which an airborne player is killed with fireworks and an explosion.
        // The cycle repeats while the rune stays equipped.
        if (effects.containsKey("infinite_ascent")) {
            double boostValue = effects.get("infinite_ascent");
            if (boostValue < 0) {
                UUID playerId = player.m_20148_();

                // The countdown is armed only once per cycle; later ticks keep the existing timer.
                Boolean wasActive = PLAYER_ROCKET_ACTIVE.getOrDefault(playerId, false);
                if (!wasActive) {
                    PLAYER_ROCKET_ACTIVE.put(playerId, true);
                    PLAYER_ROCKET_TIMER.put(playerId, ROCKET_COUNTDOWN_TICKS);
                }

                Integer timer = PLAYER_ROCKET_TIMER.get(playerId);

                if (timer != null && timer > 0) {
                    // Ceiling division into seconds. Timer 200 shows 10, 181 shows 10, and 180
                    // shows (180 + 19) / 20 = 9.
                    int secondsRemaining = (timer + 19) / 20;

                    Component countdownText = Component.m_237113_("§6§l🚀 " + secondsRemaining + " §r§6secondes avant le décollage!");
                    player.m_5661_(countdownText, true);

                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        BlockPos playerPos = player.m_20183_();

                        // Five particles scattered within ±0.25 blocks horizontally at foot
                        // height, on each countdown tick.
                        for (int i = 0; i < 5; i++) {
                            double offsetX = (player.m_217043_().m_188500_() - 0.5) * 0.5;
                            double offsetZ = (player.m_217043_().m_188500_() - 0.5) * 0.5;
                            serverLevel.m_8767_(ParticleTypes.f_123796_,
                                    player.m_20185_() + offsetX,
                                    player.m_20186_(),
                                    player.m_20189_() + offsetZ,
                                    1, 0, 0.1, 0, 0.05);
                        }
                    }

                    // The decrement comes after the display, so the first tick still shows the
                    // full 10 seconds.
                    timer--;
                    PLAYER_ROCKET_TIMER.put(playerId, timer);

                    // On the tick the timer hits 0, vertical velocity becomes 50 with horizontal
                    // motion kept, f_19864_ is set, the explosion delay starts, and the countdown
                    // entry is removed so this block does not run again in this cycle.
                    if (timer <= 0) {
                        Vec3 motion = player.m_20184_();
                        player.m_20334_(motion.f_82479_, 50.0, motion.f_82481_);
                        player.f_19864_ = true;

                        PLAYER_ROCKET_EXPLOSION_TIMER.put(playerId, ROCKET_EXPLOSION_DELAY_TICKS);
                        PLAYER_ROCKET_TIMER.remove(playerId);
                    }
                }

                Integer explosionTimer = PLAYER_ROCKET_EXPLOSION_TIMER.get(playerId);
                // Because the delay is set just above on the launch tick, this decrement already
                // runs on that tick: 50 becomes 49, and the check fires 49 ticks later.
                if (explosionTimer != null && explosionTimer > 0) {
                    explosionTimer--;
                    PLAYER_ROCKET_EXPLOSION_TIMER.put(playerId, explosionTimer);

                    if (explosionTimer <= 0) {
                        // Requires the three state checks to be false and the player to be more
                        // than 10 blocks above m_141937_(). Otherwise no harm is done, but the
                        // timers are still cleared below.
                        boolean isInAir = !player.m_20096_() &&
                                !player.m_20069_() &&
                                !player.m_20077_() &&
                                player.m_20186_() > player.m_9236_().m_141937_() + 10;

                        if (isInAir) {
                            // Health is set to 0 and then maximal damage is dealt. If m_21224_
                            // still reports false after that, m_6074_ is called as the final step.
                            player.m_21153_(0.0F);
                            player.m_6469_(player.m_269291_().m_269036_(player, player), Float.MAX_VALUE);

                            if (!player.m_21224_()) {
                                player.m_6074_();
                            }

                            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                                for (int i = 0; i < 25; i++) {
                                    // 25 rockets at 14.4° steps cover exactly 360°. Each is placed
                                    // 2 to 6 blocks out and 0 to 6 blocks up.
                                    double angle = (i * 14.4) * Math.PI / 180.0;
                                    double distance = 2.0 + player.m_217043_().m_188500_() * 4.0;
                                    double x = player.m_20185_() + Math.cos(angle) * distance;
                                    double y = player.m_20186_() + player.m_217043_().m_188500_() * 6.0;
                                    double z = player.m_20189_() + Math.sin(angle) * distance;

                                    ItemStack fireworkStack = new ItemStack(Items.f_42688_);
                                    // Each rocket gets its own NBT: one explosion of Type 1 with
                                    // three random colours, and Flight 0.
                                    CompoundTag fireworkNbt = fireworkStack.m_41698_("Fireworks");
                                    ListTag explosionsList = new ListTag();
                                    CompoundTag explosionNbt = new CompoundTag();
                                    int[] colors = new int[3];
                                    colors[0] = player.m_217043_().m_188503_(0xFFFFFF);
                                    colors[1] = player.m_217043_().m_188503_(0xFFFFFF);
                                    colors[2] = player.m_217043_().m_188503_(0xFFFFFF);
                                    explosionNbt.m_128385_("Colors", colors);
                                    explosionNbt.m_128344_("Type", (byte) 1);
                                    explosionsList.add(explosionNbt);
                                    fireworkNbt.m_128365_("Explosions", explosionsList);
                                    fireworkNbt.m_128344_("Flight", (byte) 0);

                                    FireworkRocketEntity firework = new FireworkRocketEntity(
                                            player.m_9236_(),
                                            x, y, z,
                                            fireworkStack
                                    );

                                    player.m_9236_().m_7967_(firework);
                                }

                                // 40 particles at 9° steps also cover a full circle, 0 to 6 blocks
                                // out and 0 to 4 blocks up.
                                for (int i = 0; i < 40; i++) {
                                    double angle = (i * 9.0) * Math.PI / 180.0;
                                    double distance = player.m_217043_().m_188500_() * 6.0;
                                    double x = player.m_20185_() + Math.cos(angle) * distance;
                                    double y = player.m_20186_() + player.m_217043_().m_188500_() * 4.0;
                                    double z = player.m_20189_() + Math.sin(angle) * distance;

                                    serverLevel.m_8767_(ParticleTypes.f_123813_,
                                            x, y, z,
                                            1, 0, 0, 0, 0);
                                }

                                // Radius 4.0 with BlockInteraction.KEEP, centred on the player.
                                // m_46061_ and m_46075_(false) are called on it in that order.
                                Explosion explosion = new Explosion(serverLevel, player,
                                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                        4.0f, false, Explosion.BlockInteraction.KEEP);
                                explosion.m_46061_();
                                explosion.m_46075_(false);
                            }
                        }

                        // Clearing both entries ends the cycle. With the rune still present, the
                        // next tick arms a new 200-tick countdown.
                        PLAYER_ROCKET_EXPLOSION_TIMER.remove(playerId);
                        PLAYER_ROCKET_ACTIVE.remove(playerId);
                    }
                }
            }
        } else {
            // Removing the rune cancels a running countdown or a pending detonation outright.
            UUID playerId = player.m_20148_();
            PLAYER_ROCKET_TIMER.remove(playerId);
            PLAYER_ROCKET_ACTIVE.remove(playerId);
            PLAYER_ROCKET_EXPLOSION_TIMER.remove(playerId);
        }

        // The legendary tier keeps an f_19619_ instance with duration -1, amplifier 0 and both
        // flags false on the player. A different amplifier, a set flag or any other duration is
        // replaced.
        if (effects.containsKey("rainbow_glowing_snitch")) {
            double boostValue = effects.get("rainbow_glowing_snitch");
            if (boostValue < 0) {
                if (!player.m_21023_(MobEffects.f_19619_)) {
                    MobEffectInstance glowingEffect = new MobEffectInstance(MobEffects.f_19619_, -1, 0, false, false);
                    player.m_7292_(glowingEffect);
                } else {
                    MobEffectInstance existing = player.m_21124_(MobEffects.f_19619_);
                    if (existing != null) {
                        if (existing.m_19564_() != 0 || existing.m_19572_() || existing.m_19557_() != -1) {
                            player.m_21195_(MobEffects.f_19619_);
                            MobEffectInstance glowingEffect = new MobEffectInstance(MobEffects.f_19619_, -1, 0, false, false);
                            player.m_7292_(glowingEffect);
                        }
                    }
                }

                // All players with this rune share one scoreboard team named deepsky_rainbow,
                // created on first use.
                net.minecraft.world.scores.Scoreboard scoreboard = player.m_36329_();
                net.minecraft.world.scores.PlayerTeam rainbowTeam = scoreboard.m_83489_("deepsky_rainbow");

                if (rainbowTeam == null) {
                    rainbowTeam = scoreboard.m_83492_("deepsky_rainbow");
                }

                // Team color cycles every 10 ticks through the rainbow
                long gameTime = player.m_9236_().m_46467_();
                // The colour index advances every 10 ticks through 7 colours. Example: game time
                // 125 gives 125 / 10 = 12 and 12 % 7 = 5, which is BLUE.
                int colorIndex = (int) ((gameTime / 10) % 7);

                ChatFormatting[] rainbowColors = {
                        ChatFormatting.RED,
                        ChatFormatting.GOLD,
                        ChatFormatting.YELLOW,
                        ChatFormatting.GREEN,
                        ChatFormatting.AQUA,
                        ChatFormatting.BLUE,
                        ChatFormatting.LIGHT_PURPLE
                };

                ChatFormatting currentColor = rainbowColors[colorIndex];

                // Setting the colour on the shared team changes it for every member at once.
                rainbowTeam.m_83351_(currentColor);

                net.minecraft.world.scores.PlayerTeam currentTeam = scoreboard.m_83500_(player.m_6302_());
                // The player leaves any other team to join the rainbow team. The earlier team is
                // not remembered, and leaving the rune does not restore it.
                if (currentTeam == null || !currentTeam.equals(rainbowTeam)) {
                    if (currentTeam != null) {
                        scoreboard.m_6519_(player.m_6302_(), currentTeam);
                    }
                    scoreboard.m_6546_(player.m_6302_(), rainbowTeam);
                }
            }
        } else {
            if (player.m_21023_(MobEffects.f_19619_)) {
                MobEffectInstance effect = player.m_21124_(MobEffects.f_19619_);
                // Only the instance shape the rune itself adds (amplifier 0, flag false, duration
                // -1) is removed, so glowing from other sources stays.
                if (effect != null && effect.m_19564_() == 0 && !effect.m_19572_() && effect.m_19557_() == -1) {
                    player.m_21195_(MobEffects.f_19619_);
                }
            }

            net.minecraft.world.scores.Scoreboard scoreboard = player.m_36329_();
            net.minecraft.world.scores.PlayerTeam currentTeam = scoreboard.m_83500_(player.m_6302_());

            // The player is removed from the team only if its name matches, so membership in any
            // other team is left alone.
            if (currentTeam != null && "deepsky_rainbow".equals(currentTeam.m_5758_())) {
                scoreboard.m_6519_(player.m_6302_(), currentTeam);
            }
        }

        // The pitch is replaced by its negative on every tick, so 30 becomes -30 and, on the next
        // tick unless changed, 30 again.
        if (effects.containsKey("total_control_inversion")) {
            double boostValue = effects.get("total_control_inversion");
            if (boostValue < 0) {
                float pitch = player.m_146909_();
                player.m_146926_(-pitch);
            }
        }

        // Legendary only. Standing on the ground sets m_20254_(3) every tick. In the m_20077_
        // state the player gets a -1 duration f_19607_ instance and 1.5× horizontal speed. In
        // m_20069_ or m_20071_, and where m_46758_ holds, the player takes 1 damage every 20
        // ticks.
        if (effects.containsKey("hell_immersion")) {
            double boostValue = effects.get("hell_immersion");
            if (boostValue < 0) {
                if (player.m_20096_()) {
                    player.m_20254_(3);
                }

                if (player.m_20077_()) {
                    if (!player.m_21023_(MobEffects.f_19607_)) {
                        MobEffectInstance fireResistance = new MobEffectInstance(MobEffects.f_19607_, -1, 0, false, false);
                        player.m_7292_(fireResistance);
                    }

                    Vec3 movement = player.m_20184_();
                    // The multiplier is applied to the current motion on every tick. Motion not
                    // otherwise reduced therefore compounds: horizontal 0.1 becomes 0.15, then
                    // 0.225.
                    if (movement.m_82553_() > 0) {
                        double speedMultiplier = 1.5;
                        player.m_20256_(movement.m_82542_(speedMultiplier, 1.0, speedMultiplier));
                    }
                } else if (player.m_21023_(MobEffects.f_19607_)) {
                    MobEffectInstance effect = player.m_21124_(MobEffects.f_19607_);
                    if (effect != null && effect.m_19564_() == 0 && !effect.m_19572_() && effect.m_19557_() == -1) {
                        player.m_21195_(MobEffects.f_19607_);
                    }
                }

                // Both damage checks use f_19797_ % 20 on their own, so when both conditions hold
                // on the same tick the player takes 2 damage.
                if ((player.m_20069_() || player.m_20071_()) && player.f_19797_ % 20 == 0) {
                    player.m_6469_(player.m_269291_().m_269063_(), 1.0f);
                }

                if (player.m_9236_().m_46758_(player.m_20183_()) && player.f_19797_ % 20 == 0) {
                    player.m_6469_(player.m_269291_().m_269063_(), 1.0f);
                }
            }
        }

        // Legendary only. Plays one of three hostile sounds 3 to 8 blocks away, then waits 60 to
        // 159 ticks before the next one.
        if (effects.containsKey("hallucination_sounds")) {
            double boostValue = effects.get("hallucination_sounds");
            if (boostValue < 0) {
                UUID playerId = player.m_20148_();
                Integer soundTimer = PLAYER_HALLUCINATION_SOUND_TIMER.getOrDefault(playerId, 0);

                if (soundTimer <= 0) {
                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        SoundEvent[] scarySounds = {
                                SoundEvents.f_11837_,
                                SoundEvents.f_11850_,
                                SoundEvents.f_12512_
                        };

                        SoundEvent chosenSound = scarySounds[player.m_217043_().m_188503_(scarySounds.length)];

                        // Mostly behind the player, sometimes from any direction
                        float yaw = player.m_146908_();
                        double angle = Math.toRadians(yaw + 180.0f);

                        // 70 % of sounds come from behind, within ±30° of the opposite of the yaw;
                        // the other 30 % come from a uniformly random direction. The initial angle
                        // set above is always overwritten.
                        if (player.m_217043_().m_188500_() < 0.7) {
                            angle = Math.toRadians(yaw + 180.0f + (player.m_217043_().m_188500_() - 0.5) * 60.0);
                        } else {
                            angle = Math.toRadians(player.m_217043_().m_188500_() * 360.0);
                        }

                        double distance = 3.0 + player.m_217043_().m_188500_() * 5.0;
                        double x = player.m_20185_() + Math.cos(angle) * distance;
                        // A vertical offset of ±1 block around the player's height.
                        double y = player.m_20186_() + (player.m_217043_().m_188500_() - 0.5) * 2.0;
                        double z = player.m_20189_() + Math.sin(angle) * distance;

                        // Passing null as the first argument plays the sound for everyone in
                        // range, the affected player included, under SoundSource.HOSTILE.
                        serverLevel.m_6263_(null, x, y, z, chosenSound, SoundSource.HOSTILE, 1.0f, 1.0f);
                    }

                    int nextDelay = 60 + player.m_217043_().m_188503_(100);
                    PLAYER_HALLUCINATION_SOUND_TIMER.put(playerId, nextDelay);
                } else {
                    soundTimer--;
                    PLAYER_HALLUCINATION_SOUND_TIMER.put(playerId, soundTimer);
                }
            }
        } else {
            UUID playerId = player.m_20148_();
            PLAYER_HALLUCINATION_SOUND_TIMER.remove(playerId);
        }

        // Legendary only. Pushes every live, non-empty item entity within 8 blocks away from the
        // player on every tick.
        if (effects.containsKey("item_repulsion")) {
            double boostValue = effects.get("item_repulsion");
            if (boostValue < 0) {
                double repulsionRange = 8.0;

                List<ItemEntity> nearbyItems = player.m_9236_().m_6443_(ItemEntity.class,
                        player.m_20191_().m_82400_(repulsionRange),
                        item -> item.m_6084_() && !item.m_32055_().m_41619_());

                for (ItemEntity itemEntity : nearbyItems) {
                    // m_20280_ is treated as a squared distance, which is why it is compared
                    // against range².
                    double distance = player.m_20280_(itemEntity);

                    if (distance < repulsionRange * repulsionRange) {
                        Vec3 playerPos = player.m_20182_();
                        Vec3 itemPos = itemEntity.m_20182_();

                        Vec3 direction = itemPos.m_82546_(playerPos).m_82541_();

                        // The force falls off linearly with squared distance and is floored at
                        // 0.1. Example: d² = 16 gives (64 − 16) / 64 × 0.5 = 0.375; d² = 60 gives
                        // 0.03, which is raised to 0.1.
                        double repulsionForce = (repulsionRange * repulsionRange - distance) / (repulsionRange * repulsionRange) * 0.5;

                        repulsionForce = Math.max(0.1, repulsionForce);

                        Vec3 currentMovement = itemEntity.m_20184_();
                        Vec3 repulsion = direction.m_82490_(repulsionForce);

                        // Vertical push is halved and given an extra 0.1 lift, so items hop away
                        // instead of sliding.
                        itemEntity.m_20334_(
                                currentMovement.f_82479_ + repulsion.f_82479_,
                                currentMovement.f_82480_ + repulsion.f_82480_ * 0.5 + 0.1,
                                currentMovement.f_82481_ + repulsion.f_82481_
                        );

                        itemEntity.f_19864_ = true;

                        // m_32010_(40) is reapplied on every tick the item is in range.
                        itemEntity.m_32010_(40);
                    }
                }
            }
        }

        // Legendary fire_protection calls m_20095_ on each tick that m_6060_ is true. Damage
        // reduction for the other tiers is handled in onLivingHurt.
        if (effects.containsKey("fire_protection")) {
            double protectionValue = effects.get("fire_protection");
            if (protectionValue < 0) {
                if (player.m_6060_()) {
                    player.m_20095_();
                }
            }
        }

        // Legendary damage_resistance keeps a -1 duration f_19606_ at amplifier 1 with flags
        // false. This block runs before static_defense, which can swap in amplifier 3 while
        // crouching.
        if (effects.containsKey("damage_resistance")) {
            double resistanceValue = effects.get("damage_resistance");
            if (resistanceValue < 0) {
                MobEffectInstance existing = player.m_21124_(MobEffects.f_19606_);
                boolean needsRenewal = false;

                if (existing == null) {
                    needsRenewal = true;
                } else if (existing.m_19564_() != 1 || existing.m_19572_()) {
                    needsRenewal = true;
                }

                if (needsRenewal) {
                    if (existing != null) {
                        player.m_21195_(MobEffects.f_19606_);
                    }
                    MobEffectInstance effect = new MobEffectInstance(
                            MobEffects.f_19606_,
                            -1,
                            1,
                            false,
                            false
                    );
                    player.m_7292_(effect);
                }
            } else {
                // Non-legendary tiers strip a leftover amplifier-1 instance, since their reduction
                // is done in onLivingHurt instead of by an effect.
                if (player.m_21023_(MobEffects.f_19606_)) {
                    MobEffectInstance effect = player.m_21124_(MobEffects.f_19606_);
                    if (effect != null && effect.m_19564_() == 1 && !effect.m_19572_()) {
                        player.m_21195_(MobEffects.f_19606_);
                    }
                }
            }
        } else {
            if (player.m_21023_(MobEffects.f_19606_)) {
                MobEffectInstance effect = player.m_21124_(MobEffects.f_19606_);
                if (effect != null && effect.m_19564_() == 1 && !effect.m_19572_()) {
                    player.m_21195_(MobEffects.f_19606_);
                }
            }
        }

        // Crouching is true when m_6144_ or m_6047_ holds. The legendary tier holds f_19606_ at
        // amplifier 3 while crouching. A value of exactly 75 applies f_19597_ at amplifier 2 while
        // crouching. Other values only reduce damage and knockback in their event handlers.
        if (effects.containsKey("static_defense")) {
            double defenseValue = effects.get("static_defense");
            boolean isCrouching = player.m_6144_() || player.m_6047_();

            if (defenseValue < 0) {
                if (isCrouching) {
                    MobEffectInstance existing = player.m_21124_(MobEffects.f_19606_);
                    boolean needsRenewal = false;

                    if (existing == null) {
                        needsRenewal = true;
                    } else if (existing.m_19564_() != 3 || existing.m_19572_()) {
                        needsRenewal = true;
                    }

                    if (needsRenewal) {
                        if (existing != null) {
                            player.m_21195_(MobEffects.f_19606_);
                        }
                        MobEffectInstance effect = new MobEffectInstance(
                                MobEffects.f_19606_,
                                -1,
                                3,
                                false,
                                false
                        );
                        player.m_7292_(effect);
                    }
                } else {
                    // On standing up, only an amplifier-3 instance is removed, which leaves the
                    // damage_resistance instance (amplifier 1) intact.
                    if (player.m_21023_(MobEffects.f_19606_)) {
                        MobEffectInstance effect = player.m_21124_(MobEffects.f_19606_);
                        if (effect != null && effect.m_19564_() == 3 && !effect.m_19572_()) {
                            player.m_21195_(MobEffects.f_19606_);
                        }
                    }
                }
            } else if (defenseValue == 75.0) {
                if (isCrouching) {
                    // f_19597_ is added only when none is present. An existing instance of any
                    // amplifier blocks it, and on standing only an amplifier-2 instance is
                    // removed.
                    if (!player.m_21023_(MobEffects.f_19597_)) {
                        MobEffectInstance slowEffect = new MobEffectInstance(
                                MobEffects.f_19597_,
                                -1,
                                2,
                                false,
                                false
                        );
                        player.m_7292_(slowEffect);
                    }
                } else {
                    if (player.m_21023_(MobEffects.f_19597_)) {
                        MobEffectInstance effect = player.m_21124_(MobEffects.f_19597_);
                        if (effect != null && effect.m_19564_() == 2 && !effect.m_19572_()) {
                            player.m_21195_(MobEffects.f_19597_);
                        }
                    }
                }
            }
        } else {
            // Without the rune, leftovers of both shapes this block can add are stripped.
            if (player.m_21023_(MobEffects.f_19606_)) {
                MobEffectInstance effect = player.m_21124_(MobEffects.f_19606_);
                if (effect != null && effect.m_19564_() == 3 && !effect.m_19572_()) {
                    player.m_21195_(MobEffects.f_19606_);
                }
            }
            if (player.m_21023_(MobEffects.f_19597_)) {
                MobEffectInstance effect = player.m_21124_(MobEffects.f_19597_);
                if (effect != null && effect.m_19564_() == 2 && !effect.m_19572_()) {
                    player.m_21195_(MobEffects.f_19597_);
                }
            }
        }

        // Legendary removes f_19614_ and f_19615_ on every tick. Other tiers, once per 20 ticks,
        // cut each effect's remaining duration by 20 × value / 100 ticks. Example, value 50: 200
        // ticks become 190.
        if (effects.containsKey("debuff_reduction")) {
            double reductionValue = effects.get("debuff_reduction");
            if (reductionValue < 0) {
                if (player.m_21023_(MobEffects.f_19614_)) {
                    player.m_21195_(MobEffects.f_19614_);
                }
                if (player.m_21023_(MobEffects.f_19615_)) {
                    player.m_21195_(MobEffects.f_19615_);
                }
            } else {
                int tickCounter = PLAYER_DEBUFF_TICK_COUNTER.getOrDefault(player.m_20148_(), 0);
                tickCounter++;

                // Once per second, shorten poison and wither by a share of their remaining duration
                if (tickCounter >= 20) {
                    tickCounter = 0;

                    MobEffectInstance poisonEffect = player.m_21124_(MobEffects.f_19614_);
                    if (poisonEffect != null) {
                        int currentDuration = poisonEffect.m_19557_();
                        int reduction = (int) (20.0 * (reductionValue / 100.0));
                        // An instance with duration -1 gives max(1, -1 − reduction) = 1. That is
                        // below 10, so such an instance is removed outright.
                        int newDuration = Math.max(1, currentDuration - reduction);

                        // Durations under 10 ticks are dropped instead of re-added. Otherwise the
                        // effect is removed and re-added with the shorter duration, keeping its
                        // amplifier and both flags.
                        if (newDuration < 10) {
                            player.m_21195_(MobEffects.f_19614_);
                        } else {
                            player.m_21195_(MobEffects.f_19614_);
                            player.m_7292_(new MobEffectInstance(
                                    MobEffects.f_19614_,
                                    newDuration,
                                    poisonEffect.m_19564_(),
                                    poisonEffect.m_19571_(),
                                    poisonEffect.m_19572_()
                            ));
                        }
                    }

                    MobEffectInstance witherEffect = player.m_21124_(MobEffects.f_19615_);
                    if (witherEffect != null) {
                        int currentDuration = witherEffect.m_19557_();
                        int reduction = (int) (20.0 * (reductionValue / 100.0));
                        int newDuration = Math.max(1, currentDuration - reduction);

                        if (newDuration < 10) {
                            player.m_21195_(MobEffects.f_19615_);
                        } else {
                            player.m_21195_(MobEffects.f_19615_);
                            player.m_7292_(new MobEffectInstance(
                                    MobEffects.f_19615_,
                                    newDuration,
                                    witherEffect.m_19564_(),
                                    witherEffect.m_19571_(),
                                    witherEffect.m_19572_()
                            ));
                        }
                    }
                }

                PLAYER_DEBUFF_TICK_COUNTER.put(player.m_20148_(), tickCounter);
            }
        } else {
            PLAYER_DEBUFF_TICK_COUNTER.remove(player.m_20148_());
        }

        // Legendary regeneration holds a -1 duration f_19605_ at amplifier 0 while the food level
        // is at least 10, and removes that shape below 10. Other tiers heal 1 point per interval
        // while saturation is above 0.
        if (effects.containsKey("regeneration")) {
            double regenValue = effects.get("regeneration");
            if (regenValue < 0) {
                int foodLevel = player.m_36324_().m_38702_();

                if (foodLevel >= 10) {
                    if (!player.m_21023_(MobEffects.f_19605_)) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, -1, 0, false, false));
                    } else {
                        MobEffectInstance existing = player.m_21124_(MobEffects.f_19605_);
                        if (existing != null && (existing.m_19564_() != 0 || existing.m_19572_())) {
                            player.m_21195_(MobEffects.f_19605_);
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, -1, 0, false, false));
                        }
                    }
                } else {
                    if (player.m_21023_(MobEffects.f_19605_)) {
                        MobEffectInstance effect = player.m_21124_(MobEffects.f_19605_);
                        if (effect != null && effect.m_19564_() == 0 && !effect.m_19572_() && effect.m_19557_() == -1) {
                            player.m_21195_(MobEffects.f_19605_);
                        }
                    }
                }
            } else {
                int tickCounter = PLAYER_REGEN_TICK_COUNTER.getOrDefault(player.m_20148_(), 0);
                tickCounter++;

                float saturationLevel = player.m_36324_().m_38722_();

                if (saturationLevel > 0) {
                    int baseRegenInterval = 80;
                    double speedMultiplier = 1.0 + (regenValue / 100.0);
                    // The interval shrinks as the value grows. Example, value 50: 80 / 1.5 = 53.3,
                    // truncated to 53 ticks; value 0 keeps 80.
                    int regenInterval = (int) (baseRegenInterval / speedMultiplier);

                    if (tickCounter >= regenInterval) {
                        tickCounter = 0;

                        float currentHealth = player.m_21223_();
                        float maxHealth = player.m_21233_();

                        if (currentHealth < maxHealth) {
                            float healAmount = 1.0f;
                            player.m_5634_(healAmount);
                        }
                    }
                } else {
                    // Empty saturation resets the counter, so healing restarts a full interval
                    // after saturation returns.
                    tickCounter = 0;
                }

                PLAYER_REGEN_TICK_COUNTER.put(player.m_20148_(), tickCounter);
            }
        } else {
            PLAYER_REGEN_TICK_COUNTER.remove(player.m_20148_());
            if (player.m_21023_(MobEffects.f_19605_)) {
                MobEffectInstance effect = player.m_21124_(MobEffects.f_19605_);
                if (effect != null && effect.m_19564_() == 0 && !effect.m_19572_() && effect.m_19557_() == -1) {
                    player.m_21195_(MobEffects.f_19605_);
                }
            }
        }

        // Non-legendary values act as both the health-percentage threshold and the tier selector.
        // Only 20, 25, 30, 35 and 40 grant anything; any other value passes the threshold test but
        // adds no effect. Legendary uses a 50 % threshold.
        if (effects.containsKey("emergency_boost")) {
            double thresholdValue = effects.get("emergency_boost");
            float currentHealth = player.m_21223_();
            float maxHealth = player.m_21233_();
            // Example: 5 of 20 health gives 25 %, which triggers value 30 but not value 20.
            double healthPercentage = (currentHealth / maxHealth) * 100.0;

            double threshold = thresholdValue < 0 ? 50.0 : thresholdValue;

            if (healthPercentage < threshold) {
                boolean shouldTrigger = false;

                if (thresholdValue < 0) {
                    int currentTick = (int) player.m_9236_().m_46467_();
                    Integer lastTrigger = PLAYER_ADRENALINE_LAST_TRIGGER.get(player.m_20148_());

                    // Legendary triggers at most once per 2400 ticks of game time, whatever the
                    // health does in between.
                    if (lastTrigger == null || (currentTick - lastTrigger) >= 2400) {
                        shouldTrigger = true;
                        PLAYER_ADRENALINE_LAST_TRIGGER.put(player.m_20148_(), currentTick);
                    }
                } else {
                    // Non-legendary triggers again only after the latch clears, which happens when
                    // health rises above the threshold or when the granted effects have all run
                    // out.
                    Boolean isActive = PLAYER_ADRENALINE_ACTIVE.get(player.m_20148_());
                    if (isActive == null || !isActive) {
                        shouldTrigger = true;
                    }
                }

                if (shouldTrigger) {
                    if (thresholdValue == 20.0) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 0, false, true));
                        PLAYER_ADRENALINE_ACTIVE.put(player.m_20148_(), true);
                    } else if (thresholdValue == 25.0) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 140, 0, false, true));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 140, 0, false, true));
                        PLAYER_ADRENALINE_ACTIVE.put(player.m_20148_(), true);
                    } else if (thresholdValue == 30.0) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1, false, true));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 0, false, true));
                        PLAYER_ADRENALINE_ACTIVE.put(player.m_20148_(), true);
                    } else if (thresholdValue == 35.0) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 240, 1, false, true));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 240, 1, false, true));
                        PLAYER_ADRENALINE_ACTIVE.put(player.m_20148_(), true);
                    } else if (thresholdValue == 40.0) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 300, 2, false, true));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 1, false, true));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 0, false, true));
                        PLAYER_ADRENALINE_ACTIVE.put(player.m_20148_(), true);
                    } else if (thresholdValue < 0) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, 3, false, true));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 2, false, true));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 400, 4, false, true));
                    }
                }
            } else {
                if (thresholdValue >= 0) {
                    PLAYER_ADRENALINE_ACTIVE.put(player.m_20148_(), false);
                }
            }

            // If health stays below the threshold, the latch is cleared once every effect this
            // tier grants has expired. The tier then re-triggers on the next tick.
            if (thresholdValue >= 0) {
                Boolean isActive = PLAYER_ADRENALINE_ACTIVE.get(player.m_20148_());
                if (isActive != null && isActive) {
                    boolean effectsStillActive = false;
                    if (thresholdValue == 20.0) {
                        effectsStillActive = player.m_21023_(MobEffects.f_19596_);
                    } else if (thresholdValue == 25.0) {
                        effectsStillActive = player.m_21023_(MobEffects.f_19596_) ||
                                player.m_21023_(MobEffects.f_19606_);
                    } else if (thresholdValue == 30.0) {
                        effectsStillActive = player.m_21023_(MobEffects.f_19596_) ||
                                player.m_21023_(MobEffects.f_19606_);
                    } else if (thresholdValue == 35.0) {
                        effectsStillActive = player.m_21023_(MobEffects.f_19596_) ||
                                player.m_21023_(MobEffects.f_19606_);
                    } else if (thresholdValue == 40.0) {
                        effectsStillActive = player.m_21023_(MobEffects.f_19596_) ||
                                player.m_21023_(MobEffects.f_19606_) ||
                                player.m_21023_(MobEffects.f_19605_);
                    }

                    if (!effectsStillActive) {
                        PLAYER_ADRENALINE_ACTIVE.put(player.m_20148_(), false);
                    }
                }
            }
        } else {
            PLAYER_ADRENALINE_ACTIVE.remove(player.m_20148_());
        }

        if (effects.containsKey("death_defiance")) {
            double defianceValue = effects.get("death_defiance");
            if (defianceValue < 0) {
                // Mirror the in-memory cooldown onto the injector so it survives restarts
                Integer lastTrigger = PLAYER_LAST_STAND_COOLDOWN.get(player.m_20148_());
                // The memory value is written into the injector's NBT on every tick while both
                // exist, so it survives after the memory map is gone. Nothing is written before
                // the first save has been recorded.
                if (lastTrigger != null && injector[0] != null && !injector[0].m_41619_()) {
                    CompoundTag nbt = injector[0].m_41784_();
                    nbt.m_128405_("deepsky_last_stand_cooldown", lastTrigger);
                }
            }
        }

        // Legendary and values of 100 or more remove f_19599_. Values of 110 or more, and
        // legendary, also remove f_19597_. Lower values scale the amplifier down.
        if (effects.containsKey("mining_fatigue_resistance")) {
            double resistanceValue = effects.get("mining_fatigue_resistance");

            MobEffectInstance miningFatigue = player.m_21124_(MobEffects.f_19599_);

            if (miningFatigue != null) {
                if (resistanceValue < 0) {
                    player.m_21195_(MobEffects.f_19599_);
                } else if (resistanceValue >= 110) {
                    player.m_21195_(MobEffects.f_19599_);
                    player.m_21195_(MobEffects.f_19597_);
                } else if (resistanceValue >= 100) {
                    player.m_21195_(MobEffects.f_19599_);
                } else {
                    int currentAmplifier = miningFatigue.m_19564_();
                    double reductionFactor = resistanceValue / 100.0;
                    // New amplifier = floor(amplifier × (1 − value / 100)). Example: amplifier 2
                    // at value 50 gives 1 and the effect is re-added at 1. An amplifier of 0
                    // cannot drop, so it is left unchanged.
                    int newAmplifier = Math.max(0, (int) Math.floor(currentAmplifier * (1.0 - reductionFactor)));

                    if (newAmplifier < currentAmplifier) {
                        player.m_21195_(MobEffects.f_19599_);

                        if (newAmplifier >= 0) {
                            player.m_7292_(new MobEffectInstance(
                                    MobEffects.f_19599_,
                                    miningFatigue.m_19557_(),
                                    newAmplifier,
                                    miningFatigue.m_19571_(),
                                    miningFatigue.m_19572_(),
                                    miningFatigue.m_19575_()
                            ));
                        }
                    }
                }
            }

            // This check runs even without fatigue present, so at these tiers f_19597_ is stripped
            // on every tick.
            if (resistanceValue >= 110 || resistanceValue < 0) {
                MobEffectInstance slowness = player.m_21124_(MobEffects.f_19597_);
                if (slowness != null) {
                    player.m_21195_(MobEffects.f_19597_);
                }
            }

            // In water, legendary adds a 40-tick f_19598_ at amplifier 0 whenever none is present,
            // so it is re-added soon after each one expires.
            if (resistanceValue < 0) {
                boolean isInWater = player.m_20069_() || player.m_5842_();
                if (isInWater) {
                    MobEffectInstance existingHaste = player.m_21124_(MobEffects.f_19598_);
                    if (existingHaste == null || existingHaste.m_19564_() < 0) {
                        player.m_7292_(new MobEffectInstance(
                                MobEffects.f_19598_,
                                40,
                                0,
                                false,
                                false,
                                false
                        ));
                    }
                }
            }
        }

        if (effects.containsKey("durability_protection")) {
            double protectionValue = effects.get("durability_protection");
            // Legendary repairs one damage point on each damageable held item every 20 ticks.
            // Items already at 0 damage are skipped.
            if (protectionValue < 0) {
                int repairTick = PLAYER_DURABILITY_REPAIR_TICK.getOrDefault(player.m_20148_(), 0);
                repairTick++;

                if (repairTick >= 20) {
                    repairTick = 0;

                    ItemStack mainHand = player.m_21205_();
                    if (!mainHand.m_41619_() && mainHand.m_41763_()) {
                        if (mainHand.m_41773_() > 0) {
                            int newDamage = Math.max(0, mainHand.m_41773_() - 1);
                            mainHand.m_41721_(newDamage);
                        }
                    }

                    ItemStack offHand = player.m_21206_();
                    if (!offHand.m_41619_() && offHand.m_41763_()) {
                        if (offHand.m_41773_() > 0) {
                            int newDamage = Math.max(0, offHand.m_41773_() - 1);
                            offHand.m_41721_(newDamage);
                        }
                    }
                }

                PLAYER_DURABILITY_REPAIR_TICK.put(player.m_20148_(), repairTick);
            }
        }

        // Hunger_slowdown works only in sunlight: the sky is visible, the time of day modulo 24000
        // is below 12000, and sky light is at least 8. On blocked ticks any food drop below the
        // last recorded value is undone.
        if (effects.containsKey("hunger_slowdown")) {
            double slowdownValue = effects.get("hunger_slowdown");

            boolean canSeeSky = player.m_9236_().m_45527_(player.m_20183_());
            long timeOfDay = player.m_9236_().m_46468_() % 24000;
            boolean isDay = timeOfDay >= 0 && timeOfDay < 12000;
            int skyLightLevel = player.m_9236_().m_45517_(net.minecraft.world.level.LightLayer.SKY, player.m_20183_());

            boolean isSunlight = canSeeSky && isDay && skyLightLevel >= 8;

            boolean shouldApplySlowdown = isSunlight;

            if (slowdownValue < 0) {
                shouldApplySlowdown = isSunlight;
            }

            if (shouldApplySlowdown) {
                int slowFactor = 1;

                if (slowdownValue < 0) {
                    slowFactor = 50;
                } else {
                    double reductionPercent = slowdownValue;
                    // slowFactor = round(100 / (100 − p)). Example: p = 50 gives 2, so food can
                    // drop every 2nd tick; p = 75 gives 4. For p = 15 or 30 this rounds to 1 and
                    // the fallback picks 20 or 10, though those two tiers use the cycle below
                    // instead.
                    double calculatedFactor = 100.0 / (100.0 - reductionPercent);
                    slowFactor = (int) Math.round(calculatedFactor);

                    if (slowFactor <= 1) {
                        if (reductionPercent == 15) {
                            slowFactor = 20;
                        } else if (reductionPercent == 30) {
                            slowFactor = 10;
                        } else {
                            slowFactor = 2;
                        }
                    }
                }

                int hungerSlowTick = PLAYER_PHOTOSYNTHESIS_HUNGER_SLOW_TICK.getOrDefault(player.m_20148_(), 0);
                hungerSlowTick++;

                int currentFood = player.m_36324_().m_38702_();
                Integer previousFood = PLAYER_PHOTOSYNTHESIS_PREVIOUS_FOOD.get(player.m_20148_());

                // Legendary counts as 98 %, and its slowFactor of 50 matches: consumption is
                // allowed on 1 tick in 50, that is 2 %.
                double reductionPercent = slowdownValue < 0 ? 98.0 : slowdownValue;

                // Food may only drop on "consume" ticks; on other ticks any loss is undone
                boolean shouldConsume;
                // The 15 % and 30 % tiers block cycle positions 0, 1 and 2. That is 3 of 20 ticks
                // (15 %) or 3 of 10 ticks (30 %), and the counter keeps running without resetting.
                if (reductionPercent == 15) {
                    int cyclePos = hungerSlowTick % 20;
                    shouldConsume = (cyclePos != 0 && cyclePos != 1 && cyclePos != 2);
                } else if (reductionPercent == 30) {
                    int cyclePos = hungerSlowTick % 10;
                    shouldConsume = (cyclePos != 0 && cyclePos != 1 && cyclePos != 2);
                } else {
                    shouldConsume = (hungerSlowTick >= slowFactor);
                }

                if (shouldConsume) {
                    if (reductionPercent != 15 && reductionPercent != 30) {
                        hungerSlowTick = 0;
                    }
                    PLAYER_PHOTOSYNTHESIS_PREVIOUS_FOOD.put(player.m_20148_(), currentFood);
                } else {
                    // Only drops are reverted. A food gain on a blocked tick stays, but the
                    // recorded value is not raised until the next consume tick.
                    if (previousFood != null && currentFood < previousFood) {
                        player.m_36324_().m_38705_(previousFood);
                    } else if (previousFood == null) {
                        PLAYER_PHOTOSYNTHESIS_PREVIOUS_FOOD.put(player.m_20148_(), currentFood);
                    }
                }

                if (reductionPercent != 15 && reductionPercent != 30 && hungerSlowTick >= slowFactor) {
                    hungerSlowTick = 0;
                }
                PLAYER_PHOTOSYNTHESIS_HUNGER_SLOW_TICK.put(player.m_20148_(), hungerSlowTick);

            } else {
                // Leaving sunlight clears the cycle, so re-entering starts with a fresh baseline.
                PLAYER_PHOTOSYNTHESIS_PREVIOUS_FOOD.remove(player.m_20148_());
                PLAYER_PHOTOSYNTHESIS_HUNGER_SLOW_TICK.remove(player.m_20148_());
            }
        } else {
            PLAYER_PHOTOSYNTHESIS_PREVIOUS_FOOD.remove(player.m_20148_());
            PLAYER_PHOTOSYNTHESIS_HUNGER_SLOW_TICK.remove(player.m_20148_());
        }

        // Same hunger cycle as hunger_slowdown, but active when the higher of block and sky light
        // is below 8, or when the time of day modulo 24000 is 12000 or later.
        if (effects.containsKey("darkness_hunger_slowdown")) {
            double slowdownValue = effects.get("darkness_hunger_slowdown");

            int blockLightLevel = player.m_9236_().m_45517_(net.minecraft.world.level.LightLayer.BLOCK, player.m_20183_());
            int skyLightLevel = player.m_9236_().m_45517_(net.minecraft.world.level.LightLayer.SKY, player.m_20183_());
            int totalLightLevel = Math.max(blockLightLevel, skyLightLevel);

            long timeOfDay = player.m_9236_().m_46468_() % 24000;
            boolean isDay = timeOfDay >= 0 && timeOfDay < 12000;
            boolean isNight = !isDay;

            boolean isInDarkness = totalLightLevel < 8;

            boolean shouldApplySlowdown = isInDarkness || isNight;

            if (slowdownValue < 0) {
                shouldApplySlowdown = isInDarkness || isNight;
            }

            if (shouldApplySlowdown) {
                int slowFactor = 1;

                if (slowdownValue < 0) {
                    slowFactor = 50;
                } else {
                    double reductionPercent = slowdownValue;
                    double calculatedFactor = 100.0 / (100.0 - reductionPercent);
                    slowFactor = (int) Math.round(calculatedFactor);

                    if (slowFactor <= 1) {
                        if (reductionPercent == 15) {
                            slowFactor = 20;
                        } else if (reductionPercent == 30) {
                            slowFactor = 10;
                        } else {
                            slowFactor = 2;
                        }
                    }
                }

                int hungerSlowTick = PLAYER_NOCTURNAL_HUNGER_SLOW_TICK.getOrDefault(player.m_20148_(), 0);
                hungerSlowTick++;

                int currentFood = player.m_36324_().m_38702_();
                Integer previousFood = PLAYER_NOCTURNAL_PREVIOUS_FOOD.get(player.m_20148_());

                double reductionPercent = slowdownValue < 0 ? 98.0 : slowdownValue;

                boolean shouldConsume;
                if (reductionPercent == 15) {
                    int cyclePos = hungerSlowTick % 20;
                    shouldConsume = (cyclePos != 0 && cyclePos != 1 && cyclePos != 2);
                } else if (reductionPercent == 30) {
                    int cyclePos = hungerSlowTick % 10;
                    shouldConsume = (cyclePos != 0 && cyclePos != 1 && cyclePos != 2);
                } else {
                    shouldConsume = (hungerSlowTick >= slowFactor);
                }

                if (shouldConsume) {
                    if (reductionPercent != 15 && reductionPercent != 30) {
                        hungerSlowTick = 0;
                    }
                    PLAYER_NOCTURNAL_PREVIOUS_FOOD.put(player.m_20148_(), currentFood);
                } else {
                    if (previousFood != null && currentFood < previousFood) {
                        player.m_36324_().m_38705_(previousFood);
                    } else if (previousFood == null) {
                        PLAYER_NOCTURNAL_PREVIOUS_FOOD.put(player.m_20148_(), currentFood);
                    }
                }

                if (reductionPercent != 15 && reductionPercent != 30 && hungerSlowTick >= slowFactor) {
                    hungerSlowTick = 0;
                }
                PLAYER_NOCTURNAL_HUNGER_SLOW_TICK.put(player.m_20148_(), hungerSlowTick);

            } else {
                PLAYER_NOCTURNAL_PREVIOUS_FOOD.remove(player.m_20148_());
                PLAYER_NOCTURNAL_HUNGER_SLOW_TICK.remove(player.m_20148_());
            }
        } else {
            PLAYER_NOCTURNAL_PREVIOUS_FOOD.remove(player.m_20148_());
            PLAYER_NOCTURNAL_HUNGER_SLOW_TICK.remove(player.m_20148_());
        }

        // Non-legendary uses the boost value as a radius in blocks. It pulls items at 0.3 per tick
        // and absorbs them once within 1 block. Legendary uses a 20-block radius and tries to
        // absorb every item in range at once.
        if (effects.containsKey("item_magnet") && !player.m_9236_().f_46443_) {
            double magnetRadius = effects.get("item_magnet");
            boolean isLegendary = magnetRadius < 0;

            if (isLegendary) {
                magnetRadius = 20.0;
            }

            AABB searchBox = new AABB(
                    player.m_20185_() - magnetRadius,
                    player.m_20186_() - magnetRadius,
                    player.m_20189_() - magnetRadius,
                    player.m_20185_() + magnetRadius,
                    player.m_20186_() + magnetRadius,
                    player.m_20189_() + magnetRadius
            );

            List<ItemEntity> items = player.m_9236_().m_45976_(ItemEntity.class, searchBox);

            for (ItemEntity itemEntity : items) {
                if (itemEntity != null && itemEntity.m_6084_()) {
                    double distanceSq = itemEntity.m_20280_(player);
                    // The cubic search box is narrowed to a sphere by comparing squared distance
                    // with radius².
                    double radiusSq = magnetRadius * magnetRadius;

                    if (distanceSq <= radiusSq) {
                        if (isLegendary) {
                            ItemStack itemStack = itemEntity.m_32055_();
                            if (!itemStack.m_41619_()) {
                                // The entity is discarded only when m_36054_ returns true for its
                                // stack. If it returns false, the item is pulled at 0.5 per tick
                                // instead.
                                if (player.m_150109_().m_36054_(itemStack)) {
                                    itemEntity.m_142687_(Entity.RemovalReason.DISCARDED);
                                } else {
                                    Vec3 direction = player.m_20182_().m_82546_(itemEntity.m_20182_()).m_82541_();
                                    itemEntity.m_20256_(direction.m_82490_(0.5));
                                }
                            }
                        } else {
                            Vec3 direction = player.m_20182_().m_82546_(itemEntity.m_20182_()).m_82541_();
                            double speed = 0.3;
                            itemEntity.m_20256_(direction.m_82490_(speed));

                            if (distanceSq < 1.0) {
                                ItemStack itemStack = itemEntity.m_32055_();
                                if (!itemStack.m_41619_()) {
                                    if (player.m_150109_().m_36054_(itemStack)) {
                                        itemEntity.m_142687_(Entity.RemovalReason.DISCARDED);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (effects.containsKey("gravity_block_protection") && !player.m_9236_().f_46443_) {
            double protectionValue = effects.get("gravity_block_protection");
            // Legendary only. Searches a column 2 blocks wide and 10 blocks tall starting at the
            // feet, and discards falling blocks within 1 block horizontally that are above the
            // feet.
            if (protectionValue < 0) {
                AABB searchBox = new AABB(
                        player.m_20185_() - 1.0,
                        player.m_20186_(),
                        player.m_20189_() - 1.0,
                        player.m_20185_() + 1.0,
                        player.m_20186_() + 10.0,
                        player.m_20189_() + 1.0
                );

                List<net.minecraft.world.entity.item.FallingBlockEntity> fallingBlocks = player.m_9236_().m_45976_(
                        net.minecraft.world.entity.item.FallingBlockEntity.class,
                        searchBox
                );

                for (net.minecraft.world.entity.item.FallingBlockEntity fallingBlock : fallingBlocks) {
                    if (fallingBlock != null && fallingBlock.m_6084_()) {
                        double blockX = fallingBlock.m_20185_();
                        double blockY = fallingBlock.m_20186_();
                        double blockZ = fallingBlock.m_20189_();

                        double playerX = player.m_20185_();
                        double playerY = player.m_20186_();
                        double playerZ = player.m_20189_();

                        double horizontalDistance = Math.sqrt((blockX - playerX) * (blockX - playerX) + (blockZ - playerZ) * (blockZ - playerZ));

                        if (horizontalDistance <= 1.0 && blockY > playerY) {
                            fallingBlock.m_142687_(Entity.RemovalReason.DISCARDED);
                        }
                    }
                }
            }
        }

        // This block only restores the air jump when grounded; handleDoubleJumpRequest spends it.
        if (effects.containsKey("double_jump")) {
            UUID playerUUID = player.m_20148_();
            boolean isOnGround = player.m_20096_();

            if (isOnGround) {
                PLAYER_DOUBLE_JUMP_USED.put(playerUUID, false);
            }
        } else {
            UUID playerUUID = player.m_20148_();
            PLAYER_DOUBLE_JUMP_USED.remove(playerUUID);
        }

        if (effects.containsKey("movement_speed_boost")) {
            double speedValue = effects.get("movement_speed_boost");

            // Exactly 75 adds two trail particles per tick while f_19862_ holds or horizontal
            // speed exceeds 0.01 on either axis.
            if (speedValue == 75.0) {
                boolean isMoving = player.f_19862_ ||
                        Math.abs(player.m_20184_().f_82479_) > 0.01 ||
                        Math.abs(player.m_20184_().f_82481_) > 0.01;

                if (isMoving && player.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123796_,
                            player.m_20185_(), player.m_20186_() + 0.1, player.m_20189_(),
                            2, 0.2, 0, 0.2, 0.01);
                }
            }

            // Legendary removes f_19597_ of any origin while the block under the feet is one of
            // the three listed blocks.
            if (speedValue < 0) {
                BlockPos posBelow = player.m_20183_().m_7495_();
                Block blockBelow = player.m_9236_().m_8055_(posBelow).m_60734_();

                boolean isOnSoulSand = blockBelow == Blocks.f_50135_;
                boolean isOnMud = blockBelow == Blocks.f_220864_ || blockBelow == Blocks.f_220834_;

                if (isOnSoulSand || isOnMud) {
                    MobEffectInstance slowness = player.m_21124_(MobEffects.f_19597_);
                    if (slowness != null) {
                        player.m_21195_(MobEffects.f_19597_);
                    }
                }
            }
        }
    }

    /**
     * Removes each rune modifier by its fixed id and, if the key is present, adds it again with
     * the current value. Running it every tick therefore neither stacks modifiers nor leaves stale
     * ones. Attributes the player lacks (null) are skipped.
     */
    private static void applyAttributeModifiers(Player player, Map<String, Double> effects) {
        AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
        AttributeInstance attackSpeed = player.m_21051_(Attributes.f_22283_);
        AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);

        if (effects.containsKey("attack_damage")) {
            // The percentage becomes a MULTIPLY_TOTAL amount. Example: 20 becomes 0.2, which
            // scales the total by 1.2.
            double value = effects.get("attack_damage") / 100.0;
            if (attackDamage != null) {
                attackDamage.m_22120_(KINETIC_BLADE_UUID);
                attackDamage.m_22118_(new AttributeModifier(
                        KINETIC_BLADE_UUID,
                        "kinetic_blade_rune",
                        value,
                        AttributeModifier.Operation.MULTIPLY_TOTAL
                ));
            }
        } else {
            if (attackDamage != null) {
                attackDamage.m_22120_(KINETIC_BLADE_UUID);
            }
        }

        if (effects.containsKey("attack_speed")) {
            double value = effects.get("attack_speed") / 100.0;
            if (attackSpeed != null) {
                attackSpeed.m_22120_(REFLEX_SYNAPSE_UUID);
                attackSpeed.m_22118_(new AttributeModifier(
                        REFLEX_SYNAPSE_UUID,
                        "reflex_synapse_rune",
                        value,
                        AttributeModifier.Operation.MULTIPLY_TOTAL
                ));
            }
        } else {
            if (attackSpeed != null) {
                attackSpeed.m_22120_(REFLEX_SYNAPSE_UUID);
            }
        }

        if (effects.containsKey("health_boost")) {
            // Health boost is a flat ADDITION of the raw value. Example: 4 adds 4 to maximum
            // health.
            double value = effects.get("health_boost");
            if (maxHealth != null) {
                maxHealth.m_22120_(VITAL_SURGE_UUID);
                maxHealth.m_22118_(new AttributeModifier(
                        VITAL_SURGE_UUID,
                        "vital_surge_rune",
                        value,
                        AttributeModifier.Operation.ADDITION
                ));
            }
        } else {
            if (maxHealth != null) {
                maxHealth.m_22120_(VITAL_SURGE_UUID);
                // After the health modifier is removed, current health above the new maximum is
                // lowered to it.
                float currentHealth = player.m_21223_();
                float newMaxHealth = (float) maxHealth.m_22135_();
                if (currentHealth > newMaxHealth) {
                    player.m_21153_(newMaxHealth);
                }
            }
        }

        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
        if (effects.containsKey("movement_speed_boost")) {
            double value = effects.get("movement_speed_boost");
            if (movementSpeed != null) {
                movementSpeed.m_22120_(LIGHT_STRIDE_UUID);
                // Legendary adds a MULTIPLY_TOTAL of 1.0, doubling movement speed. Other tiers add
                // value / 100.
                if (value < 0) {
                    movementSpeed.m_22118_(new AttributeModifier(
                            LIGHT_STRIDE_UUID,
                            "light_stride_rune",
                            1.0,
                            AttributeModifier.Operation.MULTIPLY_TOTAL
                    ));
                } else {
                    double multiplier = value / 100.0;
                    movementSpeed.m_22118_(new AttributeModifier(
                            LIGHT_STRIDE_UUID,
                            "light_stride_rune",
                            multiplier,
                            AttributeModifier.Operation.MULTIPLY_TOTAL
                    ));
                }
            }
        } else {
            if (movementSpeed != null) {
                movementSpeed.m_22120_(LIGHT_STRIDE_UUID);
            }
        }

        AttributeInstance swimSpeed = player.m_21051_(ForgeMod.SWIM_SPEED.get());
        if (effects.containsKey("swim_speed_multiplier")) {
            double value = effects.get("swim_speed_multiplier");
            if (swimSpeed != null) {
                swimSpeed.m_22120_(AQUATIC_PROPULSION_UUID);
                // Swim speed converts value / 100 the same way as movement speed, but has no
                // separate legendary case.
                double multiplier = value / 100.0;
                swimSpeed.m_22118_(new AttributeModifier(
                        AQUATIC_PROPULSION_UUID,
                        "aquatic_propulsion_rune",
                        multiplier,
                        AttributeModifier.Operation.MULTIPLY_TOTAL
                ));
            }
        } else {
            if (swimSpeed != null) {
                swimSpeed.m_22120_(AQUATIC_PROPULSION_UUID);
            }
        }
    }

    /**
     * Runs at HIGH priority in two halves. The first adjusts damage a rune-bearing player deals;
     * the second adjusts damage a rune-bearing player takes. A missing effect map returns from the
     * whole method.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getSource().m_7639_() instanceof net.minecraft.world.entity.player.Player) {
            net.minecraft.world.entity.player.Player attacker = (net.minecraft.world.entity.player.Player) event.getSource().m_7639_();
            if (!attacker.m_9236_().f_46443_) {
                Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(attacker.m_20148_());

                if (effects == null) {
                    return;
                }

                LivingEntity target = event.getEntity();
                float originalDamage = event.getAmount();
                ItemStack weapon = attacker.m_21205_();

                // The kinetic blade bonus ("attack_damage") is the attack damage attribute modifier; it is not added again here.

                if (effects.containsKey("axe_damage") && weapon.m_41720_() instanceof net.minecraft.world.item.AxeItem) {
                    double bonus = effects.get("axe_damage") / 100.0;
                    event.setAmount((float) (originalDamage * (1.0 + bonus)));
                }

                if (effects.containsKey("undead_slayer")) {
                    if (target.m_6095_() == EntityType.f_20501_ ||
                            target.m_6095_() == EntityType.f_20524_ ||
                            target.m_6095_() == EntityType.f_20497_ ||
                            target.m_6095_() == EntityType.f_20531_ ||
                            target.m_6095_() == EntityType.f_20562_ ||
                            target.m_6095_() == EntityType.f_20509_ ||
                            target.m_6095_() == EntityType.f_20500_) {
                        double bonus = effects.get("undead_slayer") / 100.0;
                        event.setAmount((float) (event.getAmount() * (1.0 + bonus)));
                    }
                }

                if (effects.containsKey("arthropod_slayer")) {
                    if (target.m_6095_() == EntityType.f_20479_ ||
                            target.m_6095_() == EntityType.f_20554_ ||
                            target.m_6095_() == EntityType.f_20523_ ||
                            target.m_6095_() == EntityType.f_20567_ ||
                            target.m_6095_() == EntityType.f_20550_) {
                        double bonus = effects.get("arthropod_slayer") / 100.0;
                        event.setAmount((float) (event.getAmount() * (1.0 + bonus)));
                    }
                }

                if (effects.containsKey("rage")) {
                    float healthPercent = attacker.m_21223_() / attacker.m_21233_();
                    if (healthPercent < 0.5f) {
                        double bonus = effects.get("rage") / 100.0;
                        event.setAmount((float) (event.getAmount() * (1.0 + bonus)));
                    }
                }

                // When the target's health fraction is at or below value / 100, its health is set
                // to 0 and the damage to its maximum health. Example, value 15: a target at 2 / 20
                // = 0.10 qualifies.
                if (effects.containsKey("executioner")) {
                    float targetHealthPercent = target.m_21223_() / target.m_21233_();
                    double threshold = effects.get("executioner") / 100.0;
                    if (targetHealthPercent <= threshold) {
                        target.m_21153_(0.0F);
                        event.setAmount(target.m_21233_());
                    }
                }

                if (effects.containsKey("slow_chance")) {
                    // The chance is capped at 1. A hit that passes the roll applies f_19597_ for
                    // 100 ticks at amplifier 0.
                    double slowChance = Math.min(1.0, effects.get("slow_chance") / 100.0);
                    if (attacker.m_217043_().m_188500_() < slowChance) {
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, false, true));
                    }
                }
            }
        }

        if (event.getEntity() instanceof net.minecraft.world.entity.player.Player) {
            net.minecraft.world.entity.player.Player player = (net.minecraft.world.entity.player.Player) event.getEntity();
            if (!player.m_9236_().f_46443_) {
                Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());

                if (effects == null) {
                    return;
                }

                // Fire damage is matched by message id. Legendary cancels the hit and calls
                // m_20095_; other tiers scale the damage by 1 − value / 100.
                if (effects.containsKey("fire_protection")) {
                    DamageSource source = event.getSource();
                    String msgId = source.m_19385_();

                    boolean isFireDamage = msgId.equals("onFire") || msgId.equals("inFire") || msgId.equals("lava") ||
                            msgId.equals("hotFloor") || msgId.equals("fireworks") || msgId.equals("fireball");

                    if (isFireDamage) {
                        double protectionValue = effects.get("fire_protection");
                        if (protectionValue < 0) {
                            event.setCanceled(true);
                            player.m_20095_();
                        } else {
                            double reduction = protectionValue / 100.0;
                            float newAmount = (float) (event.getAmount() * (1.0 - reduction));
                            event.setAmount(newAmount);
                        }
                    }
                }

                if (effects.containsKey("blast_protection")) {
                    DamageSource source = event.getSource();
                    // Explosion damage is matched by message id, or by a PrimedTnt or Creeper as
                    // the source's m_7640_ entity.
                    if (source.m_19385_().equals("explosion") || source.m_19385_().equals("explosion.player") ||
                            source.m_7640_() instanceof net.minecraft.world.entity.item.PrimedTnt ||
                            source.m_7640_() instanceof net.minecraft.world.entity.monster.Creeper) {
                        double reduction = effects.get("blast_protection") / 100.0;
                        event.setAmount((float) (event.getAmount() * (1.0 - reduction)));
                    }
                }

                // Reductions chain multiplicatively in the order they appear. Example: 10 fire
                // damage with 50 % fire_protection and 20 % damage_resistance becomes 5, then 4.
                // Legendary damage_resistance instead cancels only hits below 1.0 and relies on
                // its tick-applied effect.
                if (effects.containsKey("damage_resistance")) {
                    double resistanceValue = effects.get("damage_resistance");
                    if (resistanceValue < 0) {
                        float damage = event.getAmount();
                        if (damage < 1.0f) {
                            event.setCanceled(true);
                        }
                    } else {
                        double reduction = resistanceValue / 100.0;
                        float newAmount = (float) (event.getAmount() * (1.0 - reduction));
                        event.setAmount(newAmount);
                    }
                }

                if (effects.containsKey("fall_damage_reduction")) {
                    DamageSource source = event.getSource();
                    if (source.m_19385_().equals("fall") || source.m_19385_().equals("fall.player")) {
                        double reductionValue = effects.get("fall_damage_reduction");
                        if (reductionValue < 0) {
                            event.setCanceled(true);
                        } else {
                            double reduction = reductionValue / 100.0;
                            float newAmount = (float) (event.getAmount() * (1.0 - reduction));
                            event.setAmount(newAmount);
                        }
                    }
                }

                // For inWall damage, values of 100 or more and legendary cancel the hit; lower
                // values scale it down.
                if (effects.containsKey("gravity_block_protection")) {
                    DamageSource source = event.getSource();
                    String msgId = source.m_19385_();

                    boolean isSuffocationDamage = msgId.equals("inWall");

                    if (isSuffocationDamage) {
                        double protectionValue = effects.get("gravity_block_protection");
                        if (protectionValue >= 100) {
                            event.setCanceled(true);
                        } else if (protectionValue < 0) {
                            event.setCanceled(true);
                        } else {
                            double reduction = protectionValue / 100.0;
                            float newAmount = (float) (event.getAmount() * (1.0 - reduction));
                            event.setAmount(newAmount);
                        }
                    }
                }

                if (effects.containsKey("freeze_resistance")) {
                    DamageSource source = event.getSource();
                    String msgId = source.m_19385_();

                    // Freeze damage is matched by two message ids. Legendary cancels; other tiers
                    // scale by 1 − value / 100.
                    boolean isFreezeDamage = msgId.equals("freeze") || msgId.equals("freezing");

                    if (isFreezeDamage) {
                        double resistanceValue = effects.get("freeze_resistance");
                        if (resistanceValue < 0) {
                            event.setCanceled(true);
                        } else {
                            double reduction = resistanceValue / 100.0;
                            float newAmount = (float) (event.getAmount() * (1.0 - reduction));
                            event.setAmount(newAmount);
                        }
                    }
                }

                if (effects.containsKey("projectile_evasion")) {
                    DamageSource source = event.getSource();
                    boolean isProjectile = false;

                    // A hit counts as a projectile if the m_7640_ entity is one of the listed
                    // projectile classes, or if the message id is one of four names. Either test
                    // alone is enough.
                    if (source.m_7640_() != null) {
                        Entity directEntity = source.m_7640_();
                        if (directEntity instanceof net.minecraft.world.entity.projectile.AbstractArrow ||
                                directEntity instanceof net.minecraft.world.entity.projectile.ThrownTrident ||
                                directEntity instanceof net.minecraft.world.entity.projectile.Fireball ||
                                directEntity instanceof net.minecraft.world.entity.projectile.SmallFireball ||
                                directEntity instanceof net.minecraft.world.entity.projectile.LargeFireball ||
                                directEntity instanceof net.minecraft.world.entity.projectile.ThrownPotion ||
                                directEntity instanceof net.minecraft.world.entity.projectile.ThrownEgg ||
                                directEntity instanceof net.minecraft.world.entity.projectile.ThrownEnderpearl ||
                                directEntity instanceof net.minecraft.world.entity.projectile.Snowball ||
                                directEntity instanceof net.minecraft.world.entity.projectile.LlamaSpit ||
                                directEntity instanceof net.minecraft.world.entity.projectile.ShulkerBullet) {
                            isProjectile = true;
                        }
                    }

                    String msgId = source.m_19385_();
                    if (msgId.equals("arrow") || msgId.equals("trident") || msgId.equals("indirectMagic") ||
                            msgId.equals("thrown")) {
                        isProjectile = true;
                    }

                    if (isProjectile) {
                        double evasionValue = effects.get("projectile_evasion");
                        // Legendary dodges every projectile hit. Other tiers dodge with
                        // probability value / 100. On a dodge, only arrows are discarded from the
                        // world.
                        if (evasionValue < 0) {
                            event.setCanceled(true);
                            if (source.m_7640_() instanceof net.minecraft.world.entity.projectile.AbstractArrow) {
                                source.m_7640_().m_142687_(Entity.RemovalReason.DISCARDED);
                            }
                        } else {
                            double chance = evasionValue / 100.0;
                            if (player.m_217043_().m_188500_() < chance) {
                                event.setCanceled(true);
                                if (source.m_7640_() instanceof net.minecraft.world.entity.projectile.AbstractArrow) {
                                    source.m_7640_().m_142687_(Entity.RemovalReason.DISCARDED);
                                }
                            }
                        }
                    }

                    // Legendary static_defense blocks projectiles only while crouching and only
                    // inside this block, so it needs projectile_evasion to be present as well.
                    if (isProjectile && effects.containsKey("static_defense") && (player.m_6144_() || player.m_6047_())) {
                        double defenseValue = effects.get("static_defense");
                        if (defenseValue < 0) {
                            event.setCanceled(true);
                            if (source.m_7640_() instanceof net.minecraft.world.entity.projectile.AbstractArrow) {
                                source.m_7640_().m_142687_(Entity.RemovalReason.DISCARDED);
                            }
                        }
                    }
                }

                // Non-legendary static_defense reduces any damage not already cancelled while
                // crouching. Example: value 50 halves it.
                if (effects.containsKey("static_defense") && (player.m_6144_() || player.m_6047_())) {
                    double defenseValue = effects.get("static_defense");
                    if (defenseValue >= 0) {
                        double reduction = defenseValue / 100.0;
                        float newAmount = (float) (event.getAmount() * (1.0 - reduction));
                        event.setAmount(newAmount);
                    }
                }
            }
        }
    }

    /**
     * The hurt player's stability reduces knockback strength, and static_defense at exactly 50 or
     * legendary cancels it while crouching. Separately, if the entity's m_21188_ is a player with
     * the knockback rune, the strength is raised.
     */
    @SubscribeEvent
    public static void onLivingKnockBack(LivingKnockBackEvent event) {
        if (event.getEntity() instanceof net.minecraft.world.entity.player.Player) {
            net.minecraft.world.entity.player.Player player = (net.minecraft.world.entity.player.Player) event.getEntity();
            if (!player.m_9236_().f_46443_) {
                Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());
                if (effects != null) {
                    if (effects.containsKey("stability")) {
                        double reduction = effects.get("stability") / 100.0;
                        // Example: strength 0.4 with stability 25 becomes 0.4 × 0.75 = 0.3.
                        event.setStrength((float) (event.getStrength() * (1.0 - reduction)));
                    }

                    if (effects.containsKey("static_defense") && (player.m_6144_() || player.m_6047_())) {
                        double defenseValue = effects.get("static_defense");
                        if (defenseValue == 50 || defenseValue < 0) {
                            event.setCanceled(true);
                        }
                    }
                }
            }
        }

        if (event.getEntity().m_21188_() instanceof net.minecraft.world.entity.player.Player) {
            net.minecraft.world.entity.player.Player attacker = (net.minecraft.world.entity.player.Player) event.getEntity().m_21188_();
            if (!attacker.m_9236_().f_46443_) {
                Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(attacker.m_20148_());
                if (effects != null && effects.containsKey("knockback")) {
                    double bonus = effects.get("knockback") / 100.0;
                    // Example: strength 0.4 with knockback 50 becomes 0.6. This step runs after
                    // the stability step, so both can apply in one event.
                    event.setStrength((float) (event.getStrength() * (1.0 + bonus)));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onCriticalHit(CriticalHitEvent event) {
        if (event.getEntity() instanceof net.minecraft.world.entity.player.Player) {
            net.minecraft.world.entity.player.Player player = event.getEntity();
            if (!player.m_9236_().f_46443_) {
                Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());
                // Only a vanilla critical is boosted, by scaling the event's existing damage
                // modifier by 1 + value / 100.
                if (effects != null && effects.containsKey("precision")) {
                    if (event.isVanillaCritical()) {
                        double bonus = effects.get("precision") / 100.0;
                        event.setDamageModifier((float) (event.getDamageModifier() * (1.0 + bonus)));
                    }
                }
            }
        }
    }

    /**
     * Heals the attacking player by value / 100 of the damage in this event. Example: 8 damage at
     * 10 % heals 0.8.
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getSource().m_7639_() instanceof net.minecraft.world.entity.player.Player) {
            net.minecraft.world.entity.player.Player attacker = (net.minecraft.world.entity.player.Player) event.getSource().m_7639_();
            if (!attacker.m_9236_().f_46443_) {
                Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(attacker.m_20148_());
                if (effects != null && effects.containsKey("vampirism")) {
                    double healPercent = effects.get("vampirism") / 100.0;
                    float healAmount = event.getAmount() * (float) healPercent;
                    attacker.m_5634_(healAmount);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        net.minecraft.world.entity.player.Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;

        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());
        if (effects == null) {
            return;
        }

        ItemStack weapon = player.m_21205_();
        if (effects.containsKey("attack_damage") && weapon.m_41720_() instanceof net.minecraft.world.item.SwordItem) {
        }

        if (effects.containsKey("axe_damage") && weapon.m_41720_() instanceof net.minecraft.world.item.AxeItem) {
        }
    }

    /**
     * Records the slow chance (capped at 1) when a bow or crossbow is released. Without the rune,
     * any stale record is removed instead.
     */
    @SubscribeEvent
    public static void onArrowLoose(ArrowLooseEvent event) {
        net.minecraft.world.entity.player.Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;

        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());
        if (effects == null || !effects.containsKey("slow_chance")) {
            PLAYER_SLOW_CHANCE.remove(player.m_20148_());
            return;
        }

        ItemStack bow = event.getBow();
        if (bow.m_41720_() instanceof net.minecraft.world.item.BowItem || bow.m_41720_() instanceof net.minecraft.world.item.CrossbowItem) {
            double slowChance = Math.min(1.0, effects.get("slow_chance") / 100.0);
            PLAYER_SLOW_CHANCE.put(player.m_20148_(), slowChance);
        }
    }

    /**
     * Pairs with onArrowLoose. An arrow whose owner from m_19749_ has a recorded chance rolls
     * once, and f_19597_ is applied for 100 ticks on success. The record is removed after that one
     * hit.
     */
    @SubscribeEvent
    public static void onLivingHurtForArrow(LivingHurtEvent event) {
        if (event.getSource().m_7640_() instanceof net.minecraft.world.entity.projectile.AbstractArrow) {
            net.minecraft.world.entity.projectile.AbstractArrow arrow =
                    (net.minecraft.world.entity.projectile.AbstractArrow) event.getSource().m_7640_();
            if (arrow.m_19749_() instanceof net.minecraft.world.entity.player.Player) {
                net.minecraft.world.entity.player.Player player =
                        (net.minecraft.world.entity.player.Player) arrow.m_19749_();
                Double slowChance = PLAYER_SLOW_CHANCE.get(player.m_20148_());
                if (slowChance != null && slowChance > 0) {
                    if (player.m_217043_().m_188500_() < slowChance) {
                        LivingEntity target = event.getEntity();
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, false, true));
                    }
                    PLAYER_SLOW_CHANCE.remove(player.m_20148_());
                }
            }
        }
    }

    /**
     * Runs at HIGHEST priority. Every injector found in the curios (one per tier) and in either
     * hand gets the deepsky_player_dead flag before survival is decided, so the flag is set even
     * when the death is cancelled below.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof net.minecraft.world.entity.player.Player)) return;

        net.minecraft.world.entity.player.Player player = (net.minecraft.world.entity.player.Player) event.getEntity();
        if (player.m_9236_().f_46443_) return;

        CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
            handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).ifPresent(slotResult -> {
                ItemStack injector = slotResult.stack();
                if (!injector.m_41619_()) {
                    injector.m_41784_().m_128379_("deepsky_player_dead", true);
                }
            });
            handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).ifPresent(slotResult -> {
                ItemStack injector = slotResult.stack();
                if (!injector.m_41619_()) {
                    injector.m_41784_().m_128379_("deepsky_player_dead", true);
                }
            });
            handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).ifPresent(slotResult -> {
                ItemStack injector = slotResult.stack();
                if (!injector.m_41619_()) {
                    injector.m_41784_().m_128379_("deepsky_player_dead", true);
                }
            });
        });

        ItemStack mainHand = player.m_21205_();
        if (mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() ||
                mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() ||
                mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
            mainHand.m_41784_().m_128379_("deepsky_player_dead", true);
        }

        ItemStack offHand = player.m_21206_();
        if (offHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() ||
                offHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() ||
                offHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
            offHand.m_41784_().m_128379_("deepsky_player_dead", true);
        }

        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());
        if (effects == null || !effects.containsKey("death_defiance")) {
            return;
        }

        double defianceValue = effects.get("death_defiance");
        boolean shouldSurvive = false;

        // Legendary saves the player whenever the cooldown reads 0. The save time is then stored
        // in memory and in the chosen injector's NBT, starting a new 18000-tick cooldown.
        if (defianceValue < 0) {
            int currentTick = (int) player.m_9236_().m_46467_();
            if (getLastStandCooldownRemaining(player, currentTick) == 0) {
                shouldSurvive = true;
                PLAYER_LAST_STAND_COOLDOWN.put(player.m_20148_(), currentTick);

                // The injector is chosen the same way as in onPlayerTick, so the NBT lands on the
                // stack that getLastStandCooldownRemaining will read back.
                final ItemStack[] cooldownInjector = {null};
                CuriosApi.getCuriosInventory(player).ifPresent(handler -> {
                    if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).isPresent()) {
                        cooldownInjector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).get().stack();
                    } else if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).isPresent()) {
                        cooldownInjector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T2.get()).get().stack();
                    } else if (handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).isPresent()) {
                        cooldownInjector[0] = handler.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).get().stack();
                    }
                });

                if (cooldownInjector[0] == null || cooldownInjector[0].m_41619_()) {
                    if (mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() ||
                            mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() ||
                            mainHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
                        cooldownInjector[0] = mainHand;
                    } else if (offHand.m_41720_() == ModItems.RUNE_INJECTOR_T3.get() ||
                            offHand.m_41720_() == ModItems.RUNE_INJECTOR_T2.get() ||
                            offHand.m_41720_() == ModItems.RUNE_INJECTOR_T1.get()) {
                        cooldownInjector[0] = offHand;
                    }
                }

                if (cooldownInjector[0] != null && !cooldownInjector[0].m_41619_()) {
                    CompoundTag nbt = cooldownInjector[0].m_41784_();
                    nbt.m_128405_("deepsky_last_stand_cooldown", currentTick);
                }
            }
        } else {
            // Other tiers survive with probability value / 100. They keep no cooldown, so every
            // death rolls again.
            double chance = defianceValue / 100.0;
            if (player.m_217043_().m_188500_() < chance) {
                shouldSurvive = true;
            }
        }

        // A save cancels the death, restores full health, and applies f_19606_ for 60 ticks at
        // amplifier 4. Non-legendary saves also set the food level to 1 and call m_38717_ with 0.
        if (shouldSurvive) {
            event.setCanceled(true);

            player.m_21153_(player.m_21233_());

            if (defianceValue >= 0) {
                player.m_36324_().m_38705_(1);
                player.m_36324_().m_38717_(0.0F);
            }

            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 4, false, true));
        }
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!(event.getItemStack().m_41720_() instanceof RuneItem)) {
            return;
        }

        RuneItem rune = (RuneItem) event.getItemStack().m_41720_();

        if (!(event.getEntity() instanceof net.minecraft.world.entity.player.Player)) {
            return;
        }

        net.minecraft.world.entity.player.Player player = event.getEntity();

        // Only the legendary last_stand rune is annotated. The first tooltip line containing
        // either phrase gets a cooldown or ready suffix appended, and the loop stops at that line.
        if (rune.getRuneId().equals("last_stand_rune") && rune.getTier().equals("legendary")) {
            long currentGameTime = player.m_9236_().m_46467_();
            // getLastStandCooldownRemaining consults the in-memory map only when f_46443_ is
            // false. Otherwise the displayed time comes only from the injector's NBT.
            int cooldownRemaining = getLastStandCooldownRemaining(player, currentGameTime);

            for (int i = 0; i < event.getToolTip().size(); i++) {
                Component line = event.getToolTip().get(i);
                String lineText = line.getString();

                if (lineText.contains("Survie garantie") || lineText.contains("Guaranteed survival")) {
                    // The line is copied with m_6881_ and the copy is written back in place, so
                    // the original component is not modified.
                    MutableComponent newLine = line.m_6881_();

                    if (cooldownRemaining > 0) {
                        // Ticks become minutes and seconds. Example: 4530 ticks gives 226 seconds,
                        // shown as 3 minutes 46 seconds.
                        int totalSeconds = cooldownRemaining / 20;
                        int minutes = totalSeconds / 60;
                        int seconds = totalSeconds % 60;
                        String cooldownText = Component.m_237110_("rune.deepsky.last_stand_rune.cooldown", minutes, seconds).getString();
                        newLine.m_7220_(Component.m_237113_(" (" + cooldownText + ")").m_130940_(ChatFormatting.RED));
                    } else {
                        String readyText = Component.m_237115_("rune.deepsky.last_stand_rune.ready").getString();
                        newLine.m_7220_(Component.m_237113_(" (" + readyText + ")").m_130940_(ChatFormatting.GREEN));
                    }

                    event.getToolTip().set(i, newLine);
                    break;
                }
            }
        }
    }

    /**
     * Runs at HIGHEST priority. Legendary useless_loot_transform cancels the break, sets the block
     * to Blocks.f_50016_ itself, and drops one random item from the list with a burst of
     * random-coloured dust. Handlers that do not receive cancelled events, such as auto-smelt,
     * fortune and durability below, are skipped for that break.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBlockBreakConfetti(BlockEvent.BreakEvent event) {
        if (event.getPlayer() == null || event.getPlayer().m_9236_().f_46443_) return;

        net.minecraft.world.entity.player.Player player = event.getPlayer();
        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());

        if (effects == null || !effects.containsKey("useless_loot_transform")) {
            return;
        }

        double boostValue = effects.get("useless_loot_transform");
        if (boostValue < 0) {
            // Replace the normal drop with a random junk item and a burst of colored dust
            event.setCanceled(true);

            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                BlockPos pos = event.getPos();
                // 30 dust particles within ±1 block horizontally and up to 1.5 blocks up from the
                // block centre, each with a random RGB colour.
                for (int i = 0; i < 30; i++) {
                    double offsetX = (player.m_217043_().m_188500_() - 0.5) * 2.0;
                    double offsetY = player.m_217043_().m_188500_() * 1.5;
                    double offsetZ = (player.m_217043_().m_188500_() - 0.5) * 2.0;

                    float r = player.m_217043_().m_188501_();
                    float g = player.m_217043_().m_188501_();
                    float b = player.m_217043_().m_188501_();

                    serverLevel.m_8767_(
                            new net.minecraft.core.particles.DustParticleOptions(
                                    new org.joml.Vector3f(r, g, b), 1.0f
                            ),
                            pos.m_123341_() + 0.5 + offsetX,
                            pos.m_123342_() + 0.5 + offsetY,
                            pos.m_123343_() + 0.5 + offsetZ,
                            1,
                            0, 0.1, 0,
                            0.05
                    );
                }
            }

            Item[] uselessItems = {
                    Items.f_41939_,
                    Items.f_41940_,
                    Items.f_42084_,
                    Items.f_42399_,
                    Items.f_42404_,
                    Items.f_42733_,
                    Items.f_42578_,
                    Items.f_42577_
            };

            Item uselessItem = uselessItems[player.m_217043_().m_188503_(uselessItems.length)];
            ItemStack uselessStack = new ItemStack(uselessItem);

            ItemEntity itemEntity = new ItemEntity(
                    player.m_9236_(),
                    event.getPos().m_123341_() + 0.5,
                    event.getPos().m_123342_() + 0.5,
                    event.getPos().m_123343_() + 0.5,
                    uselessStack
            );

            // The dropped item gets a pickup delay of 10 and is spawned at the block centre.
            itemEntity.m_32010_(10);
            player.m_9236_().m_7967_(itemEntity);

            // Flag 3 is passed to m_7731_ with the default state, as the replacement for the
            // cancelled normal break.
            player.m_9236_().m_7731_(event.getPos(), Blocks.f_50016_.m_49966_(), 3);
        }
    }

    /**
     * Auto-smelt replaces the normal drop with the smelting result of the block's own item.
     * Non-legendary smelts when a 0-to-100 roll is below the value. Example: value 30 and roll
     * 0.25 give 25 < 30, so the block is smelted.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() == null || event.getPlayer().m_9236_().f_46443_) return;

        net.minecraft.world.entity.player.Player player = event.getPlayer();
        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());

        if (effects == null || !effects.containsKey("auto_smelt")) {
            return;
        }

        double smeltChance = effects.get("auto_smelt");
        boolean isLegendary = smeltChance < 0;

        if (!isLegendary) {
            if (player.m_217043_().m_188500_() * 100.0 >= smeltChance) {
                return;
            }
        }

        net.minecraft.world.level.block.state.BlockState blockState = event.getState();
        ItemStack blockItem = new ItemStack(blockState.m_60734_().m_5456_());

        // Blocks with no item form, or for which m_36298_ returns false for the state, keep their
        // normal break.
        if (blockItem.m_41619_() || !player.m_36298_(blockState)) {
            return;
        }

        net.minecraft.world.level.Level level = player.m_9236_();
        net.minecraft.world.item.crafting.RecipeManager recipeManager = level.m_7465_();

        // Single-slot container holding the block's item, used only for the smelting recipe lookup
        Optional<net.minecraft.world.item.crafting.SmeltingRecipe> smeltingRecipe =
                recipeManager.m_44015_(
                        net.minecraft.world.item.crafting.RecipeType.f_44108_,
                        new net.minecraft.world.Container() {
                            @Override
                            public int m_6643_() {
                                return 1;
                            }

                            @Override
                            public boolean m_7983_() {
                                return false;
                            }

                            // Every slot index yields blockItem. The recipe lookup only reads, so
                            // the removal methods return the empty stack and the setters below do
                            // nothing.
                            @Override
                            public ItemStack m_8020_(int slot) {
                                return blockItem;
                            }

                            @Override
                            public ItemStack m_7407_(int slot, int amount) {
                                return ItemStack.f_41583_;
                            }

                            @Override
                            public ItemStack m_8016_(int slot) {
                                return ItemStack.f_41583_;
                            }

                            @Override
                            public void m_6836_(int slot, ItemStack stack) {
                            }

                            @Override
                            public void m_6596_() {
                            }

                            @Override
                            public boolean m_6542_(net.minecraft.world.entity.player.Player player) {
                                return true;
                            }

                            @Override
                            public void m_6211_() {
                            }
                        },
                        level
                );

        if (smeltingRecipe.isEmpty()) {
            return;
        }

        // The result is copied so that the count can be changed without touching the recipe's own
        // stack.
        ItemStack smeltedResult = smeltingRecipe.get().m_8043_(level.m_9598_()).m_41777_();

        if (smeltedResult.m_41619_()) {
            return;
        }

        int baseCount = smeltedResult.m_41613_();
        int finalMultiplier = 1;

        if (effects.containsKey("ore_fortune_multiplier")) {
            double fortuneValue = effects.get("ore_fortune_multiplier");
            boolean isFortuneLegendary = fortuneValue < 0;

            // The ore test is the forge:ores item tag plus eleven listed items. The same test is
            // used in onItemEntityJoin.
            boolean isOre = smeltedResult.m_204117_(net.minecraft.tags.ItemTags.create(
                    new net.minecraft.resources.ResourceLocation("forge", "ores")
            )) || smeltedResult.m_41720_() == net.minecraft.world.item.Items.f_42415_ ||
                    smeltedResult.m_41720_() == net.minecraft.world.item.Items.f_42616_ ||
                    smeltedResult.m_41720_() == net.minecraft.world.item.Items.f_42534_ ||
                    smeltedResult.m_41720_() == net.minecraft.world.item.Items.f_42451_ ||
                    smeltedResult.m_41720_() == net.minecraft.world.item.Items.f_42692_ ||
                    smeltedResult.m_41720_() == net.minecraft.world.item.Items.f_42419_ ||
                    smeltedResult.m_41720_() == net.minecraft.world.item.Items.f_42416_ ||
                    smeltedResult.m_41720_() == net.minecraft.world.item.Items.f_42417_ ||
                    smeltedResult.m_41720_() == net.minecraft.world.item.Items.f_151052_ ||
                    smeltedResult.m_41720_() == net.minecraft.world.item.Items.f_42749_ ||
                    smeltedResult.m_41720_() == net.minecraft.world.item.Items.f_42587_;

            if (isOre) {
                // Legendary fortune gives ×3 with 10 % probability and ×2 otherwise. Other tiers
                // give ×2 with probability value / 100.
                if (isFortuneLegendary) {
                    if (player.m_217043_().m_188500_() < 0.1) {
                        finalMultiplier = 3;
                    } else {
                        finalMultiplier = 2;
                    }
                } else {
                    double chance = fortuneValue / 100.0;
                    if (player.m_217043_().m_188500_() < chance) {
                        finalMultiplier = 2;
                    }
                }
            }
        }

        // Legendary auto-smelt adds its own 20 % chance of ×2 when fortune gave nothing.
        if (isLegendary && player.m_217043_().m_188500_() < 0.2 && finalMultiplier < 2) {
            finalMultiplier = 2;
        }

        if (finalMultiplier > 1) {
            // The multiplier is capped at 3. Example: a base count of 1 at ×2 drops 2.
            int finalCount = baseCount * Math.min(finalMultiplier, 3);
            smeltedResult.m_41764_(finalCount);
        }

        // The event is cancelled, so the block is removed by m_7471_(pos, false), and outside the
        // m_7500_ case m_41686_ is called on the main-hand stack. The smelted stack is then the
        // only drop.
        event.setCanceled(true);

        net.minecraft.core.BlockPos pos = event.getPos();
        net.minecraft.world.level.block.Block block = blockState.m_60734_();
        level.m_7471_(pos, false);
        if (!player.m_7500_()) player.m_21205_().m_41686_(level, blockState, pos, player);

        net.minecraft.world.entity.item.ItemEntity itemEntity = new net.minecraft.world.entity.item.ItemEntity(
                level,
                pos.m_123341_() + 0.5,
                pos.m_123342_() + 0.5,
                pos.m_123343_() + 0.5,
                smeltedResult
        );
        itemEntity.m_32060_();
        level.m_7967_(itemEntity);

        // Experience is granted only for DropExperienceBlock, computed with 0 fortune and 0 silk
        // touch and spawned only when positive.
        if (block instanceof net.minecraft.world.level.block.DropExperienceBlock && level instanceof net.minecraft.server.level.ServerLevel) {
            int exp = ((net.minecraft.world.level.block.DropExperienceBlock) block).getExpDrop(
                    blockState, level, level.f_46441_, pos, 0, 0);
            if (exp > 0) {
                block.m_49805_((net.minecraft.server.level.ServerLevel) level, pos, exp);
            }
        }
    }

    /**
     * Records who broke the block and their fortune value, so onItemEntityJoin can multiply the
     * drop that spawns next near that position.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onBlockBreakForFortune(BlockEvent.BreakEvent event) {
        if (event.getPlayer() == null || event.getPlayer().m_9236_().f_46443_) return;

        net.minecraft.world.entity.player.Player player = event.getPlayer();
        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());

        if (effects == null) {
            return;
        }

        BlockPos pos = event.getPos();

        // Remember who broke the block so the drops spawned next can be multiplied
        if (effects.containsKey("ore_fortune_multiplier")) {
            double fortuneValue = effects.get("ore_fortune_multiplier");
            RECENT_BLOCK_BREAKS.put(pos, player);
            RECENT_BLOCK_FORTUNE.put(pos, fortuneValue);
        }

        // An inventory_filter record stores only the player. onItemEntityJoin then finds no
        // fortune value, removes the entry and returns.
        if (effects.containsKey("inventory_filter")) {
            if (!RECENT_BLOCK_BREAKS.containsKey(pos)) {
                RECENT_BLOCK_BREAKS.put(pos, player);
            }
        }
    }

    /**
     * Pairs with onBlockBreakForFortune. A new item entity claims the first recorded break within
     * two blocks, and only ore items are multiplied.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onItemEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_) return;
        if (!(event.getEntity() instanceof net.minecraft.world.entity.item.ItemEntity)) return;

        net.minecraft.world.entity.item.ItemEntity itemEntity = (net.minecraft.world.entity.item.ItemEntity) event.getEntity();
        net.minecraft.core.BlockPos itemPos = itemEntity.m_20183_();

        net.minecraft.world.entity.player.Player player = null;
        Double fortuneValue = null;

        // Look for a recently broken block within 2 blocks of the spawned item
        for (int x = -2; x <= 2; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    net.minecraft.core.BlockPos checkPos = itemPos.m_7918_(x, y, z);
                    if (RECENT_BLOCK_BREAKS.containsKey(checkPos)) {
                        player = RECENT_BLOCK_BREAKS.get(checkPos);
                        fortuneValue = RECENT_BLOCK_FORTUNE.get(checkPos);
                        RECENT_BLOCK_BREAKS.remove(checkPos);
                        RECENT_BLOCK_FORTUNE.remove(checkPos);
                        break;
                    }
                }
                if (player != null) break;
            }
            if (player != null) break;
        }

        if (player == null || fortuneValue == null) {
            return;
        }

        ItemStack itemStack = itemEntity.m_32055_();
        if (itemStack.m_41619_()) {
            return;
        }

        boolean isOre = itemStack.m_204117_(net.minecraft.tags.ItemTags.create(
                new net.minecraft.resources.ResourceLocation("forge", "ores")
        )) || itemStack.m_41720_() == net.minecraft.world.item.Items.f_42415_ ||
                itemStack.m_41720_() == net.minecraft.world.item.Items.f_42616_ ||
                itemStack.m_41720_() == net.minecraft.world.item.Items.f_42534_ ||
                itemStack.m_41720_() == net.minecraft.world.item.Items.f_42451_ ||
                itemStack.m_41720_() == net.minecraft.world.item.Items.f_42692_ ||
                itemStack.m_41720_() == net.minecraft.world.item.Items.f_42419_ ||
                itemStack.m_41720_() == net.minecraft.world.item.Items.f_42416_ ||
                itemStack.m_41720_() == net.minecraft.world.item.Items.f_42417_ ||
                itemStack.m_41720_() == net.minecraft.world.item.Items.f_151052_ ||
                itemStack.m_41720_() == net.minecraft.world.item.Items.f_42749_ ||
                itemStack.m_41720_() == net.minecraft.world.item.Items.f_42587_;

        if (!isOre) {
            return;
        }

        boolean isLegendary = fortuneValue < 0;
        int multiplier = 1;

        // The odds match auto-smelt: legendary gives ×3 with 10 % probability and ×2 otherwise;
        // other tiers give ×2 with probability value / 100. No cap is applied here.
        if (isLegendary) {
            if (player.m_217043_().m_188500_() < 0.1) {
                multiplier = 3;
            } else {
                multiplier = 2;
            }
        } else {
            double chance = fortuneValue / 100.0;
            if (player.m_217043_().m_188500_() < chance) {
                multiplier = 2;
            }
        }

        if (multiplier > 1) {
            int currentCount = itemStack.m_41613_();
            int newCount = currentCount * multiplier;
            itemStack.m_41764_(newCount);
            // The enlarged stack is written back through m_32045_.
            itemEntity.m_32045_(itemStack);
        }
    }

    /**
     * Scales experience gains. Legendary multiplies by 2.2, so 5 becomes 11. Values of 100 or more
     * double the amount. Lower values use 1 + value / 100, so 3 at 25 % gives 3.75, rounded to 4.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onPlayerXpChange(PlayerXpEvent.XpChange event) {
        if (event.getEntity() == null || event.getEntity().m_9236_().f_46443_) return;

        net.minecraft.world.entity.player.Player player = event.getEntity();
        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());

        if (effects == null || !effects.containsKey("experience_boost")) {
            return;
        }

        double boostValue = effects.get("experience_boost");
        boolean isLegendary = boostValue < 0;

        int originalAmount = event.getAmount();
        int newAmount = originalAmount;

        if (isLegendary) {
            double multiplier = 2.2;
            newAmount = (int) Math.round(originalAmount * multiplier);
        } else {
            if (boostValue >= 100.0) {
                newAmount = originalAmount * 2;
            } else {
                double multiplier = 1.0 + (boostValue / 100.0);
                newAmount = (int) Math.round(originalAmount * multiplier);
            }
        }

        // Only larger results are written. Zero stays zero, and a loss such as -5 (which legendary
        // would turn into -11) is left unchanged.
        if (newAmount > originalAmount) {
            event.setAmount(newAmount);
        }
    }

    /**
     * Runs at LOWEST priority after a block break. Legendary resets the main-hand item's damage to
     * 0; other tiers remove one damage point with probability value / 100.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreakDurability(BlockEvent.BreakEvent event) {
        if (event.getPlayer() == null || event.getPlayer().m_9236_().f_46443_) return;

        net.minecraft.world.entity.player.Player player = event.getPlayer();
        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());

        if (effects == null || !effects.containsKey("durability_protection")) {
            return;
        }

        double protectionValue = effects.get("durability_protection");
        ItemStack mainHandItem = player.m_21205_();

        if (mainHandItem.m_41619_() || !mainHandItem.m_41763_()) {
            return;
        }

        int currentDamage = mainHandItem.m_41773_();

        if (protectionValue < 0) {
            if (currentDamage > 0) {
                mainHandItem.m_41721_(0);
            }
            return;
        } else {
            double chance = protectionValue / 100.0;
            if (player.m_217043_().m_188500_() < chance) {
                if (currentDamage > 0) {
                    mainHandItem.m_41721_(Math.max(0, currentDamage - 1));
                }
            }
        }
    }

    /**
     * The same one-point chance, applied when the player deals damage. Legendary returns early
     * here and relies on the full reset on block breaks and the 20-tick repair in onPlayerTick.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurtDurability(LivingHurtEvent event) {
        if (event.getSource().m_7639_() == null || !(event.getSource().m_7639_() instanceof net.minecraft.world.entity.player.Player)) return;

        net.minecraft.world.entity.player.Player player = (net.minecraft.world.entity.player.Player) event.getSource().m_7639_();
        if (player.m_9236_().f_46443_) return;

        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());

        if (effects == null || !effects.containsKey("durability_protection")) {
            return;
        }

        double protectionValue = effects.get("durability_protection");
        ItemStack mainHandItem = player.m_21205_();

        if (mainHandItem.m_41619_() || !mainHandItem.m_41763_()) {
            return;
        }

        if (protectionValue < 0) {
            return;
        } else {
            double chance = protectionValue / 100.0;

            int currentDamage = mainHandItem.m_41773_();

            if (player.m_217043_().m_188500_() < chance) {
                if (currentDamage > 0) {
                    mainHandItem.m_41721_(Math.max(0, currentDamage - 1));
                }
            }
        }
    }

    /**
     * Public entry point for an air-jump request. It passes only when double_jump is active, the
     * player is airborne and the jump is unspent. It marks the jump spent and spawns eight dust
     * particles; this method itself does not change velocity.
     */
    public static void handleDoubleJumpRequest(net.minecraft.world.entity.player.Player player) {
        if (player.m_9236_().f_46443_) return;

        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.get(player.m_20148_());
        if (effects == null) {
            return;
        }

        if (!effects.containsKey("double_jump")) {
            return;
        }

        UUID playerUUID = player.m_20148_();

        boolean isOnGround = player.m_20096_();

        if (isOnGround) {
            return;
        }

        boolean doubleJumpUsed = PLAYER_DOUBLE_JUMP_USED.getOrDefault(playerUUID, false);

        if (doubleJumpUsed) {
            return;
        }

        PLAYER_DOUBLE_JUMP_USED.put(playerUUID, true);

        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            DustParticleOptions brownDust = new DustParticleOptions(
                    new Vector3f(0.39607844F, 0.2627451F, 0.12941177F),
                    1.0f
            );

            for (int i = 0; i < 8; i++) {
                serverLevel.m_8767_(
                        brownDust,
                        player.m_20185_() + (player.m_217043_().m_188500_() - 0.5) * 0.5,
                        player.m_20186_() + 0.65,
                        player.m_20189_() + (player.m_217043_().m_188500_() - 0.5) * 0.5,
                        1, 0, 0, 0, 0.03
                );
            }
        }
    }

    /**
     * Public entry point that adds double_jump with value 1.0 to the player's stored map, creating
     * the map if absent. The next onPlayerTick replaces that map with one rebuilt from the
     * injector, so the key lasts past that tick only if the injector holds golden_poop_rune.
     */
    public static void applyGoldenPoopRunEffect(net.minecraft.world.entity.player.Player player) {
        if (player.m_9236_().f_46443_) return;

        UUID playerUUID = player.m_20148_();

        Map<String, Double> effects = PLAYER_RUNE_EFFECTS.getOrDefault(playerUUID, new HashMap<>());
        effects.put("double_jump", 1.0);
        PLAYER_RUNE_EFFECTS.put(playerUUID, effects);

        // The air jump is marked unspent at once, so it can be used before the player next touches
        // the ground.
        PLAYER_DOUBLE_JUMP_USED.put(playerUUID, false);

        applyAttributeModifiers(player, effects);

        // Writes the player's name to standard output each time the effect is applied.
        System.out.println("Effet golden poop run (double_jump) appliqué au joueur: " + player.m_7755_().getString());
    }
}
