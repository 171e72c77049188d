package shared.animation.core;

import android.animation.Animator;

/**
 * A running animation of a screen, which the screen cancels when it closes.
 */
public class AnimationObject {

    private final Animator animator;

    public AnimationObject(Animator animator) {
        this.animator = animator;
    }

    public void cancel() {
        animator.cancel();
    }
}
