// Stand-in for an ad SDK (not rebuilt here): no ad network is reached, no ad is served.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public AdListener getAdListener() {
		return adListener;
	}

	/**
	 * Empty in this stub, so the listener is never called, unlike the SDK.
	 */
	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
