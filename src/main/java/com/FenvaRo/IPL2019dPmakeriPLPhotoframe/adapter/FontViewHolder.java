/*
 * Caches a row's TextView so a reused font row skips findViewById.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.widget.TextView;

class FontViewHolder {
	
	TextView label;
}
