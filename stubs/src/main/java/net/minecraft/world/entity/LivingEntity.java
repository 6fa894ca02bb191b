// Stand-in for Minecraft 1.20.1's LivingEntity: health, attributes, effects, line of sight.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        health = (float) getAttributeValue(Attributes.f_22276_);
    }

    public double getAttributeValue(Attribute attribute) {
        // Base value only, while the game adds attribute modifiers on top.
        return attributes.getBaseValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(effect -> !effect.tick());
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any effect of the same kind, while the game merges it into the current one and
        // can refuse it.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        // Always empty here, since no equipment is held.
        return ItemStack.EMPTY;
    }

    public void m_21190_(InteractionHand hand) {
    }

    // Steps along the eye-to-eye line; any non-air block on it blocks the view.
    public boolean m_142582_(Entity other) {
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_());
        Vec3 line = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_()).m_82546_(from);
        double length = line.m_82553_();
        if (length > 128.0) {
            return false;
        }
        BlockPos target = BlockPos.m_274561_(other.m_20185_(), other.m_20188_(), other.m_20189_());
        for (double d = 0; d < length; d += 0.1) {
            Vec3 p = from.add(line.m_82490_(d / length));
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.y, p.f_82481_);
            if (!pos.equals(target) && !m_9236_().m_8055_(pos).m_60795_()) {
                return false;
            }
        }
        return true;
    }
}
