/*
 * Declares one callback for asking that an interstitial ad be shown.
 */
package com.brarenor.spinandwin;

public interface IterfaceFBAds {

    void showInterstitialAd();

}
