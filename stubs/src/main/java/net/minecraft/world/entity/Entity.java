// Stand-in for Minecraft 1.20.1's Entity: position, look, box, data and removal; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean noGravity;
    private boolean removed;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    protected final RandomSource random = RandomSource.create(uuid.getMostSignificantBits());
    public boolean f_19862_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    /**
     * Empty here, while the game's tick runs baseTick for fire, fluids and portals.
     */
    public void m_8119_() {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    protected void setLevel(Level level) {
        this.level = level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /**
     * Height times 0.85 for every type, the game's default, so a player's eyes sit at 1.53 here,
     * while the game uses 1.62.
     */
    public float getEyeHeight() {
        return type.getHeight() * 0.85F;
    }

    public double m_20188_() {
        return y + getEyeHeight();
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public AABB m_20191_() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_20252_(float partialTick) {
        double pitch = xRot * Math.PI / 180.0;
        double yaw = -yRot * Math.PI / 180.0;
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    public Direction m_6350_() {
        return Direction.fromYRot(yRot);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void m_20035_(BlockPos pos, float yRot, float xRot) {
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public float m_20270_(Entity other) {
        return (float) m_20182_().m_82546_(other.m_20182_()).m_82553_();
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_5833_() {
        return false;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void m_213846_(Component message) {
    }

    /**
     * The drop sits at the entity's feet with no pickup delay, while the game gives dropped items
     * a 10-tick default delay.
     */
    public ItemEntity m_19998_(ItemLike item) {
        if (level.m_5776_()) {
            return null;
        }
        ItemEntity drop = new ItemEntity(level, x, y, z, new ItemStack(item));
        level.m_7967_(drop);
        return drop;
    }
}
