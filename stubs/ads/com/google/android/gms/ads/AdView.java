// Stand-in for the ads SDK's banner AdView, which can't be had here: only what the app calls.
// A loaded banner is a plain grey placeholder of the banner's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public final class AdView extends View {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Sets a size and a grey background at once and loads nothing, unlike the SDK, which requests
     * an ad asynchronously.
     */
    public void loadAd(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(
                (int) (adSize.widthDp * density), (int) (adSize.heightDp * density)));
        setBackgroundColor(Color.LTGRAY);
    }

    /** The placeholder holds nothing and refreshes nothing, so there is nothing to release. */
    public void destroy() {
    }
}
