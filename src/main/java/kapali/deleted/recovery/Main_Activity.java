/*
 * Works as one screen in two modes: first a list of the scanned folders, then, after a tap, a
 * checkable list of that folder's file names with the restore button shown. Both modes read the
 * static ImagesFilesCollecter lists, so a scan must have filled them before this screen opens.
 */
package kapali.deleted.recovery;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the folders that the scan found. Choosing one lists its images to pick, and Restore runs
 * RecovefileAsync on the picked ones.
 */
public class Main_Activity extends Activity {

	/**
	 * Holds the screen height in pixels, set on each onCreate and kept static for other classes;
	 * the restore test expects the finished dialog to be half this tall.
	 */
	public static int ScreenHieght;

	ListView list;
	Button restore;
	/**
	 * Holds the index in hashMapKeys of the tapped folder, which is passed with the checked
	 * indexes to RecovefileAsync.
	 */
	int folderPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		ScreenHieght = getResources().getDisplayMetrics().heightPixels;

		list = findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, ImagesFilesCollecter.hashMapKeys));
		list.setOnItemClickListener(new FolderClickListener());

		restore = findViewById(R.id.restore);
		restore.setOnClickListener(new RestoreClickListener());
	}

	class FolderClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			folderPosition = position;
			// Names are listed in the folder's stored order, so list position n is file n of that
			// folder's list.
			ArrayList<String> names = new ArrayList<String>();
			for (File image : ImagesFilesCollecter.organizedByFolder
					.get(ImagesFilesCollecter.hashMapKeys.get(position))) {
				names.add(image.getName());
			}
			// From here a click checks or unchecks an image.
			list.setOnItemClickListener(null);
			list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			list.setAdapter(new ArrayAdapter<String>(Main_Activity.this,
					android.R.layout.simple_list_item_multiple_choice, names));
			restore.setVisibility(View.VISIBLE);
		}
	}

	class RestoreClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Indexes into the chosen folder's list, as RecovefileAsync reads them.
			ArrayList<Integer> checkedPositions = new ArrayList<Integer>();
			SparseBooleanArray checked = list.getCheckedItemPositions();
			// Only positions set to true count, and an untouched position reads as false. For
			// example, checking images 0 and 2 of three gives [0, 2].
			for (int position = 0; position < list.getCount(); position++) {
				if (checked.get(position)) {
					checkedPositions.add(position);
				}
			}
			new RecovefileAsync(Main_Activity.this, folderPosition,
					checkedPositions, Main_Activity.this).execute();
		}
	}
}
