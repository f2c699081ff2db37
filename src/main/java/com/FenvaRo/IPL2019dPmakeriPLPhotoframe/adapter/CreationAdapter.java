/*
 * Displays image path strings in a RecyclerView, loading each into a GalleryViewHolder with Glide
 * and attaching a click listener that opens the viewer at that position. Both list fields refer to
 * the caller's list, so any change to that list shows up here.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

@SuppressLint({ "NewApi", "InflateParams" })
public class CreationAdapter extends RecyclerView.Adapter {

	Context context;
	int selectedPosition = 0;
	ArrayList allImageList = new ArrayList();
	public ArrayList imageList = new ArrayList();

	private LayoutInflater inflater;

	public CreationAdapter(Context context, ArrayList imageList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Both fields end up referencing the same list object passed in; no copy is made.
		allImageList = imageList;
		this.imageList = allImageList;
		Log.d("tag", "adapter this.allImageList :: " + allImageList.size());
		setHasStableIds(true);
	}

	@Override
	public int getItemViewType(int position) {
		// Each position becomes its own view type, so a holder is never rebound to a different
		// position.
		return position;
	}

	@Override
	public int getItemCount() {
		return allImageList.size();
	}

	// The id is the position, which stays stable under setHasStableIds(true) only while the list
	// order does not change.
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {
		// The cast holds because every holder comes from createGalleryHolder.
		bindGalleryItem((GalleryViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return createGalleryHolder(parent, viewType);
	}

	public GalleryViewHolder createGalleryHolder(ViewGroup parent, int viewType) {
		View item = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.open_gallery_adapter, parent, false);
		return new GalleryViewHolder(this, item);
	}

	public void bindGalleryItem(GalleryViewHolder holder, final int pos) {

		// Each element must be a String path, or the cast throws.
		final String file = (String) allImageList.get(pos);

		Glide.with(context).load(file)
				.into(holder.preview);

		// A new listener is attached on each bind, capturing this position.
		holder.preview.setOnClickListener(new GalleryItemClickListener(this,pos));
	}

}
