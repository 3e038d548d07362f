// Stand-in for the Mobile Ads SDK's banner view: an empty frame, since no ad is served.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
