// Stand-in for Forge's ForgeSpawnEggItem: spawns its entity type beside the clicked face.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor,
            Item.Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!level.m_5776_()) {
            // Puts the mob on the neighbouring block with no spawner check, ground offset or spawn
            // setup, unlike Minecraft's spawn egg.
            BlockPos pos = context.getClickedPos().m_121945_(context.getClickedFace());
            Mob mob = type.get().m_20615_(level);
            mob.m_20035_(pos, 0.0F, 0.0F);
            level.m_7967_(mob);
            context.m_43722_().m_41774_(1);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
