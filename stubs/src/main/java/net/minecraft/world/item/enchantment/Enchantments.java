// Stand-in for Minecraft 1.20.1's Enchantments: the enchantments the mod applies.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44984_ = new Enchantment("minecraft:efficiency");
    public static final Enchantment f_44986_ = new Enchantment("minecraft:unbreaking");
    public static final Enchantment f_44987_ = new Enchantment("minecraft:fortune");
}
