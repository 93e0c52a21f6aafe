/*
 * Shows a privacy policy page from a fixed URL in a full-screen WebView, with a progress dialog
 * that stays up until a page finishes loading or the activity is destroyed.
 */
package kapali.deleted.recovery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Privacy_Policy_activity extends Activity
{
	private static final String TAG = "Main";
	private ProgressDialog progressDialog;

	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.privacy_policy);
		webview = this.findViewById(R.id.webview);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// Shown before loading starts; either onPageFinished or onDestroy dismisses it, whichever
		// comes first.
		progressDialog = ProgressDialog.show(this, "Please Wait...", "Loading...");
		webview.setWebViewClient(new PolicyWebViewClient(alertDialog));
		webview.loadUrl("http://policy-pages.example/");

	}

	@Override
	protected void onDestroy()
	{
		// Checked first so that a dialog already closed by onPageFinished is not dismissed a
		// second time.
		if (progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	class PolicyWebViewClient extends WebViewClient
	{
		final AlertDialog alertDialog;

		PolicyWebViewClient(AlertDialog alertDialog)
		{
			this.alertDialog = alertDialog;

		}

		/**
		 * Loading the URL here and returning true keeps clicked links inside this WebView instead
		 * of handing them to another app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			Log.i(TAG, "Processing webview url click...");
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			Log.i(TAG, "Finished loading URL: " + url);
			// This can fire for every page, including clicked links, so the check makes only the
			// first finish dismiss the dialog.
			if (progressDialog.isShowing()) 
			{
				progressDialog.dismiss();
			}
		}

	}
}
