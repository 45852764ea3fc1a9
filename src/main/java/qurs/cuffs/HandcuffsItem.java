/*
 * Server-side handcuff rules kept in two static UUID collections: a set of cuffed players and a
 * map from each cuffed victim to the player they follow. Using the item on a player in range
 * uncuffs them at once, or schedules a cuff through Timer whose callback re-checks state before
 * calling cuffPlayer. An attack listener lets the attacker of a cuffed player start or end a
 * follow, and returns early for attacks made by cuffed players. Each change to cuffed or follow
 * state is sent to the victim's client as a HandcuffPayload through a syncPlayer overload.
 */
package qurs.cuffs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

import qurs.cuffs.networking.payloads.HandcuffPayload;
import qurs.cuffs.util.Timer;

public class HandcuffsItem extends class_1792 {

    // Squared distance limit
    private static final float maxDistance = 9.0f;

    /**
     * Key passed to Timer.delayed for every scheduled cuff attempt; LockpickItem uses a different
     * key.
     */
    private static final class_2960 timerID = class_2960.method_60655(Cuffs.MOD_ID, "handcuffs_timer");

    /**
     * Shared by every HandcuffsItem instance and by LockpickItem; each query and change goes
     * through the player's method_5667 UUID.
     */
    private static final Set<UUID> handcuffedPlayers = new HashSet<>();
    /**
     * Maps each cuffed victim's UUID to the UUID of the one player they follow, so a follow outlasts
     * a new player object. A victim has at most one follower.
     */
    private static final Map<UUID,UUID> followingPlayers = new HashMap<>();

    /**
     * Cuffs.onInitialize calls this once; each call adds one more listener. The order of checks
     * matters: a cuffed attacker is handled before the victim branch, so a cuffed player can
     * neither start nor end a follow.
     */
    public static void registerEvents() {
        AttackEntityCallback.EVENT.register((player,world,hand,entity,hitResult) -> {
            if (world.method_8608()) return class_1269.field_5811;

            // A cuffed attacker gets method_29236(true) whatever the target is, so none of the
            // follow logic below runs for them.
            if (isPlayerHandcuffed(player)) return class_1269.method_29236(true);

            if (entity instanceof class_3222 victim) {
                if (isPlayerHandcuffed(victim)) {
                    class_1799 stack = player.method_6047();
                    class_1792 item = stack.method_7909();

                    // Null both when no follow entry exists and when the stored UUID finds no
                    // player through the victim's world lookup.
                    class_1657 follower = getPlayerFollower(victim);

                    // Ending a follow is allowed for the current follower, or for anyone when the
                    // follower lookup gives null. Example: A follows B, A is not found in B's
                    // world, C hits B, and C ends the follow. The held item does not matter on
                    // this path.
                    if (isPlayerFollowing(victim) && (follower == null || follower.equals(player))) {
                        unfollowPlayer(victim);
                        // The entry was removed just above, so this overload finds no follower and
                        // sends a random UUID with following=false, cuffed=true.
                        syncPlayer(victim, false, true);
                        player.method_7353(class_2561.method_43469("message.cuffs.unfollowPlayer", victim.method_5477()), true);
                        return class_1269.method_29236(true);
                    } else if (!isPlayerFollowing(victim) && item instanceof HandcuffsItem) {
                        followPlayer(victim, player);
                        // Passes the attacker directly, so the payload carries their UUID without
                        // a world lookup.
                        syncPlayer(victim, true, true, player);
                        player.method_7353(class_2561.method_43469("message.cuffs.followPlayer", victim.method_5477()), true);
                        return class_1269.method_29236(true);
                    }
                }
            }

            return class_1269.field_5811;
        });
    }

    public HandcuffsItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * The distance check comes before the side check, so a target out of range yields field_5811
     * on both sides. A cuffed target is released at once; an uncuffed one hears a sound now and is
     * cuffed only if the Timer callback's checks pass.
     */
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        if (entity.method_5858(user) > maxDistance) return class_1269.field_5811;

        if (!user.method_37908().method_8608()) {
            if (entity instanceof class_1657 targetPlayer) {
                if (isPlayerHandcuffed(targetPlayer)) {
                    uncuffPlayer(targetPlayer, user);
                } else {
                    user.method_56078(class_3417.field_24064);

                    // The callback re-reads all state: if another player cuffed the target first
                    // it returns silently, and if the target is out of range it plays field_24061
                    // instead. Example: a method_5858 value of 12.0 at callback time exceeds 9.0,
                    // so there is no cuff.
                    Timer.delayed(timerID, 20, () -> {
                        if (user == null || targetPlayer == null) return;
                        if (isPlayerHandcuffed(targetPlayer)) return;

                        if (targetPlayer.method_5858(user) > maxDistance) {
                            user.method_56078(class_3417.field_24061);
                            return;
                        }

                        cuffPlayer(targetPlayer, user);

                    });

                }
                // Returned for any player target on this side, whether uncuffing or scheduling;
                // non-player entities and the other side get field_5811.
                return class_1269.method_29236(true);
            }
        }

