/*
 * A mob that turns to look at players and waits until one comes within 3 blocks, then runs a
 * 16-tick jumpscare countdown whenever the level is not client-side. A synced flag switches its
 * animation from the looping idle clip to the jumpscare clip. Partway through the countdown it
 * spawns a transformed boss at its own position and plays a scream. At the end it drops a
 * corrupted hard drive and removes itself. Only the flag reaches the client and the saved data;
 * the countdown is kept on the server.
 */
package com.example.abadimod.entity;

import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModItems;
import com.example.abadimod.registry.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SpeedDecoyEntity extends Mob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Synced so the client-side animation controller can read it. It is registered as false in
     * m_8097_ and stored under the "IsJumpscaring" tag.
     */
    private static final EntityDataAccessor<Boolean> IS_JUMPSCARING =
            SynchedEntityData.m_135353_(SpeedDecoyEntity.class, EntityDataSerializers.f_135035_);

    // Ticks left in the jumpscare, -1 when idle
    private int jumpscareTimer = -1;

    public SpeedDecoyEntity(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
            .m_22268_(Attributes.f_22276_, 1.0)
            .m_22268_(Attributes.f_22279_, 0.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_JUMPSCARING, false);
    }

    public boolean isJumpscaring() {
        return this.f_19804_.m_135370_(IS_JUMPSCARING);
    }

    public void setJumpscaring(boolean jumpscaring) {
        this.f_19804_.m_135381_(IS_JUMPSCARING, jumpscaring);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("IsJumpscaring", isJumpscaring());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Only the flag is restored. jumpscareTimer is not saved, so after loading it starts at -1
        // and the countdown begins again only when a player comes within 3 blocks, even if the
        // flag reads true.
        setJumpscaring(compound.m_128471_("IsJumpscaring"));
    }

    @Override
    protected void m_8099_() {
        // Look at the player
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 64.0f));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            // Jumpscare Logic
            if (jumpscareTimer >= 0) {
                // Trace: the trigger sets 16, and the first tick after it drops the value to 15.
                // The timer reaches 10 on the sixth tick, which spawns the boss, and reaches 0 on
                // the sixteenth tick, which drops the item and removes the entity.
                jumpscareTimer--; // Count down from 16 to 0

                if (jumpscareTimer == 10) {
                    // Creation can return null, so the boss is placed, added and announced only
                    // when an instance exists. No boss means no scream.
                    Transformed3BaaDiEntity boss = ModEntities.TRANSFORMED_3BAADI.get().m_20615_(m_9236_());
                    if (boss != null) {
                        boss.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                        m_9236_().m_7967_(boss);
                        // Play sound
                        m_9236_().m_5594_(null, m_20183_(), ModSounds.ANOMALY_SCREAM.get(), SoundSource.HOSTILE, 2.0F, 1.0F);
                    }
                }

                if (jumpscareTimer <= 0) {
                    // End animation, die, and drop hard drive
                    m_19998_(ModItems.CORRUPTED_HARD_DRIVE.get());
                    m_146870_();
                }
            } else {
                // Check for nearby players before starting animation
                Player closestPlayer = m_9236_().m_45930_(this, 3.0D);
                // The search radius is 3.0 blocks around the decoy. The check only runs while the
                // timer is idle, so a running countdown is never restarted.
                if (closestPlayer != null) {
                    triggerJumpscare();
                }
            }
        }
    }

    /**
     * Sets the synced flag at the same moment the countdown starts, so the jumpscare animation and
     * the server timer begin on the same tick.
     */
    private void triggerJumpscare() {
        setJumpscaring(true);
        jumpscareTimer = 16; // 16 ticks total, boss spawns when the timer reaches 10
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Never despawn
        return false;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller uses a transition length of 0 and checks the synced flag on every
        // animation update. The jumpscare clip plays once, and while the flag is false the idle
        // clip loops.
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            if (isJumpscaring()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("jumpscare"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("crying decoy"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
