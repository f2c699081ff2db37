/*
 * Caches a row's ImageView so a reused effect row skips findViewById.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.widget.ImageView;

class EffectViewHolder {
	ImageView preview;
}
