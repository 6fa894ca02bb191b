/*
 * Defines the hard drive item, a plain item apart from the override below, which ignores the stack
 * it is given.
 */
package com.example.abadimod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HardDriveItem extends Item {
    public HardDriveItem(Properties properties) {
        super(properties);
    }

    // Always render with the enchantment glint
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
