// Stand-in for an ad SDK (not rebuilt here): no ad network is reached, no ad is served.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		/**
		 * This stub ignores the device id, while the SDK records it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
