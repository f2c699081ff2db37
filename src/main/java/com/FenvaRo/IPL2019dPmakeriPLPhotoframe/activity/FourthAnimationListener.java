/*
 * Last step of SplashActivity's chain of fades. When the watched animation ends, it hands control
 * to the activity's goToMain. Start and repeat events are ignored.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.view.animation.Animation;

class FourthAnimationListener implements Animation.AnimationListener {
    final SplashActivity activity;

    FourthAnimationListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * The end of the last fade leaves the splash for MainActivity.
     */
    public void onAnimationEnd(Animation animation) {
        this.activity.goToMain();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
