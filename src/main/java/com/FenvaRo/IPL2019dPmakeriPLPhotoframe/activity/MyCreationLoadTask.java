/*
 * Background loader for the creations screen. It shows a non-cancelable progress dialog, runs
 * MyCreationActivity.loadCreations on the worker thread, and then lays out the grid on the UI
 * thread from the static savedImagePaths list.
 */
package com.FenvaRo.IPL2019dPmakeriPLPhotoframe.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.FenvaRo.IPL2019dPmakeriPLPhotoframe.adapter.CreationAdapter;

public class MyCreationLoadTask extends AsyncTask<Void, Void, Void> {
    final MyCreationActivity creationActivity;
    ProgressDialog progressDialog;

    public MyCreationLoadTask(MyCreationActivity creationActivity) {
        this.creationActivity = creationActivity;
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(creationActivity);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Preparing for Images");
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();
    }

    protected Void loadImagesInBackground(Void... params) {
        // This runs off the UI thread, so loadCreations must not touch views.
        creationActivity.loadCreations();
        return null;
    }

    protected void showImages(Void result) {
        Log.d("Size", "=>" + MyCreationActivity.savedImagePaths.size());

        // The guard keeps a dialog that is no longer showing from being cancelled again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        creationActivity.creationAdapter = new CreationAdapter(creationActivity, MyCreationActivity.savedImagePaths);
        // The grid always has two columns, whatever the orientation.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(creationActivity, 2);
        creationActivity.recyclerView.setLayoutManager(gridLayoutManager);
        creationActivity.recyclerView.setItemAnimator(new DefaultItemAnimator());
        creationActivity.recyclerView.setVisibility(View.VISIBLE);
        // When the list is empty, the placeholder layout replaces the grid, but only if the
        // placeholder was hidden before.
        if (MyCreationActivity.savedImagePaths.size() == 0 && creationActivity.noImageLayout.getVisibility() == View.GONE) {
            creationActivity.noImageLayout.setVisibility(View.VISIBLE);
            creationActivity.recyclerView.setVisibility(View.GONE);
        }
        // The adapter is attached only when there is at least one path; with zero paths the grid
        // gets no adapter.
        if (MyCreationActivity.savedImagePaths.size() > 0) {
            if (creationActivity.noImageLayout.getVisibility() == View.VISIBLE) {
                creationActivity.noImageLayout.setVisibility(View.GONE);
            }
            creationActivity.recyclerView.setAdapter(creationActivity.creationAdapter);
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // doInBackground and onPostExecute only forward to the helper methods, so AsyncTask's
        // threading still applies: the first runs on a worker thread and the second on the UI
        // thread.
        return loadImagesInBackground(params);
    }


    @Override
    protected void onPostExecute(Void result) {
        showImages(result);
    }
}
