/*
 * Handles a tap on a gallery image. It starts CreationViewerActivity with the image path, its
 * position as "id" and "isFromMain" set to true, then finishes the adapter's context. That context
 * must be a MyCreationActivity, or the cast throws ClassCastException after the viewer has already
 * been started.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.content.Intent;
import android.view.View;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity.CreationViewerActivity;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity.MyCreationActivity;

class GalleryItemClickListener implements View.OnClickListener {
	final CreationAdapter adapter;
	private final int position;

	GalleryItemClickListener(CreationAdapter adapter, int position) {
		this.adapter = adapter;

		this.position = position;
	}

	public void onClick(View v) {

		Intent viewerIntent = new Intent(adapter.context, CreationViewerActivity.class);
		viewerIntent.putExtra("img_path",
				(String) adapter.allImageList.get(position));
		// The viewer adds 1 to this id, so position 0 opens pager index 0.
		viewerIntent.putExtra("id", position);
		viewerIntent.putExtra("isFromMain", true);
		v.getContext().startActivity(viewerIntent);
		((MyCreationActivity) adapter.context).finish();

	}
}
