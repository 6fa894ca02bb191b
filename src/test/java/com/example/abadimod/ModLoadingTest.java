/*
 * Tests that loading registers what the mod offers and that the client and resource pieces match
 * the code. They count register entries, build one entity of each type, check the creative tab's
 * icon and item order, and build the renderer map. They also inspect the first-login gifts and
 * their once-only rule, and drive the GeckoLib controllers to see which clips they pick. Resource
 * checks resolve paths through the test class loader, so they test what is on the classpath. Every
 * clip a controller can pick must name an animation in the entity's animation file.
 */
package com.example.abadimod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.abadimod.client.AnomalyRenderer;
import com.example.abadimod.client.SpeedDecoyRenderer;
import com.example.abadimod.entity.AnomalyEntity;
import com.example.abadimod.entity.SpeedDecoyEntity;
import com.example.abadimod.registry.ModBlocks;
import com.example.abadimod.registry.ModCreativeTabs;
import com.example.abadimod.registry.ModEntities;
import com.example.abadimod.registry.ModItems;
import com.example.abadimod.registry.ModSounds;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class ModLoadingTest {

    @Test
    void loadingRegistersEverythingTheModOffers() {
        TestWorld world = new TestWorld(true);
        // The counts pin the register sizes, 8 sounds, 3 blocks and 6 items, so adding or removing
        // an entry means updating them.
        assertEquals(8, ModSounds.SOUND_EVENTS.getEntries().size());
        assertEquals(3, ModBlocks.BLOCKS.getEntries().size());
        assertEquals(6, ModItems.ITEMS.getEntries().size());
        // Resolving every item holder here makes any item whose supplier throws fail this test.
        ModItems.ITEMS.getEntries().forEach(RegistryObject::get);
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITY_TYPES.getEntries()) {
            // The cast fails for a type that is not a living entity, and the value check fails if
            // AbadiMod's attribute listener skipped a type.
            assertTrue(((LivingEntity) type.get().m_20615_(world.overworld())).getAttributeValue(Attributes.f_22276_) > 0);
        }
        assertEquals(100.0, ModEntities.TRANSFORMED_3BAADI.get().m_20615_(world.overworld()).getAttributeValue(Attributes.f_22276_));

        CreativeModeTab tab = ModCreativeTabs.ABADIMOD_TAB.get();
        assertSame(ModItems.CURSED_PLAY_BUTTON.get(), tab.getIconItem().getItem());
        // The tab must list exactly these five items in this order, one fewer than the six
        // registered.
        assertEquals(List.of(ModItems.CURSED_PLAY_BUTTON.get(), ModItems.FLASH_CAMERA.get(), ModItems.ANOMALY_SPAWN_EGG.get(),
                ModItems.MISSING_TEXTURE_BLOCK_ITEM.get(), ModItems.OLD_COMPUTER_ITEM.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertNotNull(world.s6());

        // The map is built the way the client builds it, so the three renderer classes checked
        // below come from AbadiMod.ClientModEvents.
        Map<EntityType<?>, EntityRenderer<?>> renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        assertInstanceOf(AnomalyRenderer.class, renderers.get(ModEntities.ANOMALY.get()));
        assertInstanceOf(AnomalyRenderer.class, renderers.get(ModEntities.TRANSFORMED_3BAADI.get()));
        assertInstanceOf(SpeedDecoyRenderer.class, renderers.get(ModEntities.SPEED_DECOY.get()));
    }

    @Test
    void firstLoginGivesTheBookAndPickaxeOnceEvenAfterDeath() {
        TestWorld world = new TestWorld();
        // Login alone fills slot 0 with the book and slot 1 with the pickaxe.
        CompoundTag book = world.player.m_150109_().m_8020_(0).getTag();
        assertEquals("The Corrupted Script", book.getString("title"));
        assertEquals("The First Viewer", book.getString("author"));
        assertEquals(5, ((ListTag) book.get("pages")).size());
        ItemStack pickaxe = world.player.m_150109_().m_8020_(1);
        assertSame(Items.f_42390_, pickaxe.getItem());
        assertEquals(3, ((ListTag) pickaxe.getTag().get("Enchantments")).size());
        assertEquals(1, TestWorld.heard(world.overworld(), SoundEvents.f_11714_));

        // A second login event must give nothing more: slot 2 stays empty and the player holds
        // only one pickaxe.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(world.player));
        assertTrue(world.player.m_150109_().m_8020_(2).isEmpty());
        assertEquals(1, world.count(Items.f_42390_));

        // A respawned player who logs in again gets no book either, so the once-only rule holds
        // across death.
        ServerPlayer respawned = world.server.respawn(world.player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(respawned)); // logs in again later
        assertTrue(respawned.m_150109_().m_8020_(0).isEmpty());
    }

    @Test
    void clientDrawsTheEyesLayerAndPlaysTheDecoyClips() throws Exception {
        TestWorld world = new TestWorld(true);
        Map<EntityType<?>, EntityRenderer<?>> renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        AnomalyRenderer anomalyRenderer = (AnomalyRenderer) renderers.get(ModEntities.ANOMALY.get());
        // The field read as shadow is private to EntityRenderer, so it is opened by reflection and
        // must hold 0.5.
        Field shadow = EntityRenderer.class.getDeclaredField("f_114477_");
        shadow.setAccessible(true);
        assertEquals(0.5f, shadow.get(anomalyRenderer));

        List<RenderType> asked = new ArrayList<>();
        AnomalyEntity anomaly = ModEntities.ANOMALY.get().m_20615_(world.overworld());
        // The first render layer gets a buffer source that records each render type it asks for
        // and returns null; it must ask for exactly one type, built from the anomaly_eyes texture.
        anomalyRenderer.getRenderLayers().get(0).render(new PoseStack(), anomaly, new BakedGeoModel(), null,
                type -> { asked.add(type); return null; }, null, 0, 0, 0);
        assertEquals(List.of(RenderType.m_110488_(new ResourceLocation("abadimod", "textures/entity/anomaly_eyes.png"))), asked);

        SpeedDecoyEntity decoy = ModEntities.SPEED_DECOY.get().m_20615_(world.overworld());
        SpeedDecoyRenderer decoyRenderer = (SpeedDecoyRenderer) renderers.get(ModEntities.SPEED_DECOY.get());
        assertEquals(new ResourceLocation("abadimod", "textures/entity/decoy.png"), decoyRenderer.getGeoModel().getTextureResource(decoy));
        // Without jumpscaring, the controller picks a single crying decoy stage; after
        // setJumpscaring(true) it picks a single jumpscare stage, each with the flag shown.
        assertEquals(List.of(new RawAnimation.Stage("crying decoy", true)), clip(decoy, false).getAnimationStages());
        decoy.setJumpscaring(true);
        assertEquals(List.of(new RawAnimation.Stage("jumpscare", false)), clip(decoy, false).getAnimationStages());
    }

    @Test
    void everyResourceTheCodeNamesExists() throws Exception {
        TestWorld world = new TestWorld(true);
        JsonObject sounds = json("assets/abadimod/sounds.json");
        // Each registered sound needs a sounds.json entry whose first file is abadimod: plus its
        // name, and a matching .ogg file.
        for (RegistryObject<?> sound : ModSounds.SOUND_EVENTS.getEntries()) {
            String name = sound.getId().getPath();
            assertEquals("abadimod:" + name, sounds.getAsJsonObject(name).getAsJsonArray("sounds").get(0).getAsString());
            assertExists("assets/abadimod/sounds/" + name + ".ogg");
        }
        assertTrue(json("assets/abadimod/lang/en_us.json").has("itemGroup.abadimod_tab"));

        Map<EntityType<?>, EntityRenderer<?>> renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        // The anomaly needs no change. The decoy's change turns jumpscaring on, so its jumpscare
        // clip is also checked against the animation file.
        checkModel(renderers, ModEntities.ANOMALY.get().m_20615_(world.overworld()), anomaly -> {});
        checkModel(renderers, ModEntities.SPEED_DECOY.get().m_20615_(world.overworld()), decoy -> decoy.setJumpscaring(true));
        assertExists("assets/abadimod/textures/entity/anomaly_eyes.png");
    }

    /** Each path of the entity's model exists, and so does each clip its controller picks, still, moving and after the change. */
    @SuppressWarnings("unchecked")
    private static <T extends Entity & GeoAnimatable> void checkModel(Map<EntityType<?>, EntityRenderer<?>> renderers,
            T animatable, Consumer<T> change) throws Exception {
        // The cast fails if the renderer for this type is not a GeckoLib entity renderer.
        GeoModel<T> model = ((GeoEntityRenderer<T>) renderers.get(animatable.getType())).getGeoModel();
        ResourceLocation animations = model.getAnimationResource(animatable);
        for (ResourceLocation path : List.of(model.getModelResource(animatable), model.getTextureResource(animatable), animations)) {
            assertExists("assets/" + path.getNamespace() + "/" + path.getPath());
        }
        JsonObject clips = json("assets/" + animations.getNamespace() + "/" + animations.getPath()).getAsJsonObject("animations");
        // Records the clips picked standing still and moving before the change, then one more
        // after it. The change alters the entity, so it has to run after the first two picks.
        List<RawAnimation> picked = new ArrayList<>(List.of(clip(animatable, false), clip(animatable, true)));
        change.accept(animatable);
        picked.add(clip(animatable, false));
        for (RawAnimation animation : picked) {
            for (RawAnimation.Stage stage : animation.getAnimationStages()) {
                assertTrue(clips.has(stage.animationName()), stage.animationName());
            }
        }
    }

    /**
     * Feeds the controller named "controller" one animation state with the given moving flag and
     * returns the clip it picked. The controller is looked up in the cache's manager for id 0.
     */
    private static <T extends GeoAnimatable> RawAnimation clip(T animatable, boolean moving) {
        AnimationController<T> controller = animatable.getAnimatableInstanceCache().<T>getManagerForId(0)
                .getAnimationControllers().get("controller");
        controller.handleAnimationState(new AnimationState<>(animatable, 0, 0, 0, moving));
        return controller.getCurrentRawAnimation();
    }

    private static JsonObject json(String path) throws Exception {
        assertExists(path);
        // assertExists runs first, so a missing file fails with its path instead of a null stream
        // reaching the reader.
        try (InputStreamReader reader = new InputStreamReader(ModLoadingTest.class.getClassLoader().getResourceAsStream(path))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void assertExists(String path) {
        // The path doubles as the failure message.
        assertNotNull(ModLoadingTest.class.getClassLoader().getResource(path), path);
    }
}
