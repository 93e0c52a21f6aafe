// Stand-in for an ad SDK (not rebuilt here): no ad network is reached, no ad is served.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
	}

	/**
	 * Empty in this stub, so the listener is never called, unlike the SDK, which reports the load
	 * result to it.
	 */
	public void loadAd() {
	}

	public void show() {
	}
}
