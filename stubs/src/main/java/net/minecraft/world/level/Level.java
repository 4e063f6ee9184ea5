// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import org.jetbrains.annotations.Nullable;

/**
 * A level held in memory: block states (AIR where nothing was set), block entities with their tickers, entities,
 * time, light and weather. No chunks, no world generation, no physics.
 */
public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    /** Stand-in: whether it rains (m_46758_ isRainingAt reads it). */
    public boolean raining;
    /** Stand-in: what m_6263_/m_5594_ playSound were asked to play, in order. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<LightLayer, Map<BlockPos, Integer>> light = new HashMap<>();
    private final Scoreboard scoreboard = new Scoreboard();
    private final RecipeManager recipeManager = new RecipeManager();
    private DamageSources damageSources;
    private long gameTime, dayTime;

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    // ---- blocks ----

    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        boolean sameBlock = old.m_60713_(state.m_60734_());
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        // like the real chunk: onRemove runs on the server only, while the old block entity is still there
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, (flags & 64) != 0);
        if (!sameBlock) m_46747_(pos);
        BlockEntity be = blockEntities.get(pos);
        if (be != null) {
            be.m_155250_(state);
            updateTicker(be);
        } else if (state.m_60734_() instanceof EntityBlock entityBlock) {
            be = entityBlock.m_142194_(pos, state);
            if (be != null) m_151523_(be);
        }
        return true;
    }

    @Override public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    @Override @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** setBlockEntity: stores it at its position, gives it this level, runs its onLoad and keeps its ticker. */
    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.m_7651_();
        be.m_142339_(this);
        be.m_6339_();
        be.onLoad();
        updateTicker(be);
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        tickers.remove(pos);
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    @SuppressWarnings("unchecked")
    private void updateTicker(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        BlockState state = be.m_58900_();
        BlockEntityTicker<BlockEntity> ticker = state.m_60734_() instanceof EntityBlock entityBlock
                ? entityBlock.m_142354_(this, state, (BlockEntityType<BlockEntity>) be.m_58903_()) : null;
        if (ticker != null) tickers.put(pos, ticker); else tickers.remove(pos);
    }

    /** sendBlockUpdated: a client level sends nothing; ServerLevel hands the block entity to the client. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { }

    @Override public int m_141937_() { return -64; }
    @Override public int m_151558_() { return 320; }

    // ---- entities ----

    /** addFreshEntity: posts EntityJoinLevelEvent; a cancelled event keeps the entity out. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    /** players */
    public List<? extends Player> m_6907_() { return playersOf(Player.class); }

    protected <P extends Player> List<P> playersOf(Class<P> type) {
        List<P> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.m_213877_()) found.add(type.cast(e));
        return found;
    }

    /**
     * Stand-in: one tick. Game and day time +1, every block entity ticker runs, every entity ticks (m_8119_),
     * removed entities leave the level.
     */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> entry : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = blockEntities.get(entry.getKey());
            if (be != null && !be.m_58901_() && tickers.get(entry.getKey()) == entry.getValue())
                entry.getValue().m_155252_(this, entry.getKey(), be.m_58900_(), be);
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }

    // ---- time, light, weather ----

    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    /** Stand-in setter. */
    public void setGameTime(long time) { gameTime = time; }
    /** Stand-in setter. */
    public void setDayTime(long time) { dayTime = time; }

    /** Stand-in: sets the light of one position (defaults: sky 15, block 0). */
    public void setBrightness(LightLayer layer, BlockPos pos, int value) {
        light.computeIfAbsent(layer, l -> new HashMap<>()).put(pos.m_7949_(), Math.max(0, Math.min(15, value)));
    }

    @Override public int m_45517_(LightLayer layer, BlockPos pos) {
        Integer v = light.getOrDefault(layer, Map.of()).get(pos);
        return v != null ? v : layer == LightLayer.SKY ? 15 : 0;
    }

    /** canSeeSky: nothing but air above the position up to the build limit. */
    @Override public boolean m_45527_(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_()
                    && !e.getValue().m_60795_()) return false;
        }
        return true;
    }

    /** isRainingAt */
    public boolean m_46758_(BlockPos pos) { return raining && m_45527_(pos); }

    // ---- effects ----

    /** addParticle: a server level draws nothing; ClientLevel records it. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { }

    /** playSound: recorded in playedSounds. */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    @Override public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    // ---- services ----

    @Override public RandomSource m_213780_() { return f_46441_; }
    public RegistryAccess m_9598_() { return RegistryAccess.INSTANCE; }
    public RecipeManager m_7465_() { return recipeManager; }
    public Scoreboard m_6188_() { return scoreboard; }

    /** damageSources: one per level. */
    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }
}
