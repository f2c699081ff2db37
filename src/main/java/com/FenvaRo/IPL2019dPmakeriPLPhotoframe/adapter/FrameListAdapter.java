/*
 * Lists frame drawable ids, loading each into a row ImageView with Glide, center cropping and a
 * placeholder. Unlike the other adapters, getItem returns the list element itself.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FrameListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList frames;

	public FrameListAdapter(Context context, ArrayList frames, int size) {
		this.context = context;
		this.frames = frames;
	}

	public int getCount() {
		return frames.size();
	}

	public Object getItem(int position) {
		return frames.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		if (view == null) {
			// The context is cast to Activity, so passing any other Context throws
			// ClassCastException.
			view = ((Activity)context).getLayoutInflater().inflate(R.layout.raw_master_frame,
					viewgroup, false);
		}
		// A new holder is built on every call and never stored in the tag, so findViewById runs
		// for reused rows too.
		FrameViewHolder holder = new FrameViewHolder();
		holder.preview = (ImageView) view.findViewById(R.id.ivRawFrame);
		Glide.with(context).load((Integer) frames.get(position))
				.centerCrop().placeholder(R.drawable.icon).into(holder.preview);
		return view;
	}

}
