/*
 * Tests the handcuff mod end to end on one shared stub server. Knot.launch runs the entrypoints
 * once, and then each test makes its own players, puts items in their slot 0 and drives
 * right-clicks, hits and server ticks. Cuffing and lockpicking are delayed and settle within the
 * 20 ticks the helpers run after each use, with cuffing landing exactly on the 20th. Results are
 * read from the players' recorded messages and sounds, the world's drop list, the victim client's
 * received payloads and the HandcuffsItem queries. The server, its world and the mod's tick
 * counter carry over between tests, so checks look at fresh players or relative counts, not global
 * totals.
 */
package qurs.cuffs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.Knot;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import qurs.cuffs.networking.payloads.HandcuffPayload;
import qurs.cuffs.util.Timer;

/** Starts the mod as the host does, from fabric.mod.json, on a server that each test puts its own players on. */
class CuffsTest {
    /**
     * Shared by every test, so the world's entities and drops and the mod's tick counter keep
     * growing from test to test.
     */
    static final MinecraftServer server = new MinecraftServer();
    static final class_1268 MAIN = class_1268.field_5808;

    @BeforeAll
    static void launch() throws Exception {
        // The entrypoints must run once before any test touches ModItems or sends a payload; a
        // second launch would register each handler again.
        Knot.launch();
    }

    static class_3222 player(String name, double x, double z) {
        return new class_3222(server, name, new class_243(x, 0, z));
    }

