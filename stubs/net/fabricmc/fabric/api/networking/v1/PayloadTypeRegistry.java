// Stand-in for Fabric API: the codecs of the payload types, by type id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    /**
     * Only the play server-to-client registry exists; Fabric API also has client-to-server and
     * configuration ones.
     */
    private static final PayloadTypeRegistry playS2C = new PayloadTypeRegistry();
    private final Map<class_8710.class_9154<?>, class_9139<class_9129, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() { return playS2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<class_9129, T> codec) { codecs.put(id, codec); }

    @SuppressWarnings("unchecked")
    public class_9139<class_9129, class_8710> codec(class_8710.class_9154<?> id) {
        if (!codecs.containsKey(id)) throw new IllegalArgumentException("Payload type not registered: " + id);
        return (class_9139<class_9129, class_8710>) codecs.get(id);
    }
}
