/*
 * Holds one ImageView reference with package access.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.widget.ImageView;

class ImageViewHolder {
	ImageView preview;
}
