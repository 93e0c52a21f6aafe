/*
 * Holds only compile-time constants and no logic; isActive_adMob is fixed at true.
 */
package kapali.deleted.recovery;

/**
 * Ad settings read by Splash_Activity and Scan_Activity. The ad unit ids are placeholders.
 */
public class KapaliConst {

	public static final boolean isActive_adMob = true;

	public static final String INTRESTITIAL_AD_PUB_ID = "admob-interstitial-ad-unit-id";

	public static final String FB_INTRESTITIAL_AD_PUB_ID = "facebook-interstitial-placement-id";

	public static final String BANNER_AD_PUB_ID = "admob-banner-ad-unit-id";
}
