// Stand-in for Minecraft 1.20.1's Component: literal and translatable text.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    class Serializer {
        public static String m_130703_(Component component) {
            // Accepts only MutableComponent; Minecraft's serializer also writes style and
            // siblings.
            MutableComponent c = (MutableComponent) component;
            JsonObject json = new JsonObject();
            json.addProperty(c.translatable ? "translate" : "text", c.text);
            return json.toString();
        }
    }
}