    /**
     * Replaces whatever is in slot 0, the main hand, with a new stack of one, and returns it so a
     * test can watch its count.
     */
    static class_1799 give(class_1657 player, class_1792 item) {
        class_1799 stack = new class_1799(item);
        player.inventory.method_5447(0, stack);
        return stack;
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /**
     * One full cuff: a right-click followed by the 20 ticks the delay needs; the victim must stay
     * in reach for the cuff to land.
     */
    static void cuff(class_3222 cop, class_3222 victim) {
        give(cop, ModItems.HANDCUFFS);
        cop.interact(victim, MAIN);
        tick(20);
    }

    @Test
    void loadRegistersTickHandlerAndPayload() {
        // The check is relative because earlier tests have already ticked the shared server.
        int before = Timer.currentTick;
        server.tick();
        assertEquals(before + 1, Timer.currentTick);
        assertNotNull(PayloadTypeRegistry.playS2C().codec(HandcuffPayload.ID));
    }

    @Test
    void itemsAreInRegistryAndGroup() {
        class_1792 handcuffs = class_7923.field_41178.method_10223(new class_2960("cuffs", "handcuffs"));
        class_1792 lockpick = class_7923.field_41178.method_10223(new class_2960("cuffs", "lockpick"));
        assertEquals(1, handcuffs.method_7882());
        assertEquals(1, lockpick.method_7882());
        class_1761 group = class_7923.field_44687.method_10223(new class_2960("cuffs", "item_group"));
        assertEquals("itemGroup.cuffs", group.method_7737().toString());
        assertSame(handcuffs, group.method_7747().method_7909());
        // Entries come from the item group's modify-entries event, in the order the mod adds them.
        assertEquals(List.of(handcuffs, lockpick), group.method_47313().stream().map(class_1799::method_7909).toList());
    }

    @Test
    void cuffAfterDelayDropsInventory() {
        // Exactly 3 blocks is still in reach, while 3.1 in the next test is not.
        class_3222 cop = player("Cop", 0, 0), victim = player("Victim", 3, 0);
        class_1799 held = give(victim, ModItems.LOCKPICK), offhand = new class_1799(ModItems.HANDCUFFS);
        // Slot 40 is the off hand, so both hands hold a stack that must end up in the world's
        // drops.
        victim.inventory.method_5447(40, offhand);
        // An open screen that cuffing has to close.
        victim.screenOpen = true;
        give(cop, ModItems.HANDCUFFS);
        assertEquals(class_1269.SUCCESS, cop.interact(victim, MAIN));
        // One tick short of the delay, so the victim is not cuffed yet; the 20th tick applies it.
        tick(19);
        assertFalse(HandcuffsItem.isPlayerHandcuffed(victim));
        tick(1);
        assertTrue(HandcuffsItem.isPlayerHandcuffed(victim));
        assertTrue(server.world.drops.containsAll(List.of(held, offhand)));
        assertTrue(victim.inventory.method_5438(0).method_7960() && victim.inventory.method_5438(40).method_7960());
        assertFalse(victim.screenOpen);
        assertEquals("[message.cuffs.playerCuffed[Victim]]", cop.messages.toString());
        assertEquals("[message.cuffs.youCuffed]", victim.messages.toString());
        assertEquals("[field_24064]", cop.sounds.toString());
        assertEquals("[field_24063]", victim.sounds.toString());
        // The first payload on the victim's client carries cuffed set.
        assertTrue(((HandcuffPayload) victim.client.received.get(0)).cuffed());
    }

    @Test
    void cuffNeedsReachAtUseAndAfterDelay() {
        class_3222 cop = player("Cop", 0, 0), far = player("Far", 3.1, 0), mover = player("Mover", 1, 0);
        give(cop, ModItems.HANDCUFFS);
        // Out of reach gives pass, and so does a living entity that is not a player (the cow), so
        // the game's own handling goes on.
        assertEquals(class_1269.field_5811, cop.interact(far, MAIN));
        assertEquals(class_1269.field_5811, cop.interact(new class_1309(server.world, UUID.randomUUID(), "Cow", mover.pos), MAIN));
        cop.interact(mover, MAIN);
        // Moving to 5 blocks during the delay stops the cuff, because reach is checked again when
        // the delay ends.
        mover.pos = new class_243(5, 0, 0);
        tick(20);
        assertFalse(HandcuffsItem.isPlayerHandcuffed(far) || HandcuffsItem.isPlayerHandcuffed(mover));
        // Only two sounds, so the refused clicks on the far player and on the cow played none.
        assertEquals("[field_24064, field_24061]", cop.sounds.toString());
    }

    @Test
    void handcuffsUncuffAtOnceAndEndFollow() {
        class_3222 cop = player("Cop", 0, 0), victim = player("Victim", 1, 0);
        cuff(cop, victim);
        // A hit with handcuffs makes the cop the follower. The right-click after it uncuffs
        // without any ticks and also ends the following.
        cop.attack(victim);
        cop.interact(victim, MAIN);
        assertFalse(HandcuffsItem.isPlayerHandcuffed(victim) || HandcuffsItem.isPlayerFollowing(victim));
        assertTrue(cop.messages.toString().contains("message.cuffs.playerUncuffed[Victim]"));
        assertTrue(victim.messages.toString().contains("message.cuffs.youUncuffed"));
        // The last payload sent to the victim's client clears the cuffed flag.
        assertFalse(((HandcuffPayload) victim.client.received.get(victim.client.received.size() - 1)).cuffed());
    }

    @Test
    void lockpickSucceedsOrFailsAndIsUsedUp() {
        class_3222 cop = player("Cop", 0, 0), victim = player("Victim", 1, 0), picker = player("Picker", 0, 1);
        boolean succeeded = false, failed = false;
        // The lockpick result is random, so the loop tries up to 200 times until it has seen both
        // a success and a failure, re-cuffing after each success.
        for (int attempt = 0; attempt < 200 && !(succeeded && failed); attempt++) {
            if (!HandcuffsItem.isPlayerHandcuffed(victim)) cuff(cop, victim);
            picker.messages.clear();
            class_1799 lockpick = give(picker, ModItems.LOCKPICK);
            picker.interact(victim, MAIN);
            tick(20);
            // The lockpick is used up whether it worked or not.
            assertTrue(lockpick.method_7960());
            boolean cuffed = HandcuffsItem.isPlayerHandcuffed(victim);
            assertEquals(cuffed ? "[message.cuffs.lockpick.fail]" : "[message.cuffs.lockpick.success[Victim]]", picker.messages.toString());
            failed |= cuffed;
            succeeded |= !cuffed;
        }
        assertTrue(succeeded && failed);
    }

    @Test
    void lockpickKeptOutOfReachAndIgnoresFreePlayer() {
        class_3222 cop = player("Cop", 0, 0), victim = player("Victim", 1, 0), picker = player("Picker", 0, 1);
        class_1799 lockpick = give(picker, ModItems.LOCKPICK);
        // A lockpick on a player who is not cuffed gives pass.
        assertEquals(class_1269.field_5811, picker.interact(victim, MAIN));
        cuff(cop, victim);
        for (int attempt = 0; attempt < 8; attempt++) {
            // The picker is in reach at the click but moves to 5 blocks before the delay ends, so
            // each of the 8 tries fails.
            picker.pos = new class_243(0, 0, 1);
            picker.interact(victim, MAIN);
            picker.pos = new class_243(0, 0, 5);
            tick(20);
        }
        // A try that fails for lack of reach leaves the lockpick unused, unlike the failures in
        // the previous test.
        assertEquals(1, lockpick.method_7947());
        assertTrue(HandcuffsItem.isPlayerHandcuffed(victim));
        // Failure by distance is reported with the same fail message, once per try.
        assertEquals(Collections.nCopies(8, "message.cuffs.lockpick.fail").toString(), picker.messages.toString());
    }

    @Test
    void onlyTheFollowerLetsGo() {
        class_3222 cop = player("Cop", 0, 0), victim = player("Victim", 1, 0), other = player("Other", 0, 1);
        cuff(cop, victim);
        cop.attack(victim);
        // The lookup goes through a different player object with the same UUID, so the follow
        // state is keyed by UUID and not by object.
        assertSame(cop, HandcuffsItem.getPlayerFollower(new class_1657(server.world, victim.uuid, "Victim", victim.pos)));
        assertTrue(cop.messages.toString().contains("message.cuffs.followPlayer[Victim]"));
        give(other, ModItems.HANDCUFFS);
        // A hit from another player with handcuffs does not take the victim from the current
        // follower.
        other.attack(victim);
        assertSame(cop, HandcuffsItem.getPlayerFollower(victim));
        // The follower lets go by hitting with an empty main hand.
        cop.inventory.method_5447(0, class_1799.field_8037);
        cop.attack(victim);
        assertFalse(HandcuffsItem.isPlayerFollowing(victim));
    }

    @Test
    void cuffedPlayerCannotAttack() {
        class_3222 cop = player("Cop", 0, 0), victim = player("Victim", 1, 0), target = player("Target", 0, 1);
        // The first hit lands and takes health from 20 to 19. The cuffed victim's second hit is
        // refused, so health stays at 19.
        victim.attack(target);
        cuff(cop, victim);
        victim.attack(target);
        assertEquals(19, target.health);
    }

    // PlayerMixin, as the loader's agent applies it
    @Test
    void cuffedPlayerCannotJumpAndIsSlowedUnlessLed() {
        // The victim starts 2 blocks off in x and 1 in z, about 2.24 blocks from the cop, with a
        // squared distance of 5.
        class_3222 cop = player("Cop", 0, 0), victim = player("Victim", 2, 1);
        assertEquals(0.1f, victim.getMovementSpeed());
        cuff(cop, victim);
        // While cuffed and not followed, the mixin cancels the jump and cuts speed from 0.1 to
        // 0.03.
        victim.jump();
        assertEquals(0, victim.motionY);
        assertEquals(0.03f, victim.getMovementSpeed());
        cop.attack(victim);
        // Once the victim is followed, normal speed returns.
        assertEquals(0.1f, victim.getMovementSpeed());
        double distance = victim.method_5858(cop);
        tick(5);
        // The squared distance must shrink by more than 0.5 in 5 ticks, so being followed pulls
        // the victim toward the cop.
        assertTrue(victim.method_5858(cop) < distance - 0.5);
    }

    // HandcuffPayload, from the server to the cuffed player's client
    @Test
    void clientAppliesStateOfItsPlayer() {
        class_3222 cop = player("Cop", 0, 0), victim = player("Victim", 1, 0);
        class_746 own = victim.client.player;
        // syncPlayer sends the payload to the victim's client, and runTasks then applies it to
        // that client's own player.
        HandcuffsItem.syncPlayer(victim, true, true, cop);
        victim.client.runTasks();
        assertTrue(HandcuffsItem.isPlayerHandcuffed(own));
        class_1657 follower = HandcuffsItem.getPlayerFollower(own);
        assertNotNull(follower);
        // The follower is resolved in the client world by the cop's UUID.
        assertSame(victim.client.world.method_18470(cop.uuid), follower);
        HandcuffsItem.syncPlayer(victim, true, true, UUID.randomUUID());
        victim.client.runTasks();
        // A follower UUID that the client world does not know leaves the follower already set in
        // place.
        assertSame(follower, HandcuffsItem.getPlayerFollower(own));
        HandcuffsItem.syncPlayer(victim, false, false, cop);
        victim.client.runTasks();
        // A payload with both flags false clears both states.
        assertFalse(HandcuffsItem.isPlayerHandcuffed(own) || HandcuffsItem.isPlayerFollowing(own));
    }

    @Test
    void codecWritesCuffedFollowingUuidInOrder() {
        HandcuffPayload payload = new HandcuffPayload(true, false, new UUID(1, 2));
        class_9129 buf = new class_9129();
        HandcuffPayload.CODEC.encode(buf, payload);
        // The wire layout is the cuffed byte (1), the following byte (0), then the UUID's most and
        // least significant longs, big-endian (1 and 2), 18 bytes in all.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 2}, buf.toByteArray());
        assertEquals(payload, HandcuffPayload.CODEC.decode(new class_9129(buf.toByteArray())));
    }
}
