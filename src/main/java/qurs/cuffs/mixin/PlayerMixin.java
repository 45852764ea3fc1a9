/*
 * Mixin code that changes how class_1657 moves, using cuff and follow state that it reads from
 * HandcuffsItem. Each injection runs at the head of its target method. A following player is
 * turned toward its follower on every tickMovement, and its travel input is replaced with steady
 * forward motion. A handcuffed player cannot jump. A handcuffed player who is not following moves
 * at a fixed slow speed. This mixin only reads the state; it never changes it.
 */
package qurs.cuffs.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2183;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import qurs.cuffs.HandcuffsItem;

@Mixin(class_1657.class)
public class PlayerMixin {
    @Inject (at = @At("HEAD"), method = "tickMovement")
    private void tickMovement(CallbackInfo info) {
        // The cast through Object lets the mixin treat itself as the class_1657 instance it is
        // applied to.
        class_1657 thisObject = ((class_1657)(Object)this);
        if (HandcuffsItem.isPlayerFollowing(thisObject)) {
            class_1657 player = HandcuffsItem.getPlayerFollower(thisObject);
            // The null check skips the turn for any tick on which no follower is returned, even
            // though following is set.
            if (player != null) {
                // The follower's method_33571 position is the target, so the player keeps turning
                // as the follower moves.
                thisObject.method_5702(class_2183.class_2184.field_9851, player.method_33571());
            }
        }
    }

    // A following player always walks straight ahead, toward where it is looking
    @ModifyVariable(at = @At("HEAD"), method = "travel", argsOnly = true)
    private class_243 followPlayer(class_243 movementInput) {
        class_1657 thisObject = ((class_1657)(Object)this);
        if (HandcuffsItem.isPlayerFollowing(thisObject)) {
            return new class_243(0.0, 0.0, 1.0);
        }
        return movementInput;
    }

    @Inject(at = @At("HEAD"), method = "jump", cancellable = true)
    private void preventJumping(CallbackInfo info) {
        class_1657 thisObject = ((class_1657)(Object)this);
        if (HandcuffsItem.isPlayerHandcuffed(thisObject)) {
            // Cancelling at the head skips the whole jump body.
            info.cancel();
        }
    }

    @Inject(at = @At("HEAD"), method = "getMovementSpeed", cancellable = true)
    private void changeMovementSpeed(CallbackInfoReturnable<Float> info) {
        class_1657 thisObject = ((class_1657)(Object)this);
        // Following players are left out so that the forced forward input in travel keeps the
        // normal speed. For example, a player who is cuffed and following gets the usual speed,
        // while one who is cuffed and not following gets 0.03.
        if (HandcuffsItem.isPlayerHandcuffed(thisObject) && !HandcuffsItem.isPlayerFollowing(thisObject)) {
            info.setReturnValue(0.03f);
        }
    }
}
