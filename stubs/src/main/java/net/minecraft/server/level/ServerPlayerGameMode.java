// Stand-in for Minecraft 1.20.1's ServerPlayerGameMode: a player's item and block use.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    /**
     * No Forge RightClickItem event fires here, while the game's version posts one before using
     * the item.
     */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (stack.isEmpty() || player.m_36335_().isOnCooldown(stack.getItem())) {
            return InteractionResult.PASS;
        }
        return stack.getItem().m_7203_(level, player, hand).getResult();
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand,
            BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit.getDirection()))) {
            return InteractionResult.PASS;
        }
        BlockState state = level.m_8055_(pos);
        // Sneaking is not checked here, while the game skips block use for a sneaking player
        // holding items.
        InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
        if (result.consumesAction() || stack.isEmpty() || player.m_36335_().isOnCooldown(stack.getItem())) {
            return result;
        }
        return stack.getItem().m_6225_(new UseOnContext(player, hand, hit));
    }
}
