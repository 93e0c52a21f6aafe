/*
 * Writes real files under Robolectric's external storage directory, drives the scan and the
 * restore through the screens, and checks the collector and the restored folder. AsyncTask work
 * runs on the calling thread, while results posted to the main looper run when it idles.
 */
package kapali.deleted.recovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The scan from the scan screen, the results and the restore. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {

	/**
	 * This is the same root that getStorageVolums puts first once storage is mounted.
	 */
	File root = Environment.getExternalStorageDirectory();
	File dcim = new File(root, "DCIM");

	@Before
	public void mountStorageAndRunTasksInPlace() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Makes execute run doInBackground at once on the test thread, so only the posted
		// callbacks wait for the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static File write(File folder, String name) throws IOException {
		folder.mkdirs();
		// Each file holds its own name as bytes, so a copy's contents show which file it came
		// from.
		return Files.write(new File(folder, name).toPath(), name.getBytes()).toFile();
	}

	static Scan_Activity pressStartAndYes() {
		Scan_Activity scan = Robolectric.buildActivity(Scan_Activity.class).setup().get();
		scan.findViewById(R.id.linstart).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the posted onPostExecute, which opens the results screen.
		ShadowLooper.idleMainLooper();
		return scan;
	}

	@Test
	public void scanCollectsImagesByFolderHiddenOnesTooThenOpensResults() throws IOException {
		// A dot-named folder two levels down shows that hidden and nested folders are walked.
		File hidden = new File(root, ".thumbs/deep");
		File a = write(dcim, "a.jpg");
		File b = write(dcim, "b.JPEG");
		File c = write(hidden, "c.Png");
		write(dcim, "notes.txt");
		// This file is named jpg with no dot, so the extension pattern must reject it.
		write(root, "jpg");

		Intent next = shadowOf(pressStartAndYes()).getNextStartedActivity();
		assertEquals(Main_Activity.class.getName(), next.getComponent().getClassName());
		// There are two folders, DCIM and the hidden one; the root holds only non-image files.
		assertEquals(2, ImagesFilesCollecter.hashMapKeys.size());
		assertEquals(Arrays.asList(c), ImagesFilesCollecter.organizedByFolder.get(hidden.getPath()));
		Object[] found = ImagesFilesCollecter.organizedByFolder.get(dcim.getPath()).toArray();
		// Sorted because listFiles gives no fixed order.
		Arrays.sort(found);
		assertArrayEquals(new File[] {a, b}, found);

		// A second scan starts from an empty list.
		pressStartAndYes();
		// The count is still two, not four, because onPreExecute clears the earlier results.
		assertEquals(2, ImagesFilesCollecter.organizedByFolder.get(dcim.getPath()).size());
	}

	@Test
	public void noStorageMountedStartsNoScan() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertNull(pressStartAndYes().searchTask);
	}

	@Test
	public void restoreCopiesThePickedImagesOfAFolderAndShowsTheDialog() throws IOException {
		write(dcim, "a.jpg");
		write(dcim, "b.PNG");
		write(dcim, "c.jpg");
		Intent results = shadowOf(pressStartAndYes()).getNextStartedActivity();
		Main_Activity main = Robolectric.buildActivity(Main_Activity.class, results).setup().get();

		// Position 0 opens DCIM, the only folder with images here.
		main.list.performItemClick(null, 0, 0);
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> images = (ArrayAdapter<String>) main.list.getAdapter();
		// Looked up by name, because the folder's file order follows listFiles and is not fixed.
		main.list.performItemClick(null, images.getPosition("a.jpg"), 0);
		main.list.performItemClick(null, images.getPosition("b.PNG"), 0);
		main.restore.performClick();
		ShadowLooper.idleMainLooper();

		File restored = new File(root, "RecoverImage_KAPALI");
		String[] names = restored.list();
		Arrays.sort(names);
		// Each copy keeps its name and gains a dot plus the lowercased extension, so b.PNG becomes
		// b.PNG.png.
		assertArrayEquals(new String[] {"a.jpg.jpg", "b.PNG.png"}, names);
		assertEquals("b.PNG", new String(Files.readAllBytes(new File(restored, "b.PNG.png").toPath())));
		// One content-resolver insert is expected for each restored image.
		assertEquals(2, shadowOf(main.getContentResolver()).getInsertStatements().size());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CheckRestoreDialog && dialog.isShowing());
		// The dialog is expected to be half the screen height that Main_Activity stored.
		assertEquals(Main_Activity.ScreenHieght / 2, dialog.getWindow().getAttributes().height);
	}
}
