// Stand-in for Minecraft: a player: inventory, hands, messages and sounds received, right-click and hit, and movement.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class class_1657 extends class_1309 {
    public final Inventory inventory = new Inventory();
    public final List<class_2561> messages = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    public boolean screenOpen;
    public class_243 movementInput = new class_243(0, 0, 0);
    public float yaw;
    public double motionY;

    public class_1657(class_1937 world, UUID uuid, String name, class_243 pos) { super(world, uuid, name, pos); }
    public Inventory method_31548() { return inventory; }
    public class_1799 method_5998(class_1268 hand) { return inventory.method_5438(hand == class_1268.field_5808 ? 0 : 40); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    /**
     * Ignores the overlay flag and records every message, whereas Minecraft shows an overlay
     * message above the hotbar instead of in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }
    public void method_56078(String sound) { sounds.add(sound); }
    public void method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) { method_37908().drops.add(stack); }
    public void method_7346() { screenOpen = false; }

    public class_1269 interact(class_1309 entity, class_1268 hand) {
        class_1799 stack = method_5998(hand);
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7847(stack, this, entity, hand);
    }

    public void attack(class_1309 target) {
        if (AttackEntityCallback.EVENT.invoker().interact(this, method_37908(), class_1268.field_5808, target, null) == class_1269.field_5811) {
            // A hit that lands always takes exactly 1 health, whereas Minecraft works damage out
            // from the weapon and attributes.
            target.health -= 1;
        }
    }

    public class_243 method_33571() { return new class_243(pos.x(), pos.y() + 1.62, pos.z()); }

    public void method_5702(class_2183.class_2184 anchor, class_243 target) {
        class_243 from = anchor == class_2183.class_2184.field_9851 ? method_33571() : pos;
        yaw = (float) Math.toDegrees(Math.atan2(target.z() - from.z(), target.x() - from.x())) - 90;
    }

    public void tickMovement() { travel(movementInput); }

    public void travel(class_243 input) {
        double sin = Math.sin(Math.toRadians(yaw)), cos = Math.cos(Math.toRadians(yaw)), speed = getMovementSpeed();
        pos = new class_243(pos.x() + (input.x() * cos - input.z() * sin) * speed, pos.y() + motionY,
                pos.z() + (input.z() * cos + input.x() * sin) * speed);
        motionY = 0;
    }

    public void jump() { motionY = 0.42; }
    /**
     * Fixed at 0.1, whereas Minecraft reads the player's movement speed attribute.
     */
    public float getMovementSpeed() { return 0.1f; }

    public static class Inventory {
        private final class_1799[] slots = new class_1799[41];

        Inventory() { Arrays.fill(slots, class_1799.field_8037); }
        public int method_5439() { return slots.length; }
        public class_1799 method_5438(int slot) { return slots[slot]; }
        public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }
    }
}
