// Stand-in for Facebook's Audience Network SDK: an interstitial that always loads and shows nothing.
// Its listener hears of it on the main looper, as from a real ad: loaded, then displayed and dismissed.
// A test may set how long an ad takes to load and how long it stays on screen before it is closed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public static long loadMillis;
    public static long showMillis;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    /**
     * Always succeeds after loadMillis and never calls onError, unlike the real ad, whose network
     * request can fail.
     */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        main.postDelayed(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, loadMillis);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        main.post(() -> listener.onInterstitialDisplayed(this));
        main.postDelayed(() -> listener.onInterstitialDismissed(this), showMillis);
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }

    public static class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
