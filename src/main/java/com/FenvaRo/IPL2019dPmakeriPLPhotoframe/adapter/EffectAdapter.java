/*
 * Shows a list of drawable resource ids, each loaded by Glide into a row ImageView with center
 * cropping and a placeholder icon. Rows are reused through an EffectViewHolder stored in the view
 * tag. getItem returns null and getItemId returns 0 for every position.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {

	private Context context;
	private ArrayList effects;

	public EffectAdapter(Context context, ArrayList effects, Bitmap bitmap) {
		this.context = context;
		this.effects = effects;
	}

	public View getView(int position, View view, ViewGroup vg) {
		EffectViewHolder holder;
		if (view == null) {
			holder = new EffectViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.raw_effect_list,
					vg, false);
			holder.preview = (ImageView) view.findViewById(R.id.ivRawEffect);
			view.setTag(holder);
		} else {
			holder = (EffectViewHolder) view.getTag();
		}
		// The element is unboxed and passed to Glide as a resource id; R.drawable.icon shows until
		// the load finishes.
		Glide.with(context)
		.load((Integer) effects.get(position))
		.centerCrop()
		.placeholder(R.drawable.icon)
		.into(holder.preview);
		return view;
	}

	public int getCount() {
		return effects.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

}
