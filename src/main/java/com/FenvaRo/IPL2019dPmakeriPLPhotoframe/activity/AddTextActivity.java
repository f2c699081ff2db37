/*
 * Lets the user type a caption, watch it in a preview, and choose a color from a horizontal list
 * and a font from a grid, then hands the trimmed text, color and font back to the caller as an
 * activity result. onCreate inflates the layout, binds the views, fills both pickers and only then
 * attaches listeners, because each step dereferences fields set by the one before. The picker
 * panels open and close through Utils with one shared duration, and the back key closes an open
 * panel before it leaves the screen.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter.ColorAdapter;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter.FontStyleAdapter;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.HorizontalListView;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.utilities.Utils;

import java.util.ArrayList;

public class AddTextActivity extends AppCompatActivity {

	TextView previewText;
	EditText textInput;
	GridView fontGrid;
	HorizontalListView colorList;

	ColorAdapter colorAdapter;
	FontStyleAdapter fontAdapter;
	ArrayList colorValues;
	int selectedColor;
	String fontStyle;
	private Toolbar toolbar;

	/**
	 * Passed as the duration argument to every Utils.showView and Utils.hideView call in this
	 * activity.
	 */
	int animDuration = 524;
	int selectedFontIndex = 0;
	int clickCount = 0;

	/**
	 * Must run after setContentView; called earlier, findViewById would find nothing and every
	 * later step would dereference null fields.
	 */
	private void bindViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		previewText = (TextView) findViewById(R.id.tvPreviewText);
		textInput = (EditText) findViewById(R.id.etdAddText);
		fontGrid = (GridView) findViewById(R.id.gvFont);
		colorList = (HorizontalListView) findViewById(R.id.hlvFontColor);
	}

	/**
	 * Builds both picker lists here, so colorList and fontGrid must already be bound.
	 */
	private void initToolbar() {
		setSupportActionBar(toolbar);

		setupColorList();
		setupFontList();
	}

	private void setListeners() {
		toolbar.setNavigationOnClickListener(new AddTextBackListener(
				this));
		textInput.addTextChangedListener(new AddTextPreviewWatcher(this));
	}

	private void setupColorList() {
		colorValues = Utils.getColors();
		// Drops the first entry of the list returned by Utils.getColors; an empty list throws
		// here.
		colorValues.remove(0);

		// White is the color returned under "addTextColor" when no other value has been stored in
		// selectedColor.
		selectedColor = Color.WHITE;
		colorAdapter = new ColorAdapter(this, colorValues);
		colorList.setAdapter(colorAdapter);
		colorList.setOnItemClickListener(new AddTextColorListener(
				this));
	}

	private void setupFontList() {
		// Each entry of Utils.fonts is handed to the adapter, which loads it as an asset path for
		// the typeface of one grid cell.
		fontAdapter = new FontStyleAdapter(this, Utils.fonts);
		fontGrid.setAdapter(fontAdapter);

		fontGrid.setOnItemClickListener(new AddTextFontListener(
				this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_text);

		// bindViews must come first because initToolbar and setListeners use the views it stores.
		bindViews();

		initToolbar();

		setListeners();
	}

	/**
	 * Picks an action by the id of the clicked view; any id not matched falls to the default
	 * branch and does nothing.
	 */
	public void clickOfAddFontActivity(View v) {

		switch (v.getId()) {
		case R.id.ivFontColor:
			// Each click toggles the color list.
			if (colorList.getVisibility() == View.VISIBLE) {
				Utils.hideView(this, colorList, View.INVISIBLE,
						animDuration);
			} else {
				Utils.showView(this, colorList, animDuration);
			}
			break;

		case R.id.ivFontStyle:
			if (fontGrid.getVisibility() == View.VISIBLE) {
				Utils.hideView(this, fontGrid, View.INVISIBLE,
						animDuration);
			} else {
				// Opening the font grid also hides the soft keyboard for textInput; closing it
				// leaves the keyboard alone.
				Utils.showView(this, fontGrid,
						animDuration);
				Utils.hideKeyboard(this, textInput);
			}

			break;

		// A tap on the text field closes the font grid if it is open and leaves the color list as
		// it is.
		case R.id.etdAddText:

			if (fontGrid.getVisibility() == View.VISIBLE) {
				Utils.hideView(this, fontGrid, View.INVISIBLE,
						animDuration);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.done_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.done:

			// Text that is empty after trimming counts as missing, so "   " shows the toast and
			// the screen stays open.
			if (textInput.getText().toString().trim().equals("")) {
				Utils.showToast(this, "Enter Text", Toast.LENGTH_SHORT);
			} else {
				Intent result = new Intent();
				// Sends the trimmed text, so "  Go  " is returned as "Go"; fontStyle is null
				// unless something has assigned it.
				result.putExtra("addTextByUser", textInput.getText().toString()
						.trim());
				result.putExtra("addTextColor", selectedColor);
				result.putExtra("addTextFontStyle", fontStyle);
				setResult(Activity.RESULT_OK, result);
				finish();
			}

			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Closes the color list first, then the font grid, and only leaves when neither is
		// visible; with both open it takes three presses to exit.
		if (colorList.getVisibility() == View.VISIBLE) {
			Utils.hideView(this, colorList, View.INVISIBLE,
					animDuration);
		} else if (fontGrid.getVisibility() == View.VISIBLE) {
			Utils.hideView(this, fontGrid, View.INVISIBLE,
					animDuration);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
