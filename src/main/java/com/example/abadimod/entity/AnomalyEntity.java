/*
 * A hostile mob, animated through GeckoLib, whose behaviour hangs on four values kept in synced
 * entity data: a phase number, a transformed flag, a stalker flag and an AI state integer that the
 * goals read and change. On each server tick, before the normal tick, the mob moves from phase 1
 * to phase 2 if it stands in the Art Miners S6 level and is not transformed. Goals are added with
 * priorities 1 to 5, and a target goal picks the nearest player. The four values are written to
 * and read from NBT so they survive saving.
 */
package com.example.abadimod.entity;

import com.example.abadimod.entity.goal.AggressiveGoal;
import com.example.abadimod.entity.goal.ParanoiaGoal;
import com.example.abadimod.entity.goal.StalkerGoal;
import com.example.abadimod.entity.goal.StalkingGoal;
import com.example.abadimod.entity.goal.TeleportStayBehindGoal;
import com.example.abadimod.registry.ModDimensions;
import com.example.abadimod.registry.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The anomaly: phase 1 stalks, phase 2 (only in Art Miners S6) chases, and transform() marks it
 * transformed. Phase, transformed, stalker and AI state are synced and saved.
 */
public class AnomalyEntity extends Monster implements GeoEntity {
    /**
     * One cache per instance; GeckoLib reaches it through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The keys are defined once for the class; each key's generic type fixes what it holds,
     * integers for PHASE and AI_STATE and booleans for the two flags.
     */
    private static final EntityDataAccessor<Integer> PHASE =
            SynchedEntityData.m_135353_(AnomalyEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> TRANSFORMED =
            SynchedEntityData.m_135353_(AnomalyEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> STALKER =
            SynchedEntityData.m_135353_(AnomalyEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> AI_STATE =
            SynchedEntityData.m_135353_(AnomalyEntity.class, EntityDataSerializers.f_135028_);

    public AnomalyEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from the base monster builder and overrides four attribute values; AbadiMod puts the
     * finished result on the ANOMALY type.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22277_, 100.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // A fresh entity starts in phase 1, not transformed, stalking, with AI state 0. Loading
        // saved data overwrites all four values.
        this.f_19804_.m_135372_(PHASE, 1);
        this.f_19804_.m_135372_(TRANSFORMED, false);
        this.f_19804_.m_135372_(STALKER, true);
        this.f_19804_.m_135372_(AI_STATE, 0);
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    public void setPhase(int phase) {
        this.f_19804_.m_135381_(PHASE, phase);
    }

    public boolean isTransformed() {
        return this.f_19804_.m_135370_(TRANSFORMED);
    }

    public void setTransformed(boolean transformed) {
        this.f_19804_.m_135381_(TRANSFORMED, transformed);
    }

    public boolean isStalker() {
        return this.f_19804_.m_135370_(STALKER);
    }

    public void setStalker(boolean stalker) {
        this.f_19804_.m_135381_(STALKER, stalker);
    }

    public int getAIState() {
        return this.f_19804_.m_135370_(AI_STATE);
    }

    public void setAIState(int state) {
        this.f_19804_.m_135381_(AI_STATE, state);
    }

    /**
     * A constant 16 blocks, whatever the phase or flags.
     */
    public double getTargetStalkingDistance() {
        return 16.0D;
    }

    public void transform() {
        // Only the first call changes anything. Later calls neither flip the flag again nor replay
        // ANOMALY_TRANSFORM, and the flash camera test counts that sound exactly once.
        if (!isTransformed()) {
            setTransformed(true);
            // The sound is only started when the level is not client-side, so the client copy of
            // the entity stays silent.
            if (!this.m_9236_().m_5776_()) {
                this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.ANOMALY_TRANSFORM.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
            }
        }
    }

    /**
     * Writes the four synced values under fixed keys that m_7378_ reads back.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("Phase", getPhase());
        compound.m_128379_("Transformed", isTransformed());
        compound.m_128379_("Stalker", isStalker());
        compound.m_128405_("AIState", getAIState());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // A tag that lacks these keys sets each value from whatever the getter returns for a
        // missing key, not from the defaults set in m_8097_.
        setPhase(compound.m_128451_("Phase"));
        setTransformed(compound.m_128471_("Transformed"));
        setStalker(compound.m_128471_("Stalker"));
        setAIState(compound.m_128451_("AIState"));
    }

    @Override
    protected void m_8099_() {
        // When goals compete for the same flags, lower numbers win. Teleporting behind the player
        // therefore takes precedence over the aggressive goal, and the paranoia goal runs last.
        this.f_21345_.m_25352_(1, new TeleportStayBehindGoal(this));
        this.f_21345_.m_25352_(2, new AggressiveGoal(this));
        this.f_21345_.m_25352_(3, new StalkingGoal(this));
        this.f_21345_.m_25352_(4, new StalkerGoal(this));
        this.f_21345_.m_25352_(5, new ParanoiaGoal(this));
        // The true argument makes the target goal require line of sight. The stalker test relies
        // on this by putting a wall between the anomaly and the player.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        // Art Miners S6 is the only place phase 2 begins.
        if (!this.m_9236_().m_5776_() && this.m_9236_().m_46472_().equals(ModDimensions.ART_MINERS_S6_LEVEL)
                && this.getPhase() < 2 && !this.isTransformed()) {
            // This fires at most once per entity. The phase < 2 check stops it repeating and keeps
            // it from lowering a higher phase, and a transformed anomaly is never moved to phase 2
            // here.
            this.setPhase(2);
        }
        // The phase changes before the normal tick, so goals running on this same tick already see
        // phase 2.
        super.m_8119_();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 0 is the transition time in ticks, so walk and idle swap instantly. ModLoadingTest
        // looks this controller up by the name "controller".
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
