/*
 * Collects the root path of every mounted storage volume, with no duplicates, so that a scan can
 * walk each one from the top.
 */
package kapali.deleted.recovery;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the storage volumes that Scan_Activity hands to SearchAllFile.
 */
public class ImagesFetcher {

	/**
	 * The roots of the mounted volumes, the external storage first, or null when none is mounted.
	 */
	public static ArrayList<String> getStorageVolums(Activity activity) {
		ArrayList<String> volums = new ArrayList<String>();
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			volums.add(Environment.getExternalStorageDirectory().getPath());
		}
		// Each volume has an app folder <root>/Android/data/<package>/files; its root is scanned.
		for (File appFolder : activity.getExternalFilesDirs(null)) {
			if (appFolder != null
					&& Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(appFolder))) {
				// Cuts the path at the app folder: /storage/ABCD-1234/Android/data/pkg/files gives
				// /storage/ABCD-1234. A path without that part stays whole.
				String root = appFolder.getPath().split("/Android/data/")[0];
				// The primary volume's app folder usually gives the same root as the external
				// storage directory, so that root is skipped here.
				if (!volums.contains(root)) {
					volums.add(root);
				}
			}
		}
		// Callers get null, not an empty list, and the scan screen then starts no scan, as the
		// tests check.
		return volums.isEmpty() ? null : volums;
	}
}
