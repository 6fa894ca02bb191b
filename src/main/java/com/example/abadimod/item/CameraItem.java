/*
 * Handles using the camera item in the air. The sound plays on both sides; then, on the server
 * only, the camera takes one point of durability and affects AnomalyEntity mobs within 15 blocks
 * that lie roughly in front of the player. Each such anomaly gets two effects, may have one effect
 * swapped for another, and then transforms. A 60-tick cooldown follows every use.
 */
package com.example.abadimod.item;

import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.registry.ModSounds;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CameraItem extends Item {

    public CameraItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        // Play sound
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.CAMERA_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        if (!level.m_5776_()) {
            // Take durability
            itemStack.m_41622_(1, player, p -> p.m_21190_(hand));

            // Affect Anomalies nearby (15 blocks)
            AABB boundingBox = player.m_20191_().m_82400_(15.0);
            List<AnomalyEntity> anomalies = level.m_45976_(AnomalyEntity.class, boundingBox);

            Vec3 lookVec = player.m_20154_();
            for (AnomalyEntity anomaly : anomalies) {
                Vec3 toAnomaly = anomaly.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                // Both vectors are unit length, so their dot product is the cosine of the angle
                // between them. Above 0.5 means within 60 degrees of the look direction: an
                // anomaly dead ahead gives 1.0, and one at 90 degrees gives 0.
                if (lookVec.m_82526_(toAnomaly) > 0.5) { // Looking at it roughly
                    // Amplifier 9 is level 10, and 100 ticks is 5 seconds.
                    anomaly.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 9));
                    anomaly.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));

                    // If the anomaly already has this effect, it is removed and replaced by
                    // another that lasts 1200 ticks.
                    if (anomaly.m_21023_(MobEffects.f_19609_)) {
                        anomaly.m_21195_(MobEffects.f_19609_);
                        anomaly.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 1200, 0)); // 1 min
                        
                        if (player instanceof ServerPlayer serverPlayer) {
                            serverPlayer.m_213846_(Component.m_237113_("§cTHE STREAM HAS STARTED"));
                        }
                    }
                    
                    // Every anomaly in the cone transforms, whether or not the effect swap
                    // happened.
                    anomaly.transform();
                }
            }
        }

        // Cooldown (3 seconds on both sides to prevent spam)
        player.m_36335_().m_41524_(this, 60);
        return InteractionResultHolder.m_19092_(itemStack, level.m_5776_());
    }
}
