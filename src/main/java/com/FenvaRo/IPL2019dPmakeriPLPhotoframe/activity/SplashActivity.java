/*
 * Full-screen splash that plays alpha animations over four images and can then open MainActivity.
 * onCreate removes the title, sets full screen, inflates the layout, finds the four image views
 * and loads four alpha animations. Each animation gets its own listener object holding this
 * activity. Only image1's animation is started here, and goToMain finishes the splash and opens
 * MainActivity.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;

public class SplashActivity extends AppCompatActivity{

    private ImageView image1;
    private Animation firstAnimation;
    ImageView image2;
    Animation secondAnimation;
    ImageView image3;
    Animation thirdAnimation;
    ImageView image4;
    Animation fourthAnimation;

    private void findViews() {
        this.image1 = (ImageView) findViewById(R.id.ivImg1);
        this.image2 = (ImageView) findViewById(R.id.ivImg2);
        this.image3 = (ImageView) findViewById(R.id.ivImg3);
        this.image4 = (ImageView) findViewById(R.id.ivImg4);
    }

    private void startAnimations() {
        loadAnimations();
    }

    private void loadAnimations() {
        firstAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_1);
        secondAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_2);
        thirdAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_3);
        fourthAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_4);
        // image1 is made visible before its animation starts; the other three views keep whatever
        // visibility the layout gives them.
        this.image1.setVisibility(View.VISIBLE);
        this.image1.startAnimation(this.firstAnimation);
        this.firstAnimation.setAnimationListener(new FirstAnimationListener(this));
        this.secondAnimation.setAnimationListener(new SecondAnimationListener(this));
        this.thirdAnimation.setAnimationListener(new ThirdAnimationListener(this));
        this.fourthAnimation.setAnimationListener(new FourthAnimationListener(this));
    }

    final void goToMain() {
        // finish() runs first so the splash is not left on the back stack under MainActivity.
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because requesting a window feature after content
        // has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen);
        findViews();
        startAnimations();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }
}
