/*
 * Start screen for a storage scan: on create it requests a full-screen ad and shows it as soon as
 * it loads, adds a banner when the device is online and KapaliConst.isActive_adMob is set, then
 * wires the start button. Tapping the button asks for confirmation; on Yes it gets the storage
 * volumes from ImagesFetcher and runs a SearchAllFile task over them, passing this activity for
 * both of its activity arguments. Nothing is scanned on No, on cancel or when no volumes are
 * returned.
 */
package kapali.deleted.recovery;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Scan_Activity extends AppCompatActivity {

	private Context context;

	ArrayList<String> volums;
	SearchAllFile searchTask;

	RelativeLayout layout;

	boolean loadStatus = false;

	Button linstart;

	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashscan_activity);

		context = getApplicationContext();

		// Built here but used only in the online banner branch below.
		AdRequest adRequest = new AdRequest.Builder() .build();
		// The container with id adView holds the banner and is hidden when offline.
		layout=findViewById(R.id.adView);
		
		mInterstitialAd = new InterstitialAd(this, KapaliConst.FB_INTRESTITIAL_AD_PUB_ID);
		// Only onAdLoaded acts; the other callbacks are empty, so a failed ad load is ignored and
		// the screen stays usable.
		mInterstitialAd.setAdListener(new InterstitialAdListener() {

			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				mInterstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		mInterstitialAd.loadAd();

			// isOnline also counts a connection that is still being set up.
			if (isOnline()) {
				if(KapaliConst.isActive_adMob)
				{
					// Any exception while building the banner is swallowed, so onCreate still goes
					// on to set up the start button.
					try{
						AdView adView = new AdView(this);
						adView.setAdSize(AdSize.SMART_BANNER);
						adView.setAdUnitId(KapaliConst.BANNER_AD_PUB_ID);
						layout.addView(adView);
						adView.loadAd(adRequest);
					}	catch(Exception e){
					}
				}
			}

			else {
				layout.setVisibility(View.GONE);
			}
			// Runs after the layout is set, so findViewById can find linstart.
			initStartButton();
		}

	private void initStartButton() {

		linstart = findViewById(R.id.linstart);
		linstart.setOnClickListener(new ScanClickListener());
	}

	/**
	 * An inner class, so its nested dialog listeners can set the activity's volums and searchTask
	 * fields.
	 */
	class ScanClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					Scan_Activity.this);
			builder.setMessage("It will take few minutes to scan. please don't quite the app while recovery scan is running. Do you want to continue scanning?");
			// Back press or an outside tap closes the dialog without scanning, just like No.
			builder.setCancelable(true);
			builder.setPositiveButton("Yes", new ScanConfirmListener());

			builder.setNegativeButton("No", new ScanCancelListener());

			builder.create().show();
		}

		class ScanConfirmListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// The confirmation dialog is closed before the scan task starts.
				dialog.cancel();

				volums = ImagesFetcher.getStorageVolums(Scan_Activity.this);
				// A null result means no volumes were found, and then no task is started.
				if (volums != null) {

					searchTask = new SearchAllFile(volums, Scan_Activity.this,
							 Scan_Activity.this);
					searchTask.execute();
				}
			}

		}

		class ScanCancelListener implements DialogInterface.OnClickListener {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}
	}
	
	  public boolean isOnline() {
          ConnectivityManager cm =
                  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo netInfo = cm.getActiveNetworkInfo();
          // Returns false when there is no active network at all.
          return netInfo != null && netInfo.isConnectedOrConnecting();
      }

}
