/*
 * An anomaly variant held in phase 3 and the transformed state. The constructor sets both values,
 * and the attribute builder gives it its own stat values. On every non-client tick, after the
 * parent's tick, it puts both values back if the phase has moved away from 3.
 */
package com.example.abadimod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Transformed3BaaDiEntity extends AnomalyEntity {

        public Transformed3BaaDiEntity(EntityType<? extends Monster> entityType, Level level) {
            super(entityType, level);
            // Force Phase 3 logic immediately
            this.setPhase(3);
            this.setTransformed(true);
        }

        /**
         * Starts from Monster's base attribute builder and overrides four values for this variant.
         * The parent's attribute set is not used here.
         */
        public static AttributeSupplier.Builder createTransformAttributes() {
            return Monster.m_33035_()
                    .m_22268_(Attributes.f_22276_, 100.0D) // High Health
                    .m_22268_(Attributes.f_22279_, 0.45D) // Fast
                    .m_22268_(Attributes.f_22281_, 8.0D) // Very Strong
                    .m_22268_(Attributes.f_22277_, 256.0D);
        }

        @Override
        public void m_8119_() {
            super.m_8119_();
            if (!this.m_9236_().m_5776_()) {
                // Stay in phase 3 and transformed
                if (this.getPhase() != 3) {
                    this.setPhase(3);
                    this.setTransformed(true);
                }
            }
        }
}
