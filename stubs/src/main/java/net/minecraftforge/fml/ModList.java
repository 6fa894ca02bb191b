// Stand-in for Forge's ModList: the loaded mods, each with its file (a folder on the class path).
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.locating.IModFile;

public class ModList {
    private static ModList instance = new ModList();
    private final Map<String, ModFile> files = new LinkedHashMap<>();

    private record ModFile(Path root) implements IModFileInfo, IModFile {
        @Override
        public IModFile getFile() {
            return this;
        }

        @Override
        public Path findResource(String... pathName) {
            return root.resolve(String.join("/", pathName));
        }
    }

    public static ModList get() {
        return instance;
    }

    static void reset() {
        instance = new ModList();
    }

    void add(String modId, Path root) {
        files.put(modId, new ModFile(root));
    }

    public IModFileInfo getModFileById(String modId) {
        return files.get(modId);
    }

    public void forEachModFile(Consumer<IModFile> consumer) {
        files.values().forEach(consumer);
    }
}
