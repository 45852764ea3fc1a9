/*
 * Registers a client receiver for HandcuffPayload and copies the cuff and follow state it carries
 * onto the local player in HandcuffsItem. The work runs inside context.client().execute.
 */
package qurs.cuffs.networking;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_746;

import qurs.cuffs.HandcuffsItem;
import qurs.cuffs.networking.payloads.HandcuffPayload;

@Environment(EnvType.CLIENT)
public class ClientModNetworking {
    public static void registerReceivers() {
        ClientPlayNetworking.registerGlobalReceiver(HandcuffPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                class_746 player = context.player();
                class_1937 world = player.method_37908();

                // The cuffed and following flags are applied separately, so one packet can, for
                // example, cuff a player while clearing following.
                if (payload.cuffed()) {
                    HandcuffsItem.putPlayerToSet(player);
                } else {
                    HandcuffsItem.removePlayerFromSet(player);
                }

                if (payload.following()) {
                    // The follower is looked up by UUID in the player's world. If that lookup
                    // returns null, neither followPlayer nor unfollowPlayer runs, so the earlier
                    // follow state stays as it was.
                    class_1657 follower = world.method_18470(payload.followerUUID());
                    if (follower != null) {
                        HandcuffsItem.followPlayer(player, follower);
                    }
                } else {
                    HandcuffsItem.unfollowPlayer(player);
                }
            });
        });
    }
}
