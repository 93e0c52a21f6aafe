/*
 * Copies the user-selected images of one scanned folder into a fixed restore directory on external
 * storage on a background thread, then registers each copy with the media store so gallery apps
 * can list it. The folder is found by position in ImagesFilesCollecter.hashMapKeys and its files
 * in ImagesFilesCollecter.organizedByFolder, so both must be unchanged since the selection was
 * made, or the indexes point at other files. When copying ends, the UI thread shows
 * CheckRestoreDialog and a completion toast.
 */
package kapali.deleted.recovery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class RecovefileAsync extends AsyncTask<Void, Integer, Void> {

	Context context;
	int folderPosition;
	Activity act;
	ArrayList<Integer> selectedImages;

	/**
	 * selectedImages holds indexes into the file list of the folder at
	 * ImagesFilesCollecter.hashMapKeys position folderPosition.
	 */
	RecovefileAsync(Context context, int folderPosition,
			ArrayList<Integer> selectedImages, Activity activity) {

		this.context = context;
		this.folderPosition = folderPosition;
		this.selectedImages = selectedImages;
		this.act = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		// Runs off the UI thread; no progress is published, so the UI only learns the outcome in
		// onPostExecute.
		transferAllImages();

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread after every selected file has been tried; the toast appears even
		// when some copies failed, since failures are only printed.
		CheckRestoreDialog restoreDialog = new CheckRestoreDialog(act);
		restoreDialog.show();
		// The dialog is given half of Main_Activity.ScreenHieght as its height and wraps its
		// width.
		restoreDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
				Main_Activity.ScreenHieght / 2);

		Toast.makeText(context,
				"Restoring Completed Please Check your gallery !", Toast.LENGTH_LONG)
				.show();
	}

	public void transferAllImages() {
		String currentFolder = ImagesFilesCollecter.hashMapKeys
				.get(folderPosition);
		// The path ends with a slash, so joining it with the file name below gives a full file
		// path.
		String destinition_path = Environment.getExternalStorageDirectory()
				.getPath() + "/RecoverImage_KAPALI/";
		File RestoreDirectory = new File(destinition_path);

		if (!RestoreDirectory.exists()) {
			RestoreDirectory.mkdir();
		}
		File sourceFile;
		for (int Position = 0; Position < selectedImages.size(); Position++) {
			sourceFile = ImagesFilesCollecter.organizedByFolder.get(
					currentFolder).get(selectedImages.get(Position));
			String new_name = sourceFile.getName();
			String extention;
			int dotPosition = new_name.lastIndexOf(".");
			// The extension is taken from the last dot and lowercased, so photo.JPG gives .jpg,
			// which the MIME checks below then match.
			extention = new_name.substring(dotPosition).toLowerCase();
			new_name.substring(0, dotPosition - 1);

			File restored_file = new File(destinition_path, new_name + extention);

			// A failing copy is only printed; the loop goes on with the next file and no media
			// store entry is made for the failed one.
			try {
				transferImage(sourceFile, restored_file);

				ContentResolver ctnresolver = context.getContentResolver();
				ContentValues contentValues = new ContentValues();
				// the extension keeps its leading dot
				if (".jpg".equals(extention)) {
					// Extensions other than .jpg and .png get no MIME type, only the file path.
					contentValues.put(MediaStore.Images.Media.MIME_TYPE,
							"image/jpeg");
				}
				if (".png".equals(extention)) {
					contentValues.put(MediaStore.Images.Media.MIME_TYPE,
							"image/png");
				}

				// This path matches the one restored_file was built from, so the media store entry
				// points at the copy just written.
				contentValues.put(MediaStore.Images.Media.DATA, destinition_path
						+ new_name + extention);

				ctnresolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						contentValues);

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Both streams are closed by try-with-resources even when the copy fails, and the IOException
	 * reaches the per-file catch in transferAllImages; an existing file with the same name is
	 * overwritten.
	 */
	public void transferImage(File source, File distination) throws IOException {
		try (FileInputStream Instream = new FileInputStream(source);
				FileOutputStream OutStream = new FileOutputStream(distination)) {
			FileChannel inChannel = Instream.getChannel();
			FileChannel outChannel = OutStream.getChannel();
			// Copies the whole source, from position 0 through its current size, into the
			// destination channel.
			inChannel.transferTo(0, inChannel.size(), outChannel);
		}

	}

}
