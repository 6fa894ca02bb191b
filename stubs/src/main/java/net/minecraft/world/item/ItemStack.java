// Stand-in for Minecraft 1.20.1's ItemStack: an item with count, damage and tag.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? null : item;
    }

    public boolean m_150930_(Item item) {
        return getItem() == item;
    }

    public int m_41613_() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return item.maxStackSize;
    }

    public int getDamageValue() {
        return damage;
    }

    // Creative players are exempt; at full damage the stack breaks and the callback runs.
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item.maxDamage <= 0 || entity instanceof Player player && player.m_7500_()) {
            return;
        }
        // Unbreaking is not applied here, while Minecraft may skip the damage for stacks enchanted
        // with it.
        damage += amount;
        if (damage >= item.maxDamage) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    public CompoundTag getTag() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void m_41663_(Enchantment enchantment, int level) {
        if (!(m_41784_().get("Enchantments") instanceof ListTag)) {
            tag.m_128365_("Enchantments", new ListTag());
        }
        ListTag list = (ListTag) tag.get("Enchantments");
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", enchantment.toString());
        entry.m_128405_("lvl", level);
        list.add(entry);
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        // The tag is shared with the copy here, so changing one stack's tag changes both;
        // Minecraft copies the tag.
        copy.tag = tag;
        return copy;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && Objects.equals(a.tag, b.tag);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
