package kapali.deleted.recovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows an interstitial, then opens Start_Activity. Closing the ad, a load failure, and the
 * timeout all end by starting it and finishing; once finishing, the failure and timeout do nothing.
 */
public class Splash_Activity extends Activity {

	private Context mContext;
	
	// fallback timer that opens the start screen if the ad does not show in time
	private Timer waitTimer;
	/**
	 * Set when the fallback timer opens the start screen; only read in onAdLoaded. While it is
	 * false, a loaded ad stops the fallback timer and is shown.
	 */
	private boolean interstitialCanceled;
	InterstitialAd mInterstitialAd;

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();

		mInterstitialAd.loadAd(adRequest);
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashactivity);
		mContext = this;
		mInterstitialAd = new InterstitialAd(this);
		
		try{
		mInterstitialAd.setAdUnitId(KapaliConst.INTRESTITIAL_AD_PUB_ID);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Intent i = new Intent(mContext, Start_Activity.class);
				startActivity(i);
				finish();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				if (isFinishing()) return;
				Intent i = new Intent(mContext, Start_Activity.class);
				startActivity(i);
				finish();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (!interstitialCanceled) {
					// Stops the 15-second fallback from opening the start screen behind the ad.
					waitTimer.cancel();
					mInterstitialAd.show();
				}
			}
		});

		requestNewInterstitial();

			// When online, waits up to 15 * 1000 ms for the ad. When offline, moves on after a
			// fixed 3000 ms.
			if (isOnline()) {
				waitTimer = new Timer();
				waitTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						// TimerTask runs on the timer's own thread, so the activity switch is
						// posted to the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isFinishing()) return;
								interstitialCanceled = true;
								Intent i = new Intent(mContext,
										Start_Activity.class);
								startActivity(i);
								finish();
							}
						});
					}
				}, 15 * 1000);
			} else {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (isFinishing()) return;
						Intent i = new Intent(mContext, Start_Activity.class);
						startActivity(i);
						finish();
					}
				}, 3000);
			}
		}
		
		catch (Exception e)
		{
		}
	}

}
