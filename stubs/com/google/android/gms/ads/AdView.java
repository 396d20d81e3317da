// Stand-in for the Google Mobile Ads SDK: a banner slot for layouts. No ad service exists here,
// so every load fails with "no fill" and the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always fails with no fill; the SDK's AdView fetches a real ad.
        AdRequest.postNoFill(() -> adListener);
    }
}
