/*
 * Seeds a dimension's region folder with .mca files bundled in the mod, but only when that folder
 * is empty. It builds the folder path from the level, creates it, checks for any entry, and
 * otherwise walks the mod's packaged region resource, copying each .mca file flat into the folder.
 */
package com.example.abadimod.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.fml.ModList;

public class WorldDataExtractor {

    public static void extractWorldData(ServerLevel level) {
        Path regionPath = level.m_7654_().m_129843_(LevelResource.f_78182_)
            .resolve("dimensions")
            .resolve("abadimod")
            .resolve("art_miners_s6")
            .resolve("region");
            
        try {
            // Creating the folder first keeps the listing below from failing on a missing
            // directory; nothing changes if it already exists.
            Files.createDirectories(regionPath);
            
            try (Stream<Path> files = Files.list(regionPath)) {
                // Any entry at all, even a subfolder or a non-.mca file, counts as already
                // extracted and skips the copy.
                if (files.findAny().isPresent()) {
                    // Regiões já foram extraídas/criadas
                    return;
                }
            }
            
            System.out.println("Restoring Art Miners S6 Core Region Files...");
            
            Path internalPath = ModList.get().getModFileById("abadimod").getFile().findResource("assets", "abadimod", "region");
            if (Files.exists(internalPath)) {
                try (Stream<Path> internalFiles = Files.walk(internalPath)) {
                    internalFiles.filter(p -> p.toString().endsWith(".mca"))
                        .forEach(p -> {
                            try {
                                String filename = p.getFileName().toString();
                                // Only the file name is kept, so a nested sub/r.0.0.mca lands as
                                // r.0.0.mca and same-named files overwrite each other.
                                Path target = regionPath.resolve(filename);
                                
                                try (InputStream is = Files.newInputStream(p)) {
                                    Files.copy(is, target, StandardCopyOption.REPLACE_EXISTING);
                                }
                            } catch (IOException ioe) {
                                // A failed copy is logged and the walk continues with the next
                                // file.
                                ioe.printStackTrace();
                            }
                        });
                }
            }
            
            System.out.println("Art Miners S6 Core Regions successfully restored.");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
