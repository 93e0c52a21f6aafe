// Stand-in for an ad SDK (not rebuilt here): no ad network is reached, no ad is served.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
