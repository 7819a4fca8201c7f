// Stand-in for the Facebook Audience Network SDK's NativeAd (the served SDK cannot run here; see
// README). A load answers on the main looper with no fill; only a test that sets fillForTest gets
// an ad. A registered view reports its impression and its clicks to the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {
    /**
     * Set by a test's own call only: loads then deliver an ad with these texts (title, subtitle,
     * body, call to action, cover image URL, icon URL).
     */
    public static String[] fillForTest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private AdListener adListener;
    private String[] content;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final String[] fill = fillForTest;
        handler.post(new Runnable() {
            @Override
            public void run() {
                content = fill;
                if (adListener == null) {
                    return;
                }
                if (fill != null) {
                    adListener.onAdLoaded(NativeAd.this);
                } else {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    private String text(int index) {
        return content == null ? null : content[index];
    }

    public String getAdTitle() {
        return text(0);
    }

    public String getAdSubtitle() {
        return text(1);
    }

    public String getAdBody() {
        return text(2);
    }

    public String getAdCallToAction() {
        return text(3);
    }

    public Image getAdCoverImage() {
        return content == null ? null : new Image(text(4));
    }

    public Image getAdIcon() {
        return content == null ? null : new Image(text(5));
    }

    public void registerViewForInteraction(View view) {
        // Only this view takes the click, whereas the SDK also listens on the view's children.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClicked(NativeAd.this);
            }
        });
        // The impression is reported as soon as the view is registered, whereas the SDK reports it
        // only once the ad view has been on screen.
        adListener.onLoggingImpression(this);
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
