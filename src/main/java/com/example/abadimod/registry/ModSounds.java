/*
 * Registers the mod's sound events. Every constant goes through registerSoundEvent, so its
 * registry name and its sound location are the same string in the abadimod namespace.
 * CursedPlayButtonBlock and OldComputerBlock call get() on these constants when they play sounds.
 */
package com.example.abadimod.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
            "abadimod");

    public static final RegistryObject<SoundEvent> CREEPY_SOUND = registerSoundEvent("creepy_sound");
    public static final RegistryObject<SoundEvent> CAMERA_SOUND = registerSoundEvent("camera_sound");
    public static final RegistryObject<SoundEvent> BELL_SOUND = registerSoundEvent("bell_sound");

    // Horror Anomaly Sounds
    public static final RegistryObject<SoundEvent> ANOMALY_TRANSFORM = registerSoundEvent("anomaly_transform");
    public static final RegistryObject<SoundEvent> WHISPER = registerSoundEvent("whisper");
    public static final RegistryObject<SoundEvent> HEARTBEAT = registerSoundEvent("heartbeat");
    public static final RegistryObject<SoundEvent> DISTANT_JUMPSCARE = registerSoundEvent("distant_jumpscare");
    public static final RegistryObject<SoundEvent> ANOMALY_SCREAM = registerSoundEvent("anomaly_scream");

    /**
     * Builds the location by prefixing the name, so "bell_sound" becomes abadimod:bell_sound. A
     * name containing characters a resource path rejects would fail here, when the supplier runs
     * during registration.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent
                .m_262824_(ResourceLocation.parse("abadimod:" + name)));
    }

    /**
     * The constants above are only usable after this has been called with the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
