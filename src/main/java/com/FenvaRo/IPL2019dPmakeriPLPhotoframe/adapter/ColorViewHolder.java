/*
 * Caches a row's ImageView so a reused color row skips findViewById.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.widget.ImageView;

class ColorViewHolder {
	ImageView preview;
}
