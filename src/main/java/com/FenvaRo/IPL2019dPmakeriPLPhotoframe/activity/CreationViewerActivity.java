/*
 * Shows saved images in a ViewPager, starting at the index passed as the "id" extra, and shares or
 * deletes the current one. onCreate copies MyCreationActivity.savedImagePaths into imagePaths,
 * then binds views, sets up the pager and finally attaches listeners. currentPosition holds the
 * pager index plus one, and each share reads imagePaths at currentPosition - 1. A share button for
 * one app first checks that the app is installed and limits the chooser to it, while the "more"
 * button offers every matching app.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.R;
import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter.CreationAdapter;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class CreationViewerActivity extends AppCompatActivity implements
		View.OnClickListener {

	private Toolbar toolbar;

	private ImageView fbShare, whatsAppShare, instaShare, moreShare;

	/**
	 * One-based: it stores the page index plus one, so every file lookup subtracts 1.
	 */
	int currentPosition = 1;
	CreationAdapter galleryAdapter;
	ViewPager viewPager;
	/**
	 * Created during field initialization with this activity, before onCreate runs.
	 */
	PagerAdapter pagerAdapter = new CreationViewerPagerAdapter(
			this);
	File currentFile;
	ArrayList imagePaths;

	private void bindViews() {

		toolbar = (Toolbar) findViewById(R.id.toolbar_viewPager);
		// Wraps the static savedImagePaths list itself, not the imagePaths copy.
		galleryAdapter = new CreationAdapter(
				this, MyCreationActivity.savedImagePaths);
		viewPager = (ViewPager) findViewById(R.id.pager);

		fbShare = (ImageView) findViewById(R.id.imgFbShare);
		whatsAppShare = (ImageView) findViewById(R.id.imgWhatsAppShare);
		instaShare = (ImageView) findViewById(R.id.imgInstashare);
		moreShare = (ImageView) findViewById(R.id.imgMoreShare);
	}

	/**
	 * Gets its answer from getPackageInfo: a returned result means true, and NameNotFoundException
	 * means false.
	 */
	private boolean isAppInstalled(String packageName, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	private void setupViewPager() {
		// The intent must carry extras or getExtras() returns null and this throws; a missing "id"
		// key reads as 0. For example, id 2 sets currentPosition to 3 and the pager opens on index
		// 2.
		currentPosition = getIntent().getExtras().getInt("id");
		currentPosition = currentPosition + 1;
		// Keeps two pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPosition - 1);
		toolbar.setTitle("Share Image");
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		toolbar.setNavigationIcon(getResources()
				.getDrawable(R.drawable.icon_back));
		// Installed as the action bar after its title, color and icon are set.
		setSupportActionBar(toolbar);
	}

	private void loadImagePaths() {
		imagePaths = new ArrayList();
		// Casts every entry to String, so a non-String entry throws ClassCastException here.
		for (int i = 0; i < MyCreationActivity.savedImagePaths.size(); i++) {
			imagePaths.add((String) MyCreationActivity.savedImagePaths.get(i));
		}
	}

	private void setListeners() {

		fbShare.setOnClickListener(this);
		instaShare.setOnClickListener(this);
		moreShare.setOnClickListener(this);
		whatsAppShare.setOnClickListener(this);
		viewPager
				.setOnPageChangeListener(new CreationViewerPageListener(
						this));
		toolbar.setNavigationOnClickListener(new CreationViewerBackListener(
				this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before setContentView because it reads only the static list and no views.
		loadImagePaths();

		setContentView(R.layout.view_pager);

		bindViews();
		setupViewPager();
		setListeners();
	}

	private void showDeleteDialog() {

		// Both dialog buttons get listeners built with this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppAlertDialog);
		builder.setTitle("Delete");
		builder.setMessage("Are you sure you want to Delete this Photo?");
		builder.setPositiveButton("Ok",
				new CreationViewerDeleteListener(
						this));

		builder.setNegativeButton("Cancle",
				new CreationViewerCancelListener(
						this));
		AlertDialog dialog = builder.create();
		dialog.show();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.action_delete:

			showDeleteDialog();
			break;

		}
		// Returns true for every item, including ids not handled here, so super is never
		// consulted.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_image_preview, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back starts a new MyCreationActivity and finishes this one instead of returning to the
		// previous screen.
		startActivity(new Intent(CreationViewerActivity.this,
				MyCreationActivity.class));
		finish();
	}

	public void shareImage(String packageName, String appName) {
		Uri uri = null;
		String shareBody = getResources().getString(R.string.app_name);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);

		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			uri = Uri.fromFile(new File((String) imagePaths.get(currentPosition - 1)));
		} else {
			uri = FileProvider.getUriForFile(CreationViewerActivity.this,
					getApplicationContext().getPackageName() + ".provider",
					new File((String) imagePaths.get(currentPosition - 1)));
		}
		shareIntent.setType("image/jpg");
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		if (isAppInstalled(packageName, CreationViewerActivity.this)) {
			// Limits the chooser to the one target app.
			shareIntent.setPackage(packageName);
			startActivity(Intent.createChooser(shareIntent, "Share Image"));
		} else {
			Toast.makeText(getApplicationContext(), "Please Install "+appName,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imgFbShare:
			shareImage("com.facebook.katana", "Facebook");
			break;

		case R.id.imgWhatsAppShare:
			shareImage("com.whatsapp", "Whatsapp");
			break;
		case R.id.imgInstashare:
			shareImage("com.instagram.android", "Instagram");
			break;
		// Builds the same intent as shareImage but skips the install check and sets no package, so
		// the chooser lists every app that accepts it.
		case R.id.imgMoreShare:
			Uri uri = null;

			String shareBody = getResources().getString(R.string.app_name);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);

			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
				uri = Uri.fromFile(new File((String) imagePaths
						.get(currentPosition - 1)));
			}

			else {
				uri = FileProvider.getUriForFile(CreationViewerActivity.this,
						getApplicationContext().getPackageName() + ".provider",
						new File((String) imagePaths.get(currentPosition - 1)));
			}
			shareIntent.setType("image/jpg");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

			startActivity(Intent.createChooser(shareIntent, "Share Image"));
			break;
		}
	}

}
