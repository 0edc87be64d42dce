// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (play-services-ads),
// which is not rebuilt here: only the two sizes the app asks for, in dp.
package com.google.android.gms.ads;

public final class AdSize {
    /** As wide as the space the view is given, 50dp high. */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    /** 300x250dp. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width in dp, or -1 for full width. */
    public int getWidth() {
        return width;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
