// Stand-in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK (play-services-ads),
// which is not rebuilt here: a blank view that takes the room of its AdSize and serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Checks the view is set up, as a real load would, and then loads nothing. */
    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
    }

    /** Always false: no ad is ever loading. */
    public boolean isLoading() {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width;
        if (adSize.getWidth() >= 0) {
            width = resolveSize(Math.round(adSize.getWidth() * density), widthMeasureSpec);
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(width, resolveSize(Math.round(adSize.getHeight() * density), heightMeasureSpec));
    }
}
