/*
 * Shows a menu of two buttons, each starting another screen over this one without finishing it.
 */
package kapali.deleted.recovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen opened by Splash_Activity: one button opens the scan screen, the other the privacy
 * policy.
 */
public class Start_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);

		findViewById(R.id.scan).setOnClickListener(
				new OpenClickListener(Scan_Activity.class));
		findViewById(R.id.privacy).setOnClickListener(
				new OpenClickListener(Privacy_Policy_activity.class));
	}

	class OpenClickListener implements View.OnClickListener {
		/**
		 * Holds the screen class the button opens; one listener class serves both buttons and
		 * differs only in this value.
		 */
		final Class<?> screen;

		OpenClickListener(Class<?> screen) {
			this.screen = screen;
		}

		@Override
		public void onClick(View v) {
			startActivity(new Intent(Start_Activity.this, screen));
		}
	}
}
