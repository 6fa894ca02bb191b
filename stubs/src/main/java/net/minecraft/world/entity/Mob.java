// Stand-in for Minecraft 1.20.1's Mob: goals, target, navigation and look control.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.m_5776_()) {
            m_8099_();
        }
    }

    protected void m_8099_() {
    }

    public static AttributeSupplier.Builder m_21552_() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22279_).add(Attributes.f_22277_);
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    // Turns at once toward the entity, at most the given degrees each way.
    public void m_21391_(Entity entity, float maxYRot, float maxXRot) {
        double dx = entity.m_20185_() - m_20185_();
        // Aims at the eye height of any entity, while the game aims at the middle of a non-living
        // target's box.
        double dy = entity.m_20188_() - m_20188_();
        double dz = entity.m_20189_() - m_20189_();
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        setYRot(m_146908_() + Math.max(-maxYRot, Math.min(maxYRot, wrap(yaw - m_146908_()))));
        setXRot(m_146909_() + Math.max(-maxXRot, Math.min(maxXRot, wrap(pitch - m_146909_()))));
    }

    private static float wrap(float degrees) {
        float d = degrees % 360.0F;
        return d >= 180.0F ? d - 360.0F : d < -180.0F ? d + 360.0F : d;
    }

    public boolean doHurtTarget(Entity entity) {
        if (entity instanceof LivingEntity living) {
            // Takes attack damage straight off health, while the game goes through hurt, so armor,
            // invulnerability and knockback apply.
            living.setHealth(living.getHealth() - (float) getAttributeValue(Attributes.f_22281_));
            return true;
        }
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().m_5776_() && m_6084_()) {
            f_21346_.tick();
            f_21345_.tick();
            navigation.tick();
            lookControl.tick();
        }
    }
}
