// Stand-in for Minecraft 1.20.1's Inventory: 36 slots, slot 0 in hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private final ItemStack[] items = new ItemStack[36];
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /**
     * Counts only the 36 main slots; Minecraft's inventory also counts its four armour slots and
     * the offhand, 41 in all.
     */
    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack getSelected() {
        return items[selected];
    }

    // Tops up matching stacks first, then fills empty slots; the given stack shrinks by what fit.
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.length && !stack.isEmpty(); i++) {
                ItemStack slot = items[i];
                if (pass == 0 && !slot.isEmpty() && ItemStack.isSameItemSameTags(slot, stack)) {
                    int moved = Math.min(stack.m_41613_(), slot.getMaxStackSize() - slot.m_41613_());
                    slot.setCount(slot.m_41613_() + moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && slot.isEmpty()) {
                    items[i] = stack.copy();
                    stack.setCount(0);
                }
            }
        }
        return stack.isEmpty();
    }
}
