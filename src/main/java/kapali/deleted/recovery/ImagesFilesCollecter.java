/*
 * Holds static results that the scan thread fills and the results screen reads. The key list and
 * the map must always change together.
 */
package kapali.deleted.recovery;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The image files found by the last scan, by folder. hashMapKeys holds the folders in the order
 * they were found; organizedByFolder holds each folder's files.
 */
public class ImagesFilesCollecter {

	public static ArrayList<String> hashMapKeys = new ArrayList<String>();

	public static HashMap<String, ArrayList<File>> organizedByFolder = new HashMap<String, ArrayList<File>>();

	static void clear() {
		hashMapKeys.clear();
		organizedByFolder.clear();
	}

	static void add(File image) {
		String folder = image.getParent();
		ArrayList<File> files = organizedByFolder.get(folder);
		if (files == null) {
			files = new ArrayList<File>();
			organizedByFolder.put(folder, files);
			// A folder is listed once, on its first image, so the keys stay in the order the
			// folders were found and match the map.
			hashMapKeys.add(folder);
		}
		files.add(image);
	}
}
