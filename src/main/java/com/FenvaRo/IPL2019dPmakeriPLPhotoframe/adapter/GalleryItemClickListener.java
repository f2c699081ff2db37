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

		Intent ii = new Intent(adapter.context, CreationViewerActivity.class);
		ii.putExtra("img_path",
				(String) adapter.allImageList.get(position));
		ii.putExtra("id", position);
		ii.putExtra("isFromMain", true);
		// Starts the viewer first and then finishes the list screen. adapter.context must be a
		// MyCreationActivity, or the cast throws after the start.
		v.getContext().startActivity(ii);
		((MyCreationActivity) adapter.context).finish();

	}
}
