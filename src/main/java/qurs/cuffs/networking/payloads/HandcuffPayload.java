/*
 * A record that carries one player's cuff state from server to client: whether they are cuffed,
 * whether they are following, and the follower's UUID.
 */
package qurs.cuffs.networking.payloads;

import java.util.UUID;

import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import qurs.cuffs.networking.ModNetworking;

public record HandcuffPayload(boolean cuffed, boolean following, UUID followerUUID) implements class_8710 {
    public static final class_8710.class_9154<HandcuffPayload> ID = new class_8710.class_9154<>(ModNetworking.HANDCUFF_PACKET_ID);

    /**
     * The fields are written as cuffed, following, then followerUUID, and read back in the same
     * order into the constructor. Changing the order on only one side breaks decoding.
     * followerUUID is encoded even when following is false.
     */
    public static final class_9139<class_9129, HandcuffPayload> CODEC = class_9139.method_56436(
            class_9135.field_48547,
            HandcuffPayload::cuffed,
            class_9135.field_48547,
            HandcuffPayload::following,
            class_4844.field_48453,
            HandcuffPayload::followerUUID,
            HandcuffPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
