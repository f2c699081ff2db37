/*
 * Keeps CreationViewerActivity.currentPosition in step with the visible pager page; the two scroll
 * callbacks have empty bodies.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.support.v4.view.ViewPager;

class CreationViewerPageListener implements ViewPager.OnPageChangeListener {
    final CreationViewerActivity activity;

    CreationViewerPageListener(CreationViewerActivity creationViewerActivity) {
        this.activity = creationViewerActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored 1-based, so page 0 becomes 1, matching the minus-one indexing used when deleting.
        this.activity.currentPosition = position + 1;
    }
}
