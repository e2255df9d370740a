// Stand-in for Google's ad SDK banner: a plain grey strip that says an ad would be here; no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setMinHeight(50);
    }

    public void loadAd(AdRequest request) {
        setText("Ad banner (stand-in)");
    }
}
