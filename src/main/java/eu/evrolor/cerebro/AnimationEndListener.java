/*
 * Turns an Animator listener into a single Runnable that runs when an animation ends; the start,
 * cancel and repeat events are ignored.
 */
package eu.evrolor.cerebro;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {
    final Runnable callback;

    AnimationEndListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so the callback runs then too.
        callback.run();
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
