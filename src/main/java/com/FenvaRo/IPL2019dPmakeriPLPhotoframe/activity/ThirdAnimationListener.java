/*
 * One step of SplashActivity's chain of fades. When the animation this listener watches ends, it
 * makes image4 visible and starts fourthAnimation on it, so image4 stays hidden until its fade
 * begins. Start and repeat events are ignored.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.View;
import android.view.animation.Animation;

class ThirdAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    ThirdAnimationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * The end of the third fade shows the next image and starts its fade.
     */
    public void onAnimationEnd(Animation animation) {
        this.activity.image4.setVisibility(View.VISIBLE);
        this.activity.image4.startAnimation(this.activity.fourthAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
