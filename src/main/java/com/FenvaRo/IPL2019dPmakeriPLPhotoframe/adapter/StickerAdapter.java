/*
 * Feeds an adapter view one image row per element of stickers. getView inflates raw_effect_list
 * only for a new row and keeps its ImageView in a holder stored as the row's tag. On every call it
 * asks Glide to load the drawable id for that position into the holder's ImageView, showing icon
 * until the image arrives. getCount follows the list's size. getItem and getItemId carry no data,
 * so click handlers must look up the sticker by position themselves.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Sticker previews; every element of stickers must be an Integer drawable id, which Glide loads.
 */
public class StickerAdapter extends BaseAdapter {

	private Context context;
	private ArrayList stickers;

	public StickerAdapter(Context context, ArrayList stickers) {
		this.context = context;
		this.stickers = stickers;
	}

	public View getView(int position, View view, ViewGroup vg) {
		ImageViewHolder holder;
		// The holder is created and tagged only on inflation; recycled rows reuse it.
		if (view == null) {
			holder = new ImageViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.raw_effect_list,
					vg, false);
			holder.preview = (ImageView) view.findViewById(R.id.ivRawEffect);
			view.setTag(holder);
		} else {
			// A recycled row always comes from this adapter's own inflation, so its tag is an
			// ImageViewHolder.
			holder = (ImageViewHolder) view.getTag();
		}
		// Runs on every bind, so a recycled row is repointed at the sticker for its new position.
		Glide.with(context)
		.load((Integer) stickers.get(position))
		.placeholder(R.drawable.icon)
		.into(holder.preview);
		return view;
	}

	public int getCount() {
		return stickers.size();
	}

	/**
	 * Always null. A caller that needs the tapped sticker must index its own list with the
	 * position.
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

}
