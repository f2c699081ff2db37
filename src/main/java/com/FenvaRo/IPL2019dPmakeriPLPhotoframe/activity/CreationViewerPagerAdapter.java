/*
 * Pages over CreationViewerActivity.imagePaths, inflating a zoomable photo view for each path and
 * loading the file into it with Glide. The count is read live from the list, so after a deletion
 * the pages follow once the adapter is set again.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.bumptech.glide.Glide;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

class CreationViewerPagerAdapter extends PagerAdapter {
    final CreationViewerActivity activity;

    CreationViewerPagerAdapter(CreationViewerActivity creationViewerActivity) {
        this.activity = creationViewerActivity;
    }

    @Override
    public int getCount() {
        return this.activity.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view itself, because instantiateItem returns the inflated
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View photoView = LayoutInflater.from(this.activity).inflate(R.layout.photo, null);
        // The image path is kept as the page view's tag.
        photoView.setTag(this.activity.imagePaths.get(position));
        ((ViewPager) container).addView(photoView);
        ImageViewTouch iv = (ImageViewTouch) photoView.findViewById(R.id.photo);
        iv.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // Glide shows the loading drawable as a thumbnail until the file decodes; the
        // fit-to-screen display type is set first.
        Glide.with(this.activity).load((String) this.activity.imagePaths.get(position)).thumbnail(Glide.with(this.activity).load(R.drawable.loading)).into(iv);
        return photoView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
