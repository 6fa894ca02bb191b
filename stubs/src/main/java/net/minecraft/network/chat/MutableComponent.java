// Stand-in for Minecraft 1.20.1's MutableComponent: one piece of text.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    final String text;
    final boolean translatable;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    // No language files are read: a translatable component shows its key.
    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
