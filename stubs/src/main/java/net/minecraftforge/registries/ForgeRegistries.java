// Stand-in for Forge's ForgeRegistries: the registries the mod fills, each keeping the id of every value.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event");
    public static final IForgeRegistry<Block> BLOCKS = create("block");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");
    public static final IForgeRegistry<Item> ITEMS = create("item");

    private static <V> IForgeRegistry<V> create(String name) {
        ResourceKey<Registry<V>> registryKey = ResourceKey.createRegistryKey(new ResourceLocation(name));
        Map<V, ResourceLocation> keys = new IdentityHashMap<>();
        return new IForgeRegistry<>() {
            public ResourceKey<Registry<V>> getRegistryKey() {
                return registryKey;
            }

            public void register(ResourceLocation key, V value) {
                // A second register of the same value silently replaces its id here, whereas Forge
                // rejects an object registered under two names.
                keys.put(value, key);
            }

            public ResourceLocation getKey(V value) {
                return keys.get(value);
            }
        };
    }
}
