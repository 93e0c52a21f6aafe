/*
 * Its callbacks run on the UI thread around the walk: clear the results and show progress, recurse
 * in the background, then dismiss the progress and open the results. The results live only in the
 * static collector.
 */
package kapali.deleted.recovery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

/**
 * Walks every folder of the given volumes off the UI thread, hidden ones too, and collects the
 * image files into ImagesFilesCollecter. When done it opens Main_Activity.
 */
public class SearchAllFile extends AsyncTask<Void, Void, Void> {

	ArrayList<String> volums;
	Context context;
	Activity act;
	ProgressDialog progressDialog;

	SearchAllFile(ArrayList<String> volums, Context context, Activity activity) {
		this.volums = volums;
		this.context = context;
		this.act = activity;
	}

	@Override
	protected void onPreExecute() {
		// A new scan starts from an empty list, so files are not listed twice.
		ImagesFilesCollecter.clear();
		progressDialog = ProgressDialog.show(act, "Please Wait...", "Scanning...");
	}

	@Override
	protected Void doInBackground(Void... params) {
		// volums must not be null; a null from getStorageVolums would throw here.
		for (String volum : volums) {
			searchFolder(new File(volum));
		}
		return null;
	}

	void searchFolder(File folder) {
		// listFiles lists hidden files and folders too; it gives null for an unreadable folder.
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				searchFolder(file);
			} else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)")) {
				// Runs on the worker thread and writes the static lists, which Main_Activity reads
				// only after onPostExecute.
				ImagesFilesCollecter.add(file);
			}
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		progressDialog.dismiss();
		act.startActivity(new Intent(context, Main_Activity.class));
	}
}
