/*
 * Supplies fade animations for a view that appears or disappears. Showing goes from fully
 * transparent to opaque, and hiding goes the other way. Each call builds a new Animation.
 */
package com.minolio.cin.widget.stateLayout;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

/**
 * Fade animation for view visibility change - appears/disappears gradually
 */
public class FadeViewAnimProvider implements ViewAnimProvider {

    @Override
    public Animation showAnimation() {
        final Animation animation = new AlphaAnimation(0.0f, 1.0f);
        // The duration is 200 milliseconds. The show animation slows toward its end, while hiding
        // eases in and out.
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    @Override
    public Animation hideAnimation() {
        final Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        return animation;
    }
}
