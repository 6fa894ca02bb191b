// Stand-in for Minecraft 1.20.1's StructureTemplateManager: finds data/<ns>/structures/<path>.nbt.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        // Only searches the classpath, unlike Minecraft's cached loader.
        String path = "data/" + id.getNamespace() + "/structures/" + id.getPath() + ".nbt";
        return Optional.ofNullable(getClass().getClassLoader().getResource(path)).map(url -> new StructureTemplate());
    }
}
