// Stand-in for the Facebook Audience Network SDK's AdChoicesView (the served SDK cannot run here;
// see README): a plain "AdChoices" label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd) {
        // Tapping this label does nothing, whereas the SDK's view opens the ad's choices page when
        // tapped.
        super(context);
        setText("AdChoices");
        setTextSize(10);
    }
}
