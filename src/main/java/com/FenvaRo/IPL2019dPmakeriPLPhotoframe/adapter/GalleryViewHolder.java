/*
 * Holds the row view and its preview ImageView for one CreationAdapter item, looking the image up
 * once when the holder is built.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;

public class GalleryViewHolder extends RecyclerView.ViewHolder {
	final CreationAdapter adapter;
	public View root;
	public ImageView preview;

	public GalleryViewHolder(CreationAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		root = itemView;

		// Null if the inflated layout has no view with this id.
		preview = (ImageView) itemView
				.findViewById(R.id.gallery_image_preview_item);
	}
}
