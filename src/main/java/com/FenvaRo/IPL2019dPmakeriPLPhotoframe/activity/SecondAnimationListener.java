/*
 * One step of SplashActivity's chain of fades. When the animation this listener watches ends, it
 * makes image3 visible and starts thirdAnimation on it, so image3 stays hidden until its fade
 * begins. Start and repeat events are ignored.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;
import android.view.animation.Animation;

class SecondAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    SecondAnimationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * The end of the second fade shows the next image and starts its fade.
     */
    public void onAnimationEnd(Animation animation) {
        this.activity.image3.setVisibility(View.VISIBLE);
        this.activity.image3.startAnimation(this.activity.thirdAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
