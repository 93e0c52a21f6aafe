// Stand-in for an ad SDK (not rebuilt here): no ad network is reached, no ad is served.
package com.facebook.ads;

public interface InterstitialAdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);

	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
