// Stand-in for an ad SDK (not rebuilt here): no ad network is reached, no ad is served.
package com.facebook.ads;

public interface Ad {
}
