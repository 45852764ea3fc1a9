// Stand-in for Fabric API: decodes the bytes a client receives and hands the payload to the receiver of its type.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers = new HashMap<>();

    public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        // A second receiver for a type replaces the first here, whereas Fabric API keeps the first
        // and returns false.
        receivers.put(type, handler);
    }

    @SuppressWarnings("unchecked")
    public static void receive(class_310 client, class_8710.class_9154<?> type, byte[] bytes) {
        class_8710 payload = PayloadTypeRegistry.playS2C().codec(type).decode(new class_9129(bytes));
        client.received.add(payload);
        ((PlayPayloadHandler<class_8710>) receivers.get(type)).receive(payload, new Context(client, client.player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client, class_746 player) {}
}
