/*
 * Holds a frame row's ImageView for FrameListAdapter's getView.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.widget.ImageView;

class FrameViewHolder {
	ImageView preview;
}
