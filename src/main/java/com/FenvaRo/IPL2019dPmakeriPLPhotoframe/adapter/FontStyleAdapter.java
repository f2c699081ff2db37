/*
 * Lists font asset paths, giving each row a TextView drawn in that font. Rows are reused through a
 * FontViewHolder in the view tag, but the typeface is loaded from assets again on every getView
 * call.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;

public class FontStyleAdapter extends BaseAdapter{
	
	private Context context;
	private String[] fontNames;

	public FontStyleAdapter(Context context,String[] fontNames) {
		this.context = context;
		this.fontNames=fontNames;
	}

	public int getCount() {
		// The row count is the array length; a null array throws here.
		return fontNames.length;
	}

	public Object getItem(int pos) {
		return null;
	}

	public long getItemId(int pos) {
		return 0;
	}

	public View getView(int pos, View view, ViewGroup viewgroup) {
		FontViewHolder holder;
		if (view == null) {
			holder = new FontViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.raw_font_style,
					viewgroup, false);
			holder.label = (TextView) view.findViewById(R.id.tvFontStyle);
			view.setTag(holder);
		} else {
			holder = (FontViewHolder) view.getTag();
		}
		// Loads fontNames[pos] as an asset path each time the row is bound.
		holder.label.setTypeface(Typeface.createFromAsset(
				context.getAssets(), fontNames[pos]));
		return view;
	}


}
