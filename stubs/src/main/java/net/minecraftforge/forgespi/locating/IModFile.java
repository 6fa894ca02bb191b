// Stand-in for Forge's IModFile: a mod's file, with paths inside it.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

public interface IModFile {
    Path findResource(String... pathName);
}
