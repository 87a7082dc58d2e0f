package com.minolio.cin.widget.stateLayout;

import android.view.animation.Animation;

/**
 * Interface to configure view visibility change animation - view appears and disappears.
 */
public interface ViewAnimProvider {

    /**
     * Returns animation for view when it appears
     *
     * @return View appear animation instance
     */
    Animation showAnimation();

    /**
     * Returns animation for view when it gets hidden
     *
     * @return View hide animation instance
     */
    Animation hideAnimation();
}
