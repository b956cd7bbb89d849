// Stand-in for Facebook's Audience Network SDK: a rewarded video that always loads and shows nothing.
// Its listener hears of it on the main looper, as from a real ad: loaded, then completed and closed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        main.post(() -> listener.onAdLoaded(this));
    }

    /**
     * Reports completion and closing at once with no video shown; the real ad plays a video first.
     */
    public void show() {
        main.post(listener::onRewardedVideoCompleted);
        main.post(listener::onRewardedVideoClosed);
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }

    public static class LoadConfig {
        private RewardedVideoAdListener listener;

        public LoadConfig withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
