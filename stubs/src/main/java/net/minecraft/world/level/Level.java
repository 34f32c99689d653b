// Stand-in for Minecraft: a world. Its terrain and biomes are plain functions of position, with
// blocks set on top of them; it holds the entities and keeps the sounds, particles and entity
// events it was given, where a run can read them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("dimension")), Identifier.withDefaultNamespace("overworld"));

    /** The world's shape: the block at each position and the biome of each column. */
    public interface Terrain {
        BlockState blockAt(int x, int y, int z);

        ResourceKey<Biome> biomeAt(int x, int z);
    }

    public record PlayedSound(SoundEvent sound, double x, double y, double z, SoundSource source, float volume, float pitch) {}

    public record ShownParticles(ParticleOptions particle, double x, double y, double z, int count) {}

    public record EntityEvent(Entity entity, byte id) {}

    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<ShownParticles> particles = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();

    private final boolean clientSide;
    private final Terrain terrain;
    private final int seaLevel;
    private final int minY;
    private final int maxY;
    private final Map<BlockPos, BlockState> changedBlocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.create();
    private final DamageSources damageSources = new DamageSources();
    private Difficulty difficulty = Difficulty.NORMAL;

    protected Level(boolean clientSide, Terrain terrain, int seaLevel, int minY, int maxY) {
        this.clientSide = clientSide;
        this.terrain = terrain;
        this.seaLevel = seaLevel;
        this.minY = minY;
        this.maxY = maxY;
    }

    public boolean isClientSide() { return clientSide; }

    public RandomSource getRandom() { return random; }

    public DamageSources damageSources() { return damageSources; }

    public Difficulty getDifficulty() { return difficulty; }

    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        // Out of height this stub gives plain air; Minecraft gives void air.
        if (pos.getY() < minY || pos.getY() >= maxY) return Blocks.AIR.defaultBlockState();
        BlockState changed = changedBlocks.get(pos);
        return changed != null ? changed : terrain.blockAt(pos.getX(), pos.getY(), pos.getZ());
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Stores any position and ignores flags in this stub, with no neighbour updates; Minecraft
        // refuses positions outside build height and returns false.
        changedBlocks.put(pos, state);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    /** Breaks a block, dropping its item when asked to on the server. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        // Leaves air even where a fluid stood, and drops the block's own item; Minecraft puts back
        // the block of the fluid there, drops by loot table and plays break effects.
        setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (dropBlock && !clientSide && state.getBlock().asItem() != null) {
            addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(state.getBlock())));
        }
        return true;
    }

    @Override
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return BuiltInRegistries.BIOME.getOrThrow(terrain.biomeAt(pos.getX(), pos.getZ()));
    }

    @Override
    public int getSeaLevel() { return seaLevel; }

    @Override
    public int getMinY() { return minY; }

    /** The Y just above the top block of the column that counts for the heightmap. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = maxY - 1; y >= minY; y--) {
            if (type.isOpaque(getBlockState(new BlockPos(x, y, z)))) return y + 1;
        }
        return minY;
    }

    /** The stand-in's worlds exist whole, so the chunk is only named. */
    public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean create) { return new ChunkAccess(x, z); }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return null;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box)) found.add(type.cast(e));
        }
        return found;
    }

    public abstract List<? extends Player> players();

    /** No block that collides inside the entity's box. */
    @Override
    public boolean isUnobstructed(Entity entity) {
        // In Minecraft this check looks at other entities that block building, not at blocks.
        return BlockPos.betweenClosedStream(entity.getBoundingBox().deflate(1.0E-7)).noneMatch(p -> getBlockState(p).blocksMotion());
    }

    /** Ticks each entity, gives it the blocks it is inside, then drops removed ones. */
    public void tickEntities() {
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved()) continue;
            entity.tick();
            if (!entity.isRemoved()) entity.applyEffectsFromBlocks();
        }
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isPassenger()) entity.positionOnVehicle();
        }
        entities.removeIf(Entity::isRemoved);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Records the sound even for the excepted player, who in Minecraft is not sent it.
        sounds.add(new PlayedSound(sound, x, y, z, source, volume, pitch));
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Records on either side and drops the speed; Minecraft's server-side level shows no
        // particle for this call.
        particles.add(new ShownParticles(particle, x, y, z, 1));
    }

    /** Sends an entity event to the clients watching it; the stand-in keeps it in entityEvents. */
    public void broadcastEntityEvent(Entity entity, byte id) {
        entityEvents.add(new EntityEvent(entity, id));
    }
}
