/*
 * Builds a one-button dialog without a title bar; the constructor does not show it, so the caller
 * must.
 */
package kapali.deleted.recovery;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Tells that the restore is done and where the images went; OK closes it.
 */
public class CheckRestoreDialog extends Dialog {

	CheckRestoreDialog(Activity act) {
		super(act);
		// This must come before setContentView, because Android refuses window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.check_restore_dialog);
		findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
