/*
 * Feeds a list of color ints to a list view, with each row an ImageView whose background is that
 * color. Rows are reused through a ColorViewHolder kept in the view tag, so inflation and
 * findViewById run only for new rows.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter {

	private Context context;
	private ArrayList colors;

	public ColorAdapter(Context context, ArrayList colors) {
		this.context = context;
		this.colors = colors;
	}

	public View getView(int position, View view, ViewGroup vg) {
		ColorViewHolder holder;
		if (view == null) {
			holder = new ColorViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.raw_color_list, vg,
					false);
			holder.preview = (ImageView) view.findViewById(R.id.ivColor);
			view.setTag(holder);
		} else {
			holder = (ColorViewHolder) view.getTag();
		}
		// Each element must be an Integer; null fails on unboxing, and any other type throws
		// ClassCastException.
		holder.preview.setBackgroundColor((Integer) colors.get(position));
		return view;
	}

	public int getCount() {
		return colors.size();
	}

	/**
	 * Returns null for every position and getItemId returns 0, so a click handler can identify a
	 * color only by its position.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
}
