/*
 * Defines the cuffs:handcuff_packet identifier and registers HandcuffPayload with its codec as a
 * server-to-client play payload.
 */
package qurs.cuffs.networking;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;

import qurs.cuffs.networking.payloads.HandcuffPayload;

public class ModNetworking {
    public static final class_2960 HANDCUFF_PACKET_ID = class_2960.method_60655("cuffs", "handcuff_packet");

    public static void registerPayloads() {
        PayloadTypeRegistry.playS2C().register(HandcuffPayload.ID, HandcuffPayload.CODEC);
    }
}
