// Stand-in for Facebook's Audience Network SDK (ads: not served by any registry here). Nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Does nothing here; the real SDK starts up.
     */
    public static void initialize(Context context) {
    }
}