        return class_1269.field_5811;
    }

    public static boolean isPlayerHandcuffed(class_1657 player) {
        return handcuffedPlayers.contains(player.method_5667());
    }

    public static boolean isPlayerFollowing(class_1657 player) {
        return followingPlayers.containsKey(player.method_5667());
    }

    /**
     * A follower that the victim's world lookup does not find is reported as null while the map
     * entry still remains.
     */
    public static class_1657 getPlayerFollower(class_1657 victim) {
        UUID followerUUID = followingPlayers.get(victim.method_5667());
        return followerUUID == null ? null : victim.method_37908().method_18470(followerUUID);
    }

    public static void putPlayerToSet(class_1657 victim) {
        handcuffedPlayers.add(victim.method_5667());
    }

    public static void removePlayerFromSet(class_1657 victim) {
        handcuffedPlayers.remove(victim.method_5667());
    }

    /**
     * Overwrites any existing entry for the victim, so a second call replaces the follower.
     */
    public static void followPlayer(class_1657 victim, class_1657 follower) {
        followingPlayers.put(victim.method_5667(), follower.method_5667());
    }
    /**
     * Removing a missing entry does nothing, so the uncuff paths call this unconditionally.
     */
    public static void unfollowPlayer(class_1657 victim) {
        followingPlayers.remove(victim.method_5667());
    }

    /**
     * Parameters come as (following, cuffed) while HandcuffPayload takes (cuffed, following,
     * uuid); every overload swaps them. With no follower found, a fresh random UUID is sent so the
     * UUID field is never null.
     */
    public static void syncPlayer(class_3222 victim, boolean following, boolean cuffed) {
        class_1657 follower = getPlayerFollower(victim);
        UUID uuid;

        if (follower != null) uuid = follower.method_5667();
        else uuid = UUID.randomUUID();

        HandcuffPayload payload = new HandcuffPayload(cuffed, following, uuid);

        ServerPlayNetworking.send(victim, payload);
    }

    /**
     * For callers that already hold the follower; its UUID is read directly, so it must not be
     * null.
     */
    public static void syncPlayer(class_3222 victim, boolean following, boolean cuffed, class_1657 follower) {
        HandcuffPayload payload = new HandcuffPayload(cuffed, following, follower.method_5667());

        ServerPlayNetworking.send(victim, payload);
    }

    /**
     * Sends the given UUID unchanged; both uncuff paths pass a random one.
     */
    public static void syncPlayer(class_3222 victim, boolean following, boolean cuffed, UUID followerUUID) {
        HandcuffPayload payload = new HandcuffPayload(cuffed, following, followerUUID);

        ServerPlayNetworking.send(victim, payload);
    }

    /**
     * Returns false with no effects if the victim is already cuffed. The victim joins the set
     * before syncing. The cast requires a class_3222; any other class_1657 throws
     * ClassCastException.
     */
    public static boolean cuffPlayer(class_1657 victim, class_1657 cop) {
        if (isPlayerHandcuffed(victim)) return false;

        putPlayerToSet(victim);

        syncPlayer((class_3222)victim, isPlayerFollowing(victim),true);

        victim.method_56078(class_3417.field_24063);

        cop.method_7353(class_2561.method_43469("message.cuffs.playerCuffed", victim.method_5477()), true);
        victim.method_7353(class_2561.method_43471("message.cuffs.youCuffed"), true);

        victim.method_7346();

        // Visits every slot index from 0 to method_5439() - 1. Each non-empty stack is passed to
        // method_7329 and its slot is set to class_1799.field_8037; empty stacks are skipped.
        for (int i = 0; i < victim.method_31548().method_5439(); i++) {
            class_1799 droppedStack = victim.method_31548().method_5438(i);

            if (!droppedStack.method_7960()) {
                victim.method_7329(droppedStack, true, false);
                victim.method_31548().method_5447(i, class_1799.field_8037);
            }
        }

        return true;
    }

    /**
     * Returns false with no effects if the victim is not cuffed. Otherwise it clears both the
     * cuffed and the follow state before syncing, so the payload reports neither.
     */
    public static boolean uncuffPlayer(class_1657 victim, class_1657 cop) {
        if (!isPlayerHandcuffed(victim)) return false;

        removePlayerFromSet(victim);
        unfollowPlayer(victim);

        syncPlayer((class_3222)victim, false,false, UUID.randomUUID());

        victim.method_56078(class_3417.field_24065);

        cop.method_7353(class_2561.method_43469("message.cuffs.playerUncuffed", victim.method_5477()), true);
        victim.method_7353(class_2561.method_43471("message.cuffs.youUncuffed"), true);

        return true;
    }

    /**
     * Same release as the cop variant but with no message to another player, and the victim's own
     * message is optional. LockpickItem calls it with true.
     */
    public static boolean uncuffPlayer(class_1657 victim, boolean sendMessage) {
        if (!isPlayerHandcuffed(victim)) return false;

        removePlayerFromSet(victim);
        unfollowPlayer(victim);

        syncPlayer((class_3222)victim, false,false, UUID.randomUUID());

        victim.method_56078(class_3417.field_24065);

        if (sendMessage) victim.method_7353(class_2561.method_43471("message.cuffs.youUncuffed"), true);

        return true;
    }
}
