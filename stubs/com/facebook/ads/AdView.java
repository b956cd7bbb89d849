// Stand-in for Facebook's Audience Network SDK: an empty banner of the asked height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        int height = (int) (size.height * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Unlike the real AdView, this loads and shows no ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
