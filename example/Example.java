// The example start: does the host's part (loader, server, two players, a right-click, ticks) and prints what the mod did.
import net.fabricmc.loader.Knot;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import qurs.cuffs.HandcuffsItem;
import qurs.cuffs.ModItems;

public class Example {
    public static void main(String[] args) throws Exception {
        // Runs the main and client entrypoints named in fabric.mod.json, so the mod's tick handler
        // and payload codec are in place before anyone acts.
        Knot.launch();
        MinecraftServer server = new MinecraftServer();
        class_3222 alice = new class_3222(server, "Alice", new class_243(0, 0, 0));
        class_3222 bob = new class_3222(server, "Bob", new class_243(2, 0, 0));
        alice.inventory.method_5447(0, new class_1799(ModItems.HANDCUFFS));
        bob.inventory.method_5447(0, new class_1799(ModItems.LOCKPICK));
        bob.inventory.method_5447(7, new class_1799(ModItems.HANDCUFFS));

        // Bob stands 2 blocks away, inside the cuffing reach. The cuff only lands after the 20
        // ticks below, and landing it drops Bob's held lockpick.
        alice.interact(bob, class_1268.field_5808);
        for (int tick = 0; tick < 20; tick++) server.tick();
        // Runs any work the mod's payload receiver queued on Bob's client; the received list
        // printed last is filled as soon as the bytes arrive.
        bob.client.runTasks();

        System.out.println("Alice's messages: " + alice.messages + "\nBob's messages: " + bob.messages);
        System.out.println("Bob cuffed: " + HandcuffsItem.isPlayerHandcuffed(bob));
        for (class_1799 stack : server.world.drops) System.out.println("Dropped: " + class_7923.field_41178.method_10221(stack.method_7909()));
        System.out.println("Bob's client received: " + bob.client.received);
    }
}
