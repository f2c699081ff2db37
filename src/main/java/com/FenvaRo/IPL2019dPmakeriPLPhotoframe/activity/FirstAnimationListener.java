/*
 * One step of SplashActivity's chain of fades. When the animation this listener watches ends, it
 * makes image2 visible and starts secondAnimation on it, so image2 appears only as its own fade
 * begins. Start and repeat events are ignored.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;
import android.view.animation.Animation;

class FirstAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    FirstAnimationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * The end of the first fade shows the next image and starts its fade.
     */
    public void onAnimationEnd(Animation animation) {
        this.activity.image2.setVisibility(View.VISIBLE);
        this.activity.image2.startAnimation(this.activity.secondAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
