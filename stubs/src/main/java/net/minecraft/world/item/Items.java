// Stand-in for Minecraft 1.20.1's Items: the vanilla items the mod uses, by id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Plain Items, so using glass places nothing; Minecraft makes glass a BlockItem and the
     * pickaxe and written book their own item classes.
     */
    public static final Item f_41904_ = register("glass", new Item.Properties());
    public static final Item f_42027_ = register("glass_pane", new Item.Properties());
    public static final Item f_42390_ = register("diamond_pickaxe", new Item.Properties().m_41503_(1561));
    public static final Item f_42415_ = register("diamond", new Item.Properties());
    public static final Item f_42583_ = register("rotten_flesh", new Item.Properties());
    public static final Item f_42615_ = register("written_book", new Item.Properties().m_41487_(16));

    private static Item register(String id, Item.Properties properties) {
        Item item = new Item(properties);
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
