/*
 * Plays one video passed in the launching Intent, with its title and description, a native ad card
 * and a full-screen interstitial ad. onCreate reads the serialized MVEntity, sets up the player
 * and starts both ad loads. The video loads only after two independent callbacks have fired: the
 * player's onReady, and the interstitial being closed or failing to load. These share two boolean
 * flags, so whichever callback arrives last calls loadVideo. The activity is its own native-ad
 * listener: it fills the card views found in onCreate and reports show, click, impression and
 * failure to MvTracker, while back and close leave full screen before finishing.
 */
package com.lordeno.pubg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pierfrancescosoffritti.youtubeplayer.AbstractYouTubeListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;
import com.lordeno.pubg.ads.NewsJetAd;
import com.lordeno.pubg.analytics.MvTracker;
import com.lordeno.pubg.injection.component.DaggerMainComponent;
import com.lordeno.pubg.di.AppModule;
import com.lordeno.pubg.model.MVEntity;
import com.lordeno.pubg.model.SnippetEntity;
import com.lordeno.pubg.util.StringUtils;
import com.lordeno.pubg.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the native-ad AdListener so that native-ad callbacks arrive at the onError,
 * onAdLoaded, onAdClicked and onLoggingImpression methods below.
 */
public class MVDetailActivity extends BaseActivity implements AdListener {
    private static final String TAG = MVDetailActivity.class.getSimpleName();
    @BindView(R.id.mv_title)
    TextView mvTitle;
    @BindView(R.id.mv_desc)
    TextView mvDesc;
    @BindView(R.id.news_item_ad_normal_container)
    View adItemContainer;
    // The video starts only once the player is ready and the interstitial has loaded or failed
    boolean youTubeReady = false;
    /**
     * Set only in onAdClosed and onAdFailedToLoad, not in onAdLoaded: a loaded interstitial is
     * shown first, and playback waits until it is dismissed.
     */
    boolean interstitialLoaded = false;
    @BindView(R.id.youtube_close)
    ImageView btnClose;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.toolbar_close)
    ImageView toolbarClose;
    MVEntity mvEntity;
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youTubePlayerView;
    private InterstitialAd interstitialAd;

    private TextView adTitle;
    private TextView adBody;
    private ImageView adIcon;
    private TextView adCallToAction;
    private FrameLayout adChoicesContainer;
    private String placementId;
    private NativeAd nativeAd;

    /**
     * Builds the Intent that carries the entity as a Serializable extra, starts this screen and
     * records a detail view.
     */
    public static void start(Context context, MVEntity entity) {
        Intent starter = new Intent(context, MVDetailActivity.class);
        starter.putExtra("MV_ENTITY", entity);
        // A non-Activity context, such as the application context, has no task to launch into, so
        // the new-task flag is required.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
        MvTracker.trackDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_detail);
        ButterKnife.bind(this);
        DaggerMainComponent.builder().appModule(new AppModule(this)).build().inject(this);

        toolbarClose.setVisibility(View.VISIBLE);

        // If the extra is absent, everything below is skipped: no player, no text and no ads, only
        // the toolbar close button.
        mvEntity = (MVEntity) getIntent().getSerializableExtra("MV_ENTITY");
        if (mvEntity != null) {
            SnippetEntity snippet = mvEntity.getSnippet();
            if (snippet != null) {
                TextViewUtils.setText(mvTitle, snippet.getTitle());
                TextViewUtils.setText(mvDesc, snippet.getDescription());
            }

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("youtube id:").append(mvEntity.getId());
            youTubePlayerView.initialize(new AbstractYouTubeListener() {
                @Override
                public void onReady() {
                    // First of the two gates. If the interstitial was already dismissed or failed,
                    // playback starts here; otherwise onAdClosed or onAdFailedToLoad starts it
                    // later.
                    youTubeReady = true;
                    if (youTubeReady && interstitialLoaded) {
                        youTubePlayerView.loadVideo(mvEntity.getId(), 0);
                    }
                }
            }, true);

            // In full screen the toolbar with its close button is hidden, so a separate close
            // image is shown over the player; leaving full screen reverses this and returns to
            // portrait.
            youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
                @Override
                public void onYouTubePlayerEnterFullScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    toolbar.setVisibility(View.GONE);
                    btnClose.setVisibility(View.VISIBLE);
                }

                @Override
                public void onYouTubePlayerExitFullScreen() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    toolbar.setVisibility(View.VISIBLE);
                    btnClose.setVisibility(View.GONE);
                }
            });
            youTubePlayerView.showTitle(false);
            // The card stays hidden until a native ad loads. Its inner views are looked up by id
            // inside the container because they have no @BindView fields.
            adItemContainer.setVisibility(View.GONE);
            adTitle = adItemContainer.findViewById(R.id.news_item_title);
            adBody = adItemContainer.findViewById(R.id.news_item_subtitle);
            adIcon = adItemContainer.findViewById(R.id.news_item_img);
            adCallToAction = adItemContainer.findViewById(R.id.news_item_action);
            adChoicesContainer = adItemContainer.findViewById(R.id.news_listitem_ad_choose);
            placementId = "YOUR_PLACEMENT_ID";
            nativeAd = new NativeAd(this, placementId);
            // Native-ad results come back to this activity's AdListener methods below.
            nativeAd.setAdListener(this);
            nativeAd.loadAd();

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Dismissing the interstitial opens the second gate, so the video starts at 0
                    // seconds if the player is already ready.
                    interstitialLoaded = true;
                    if (youTubeReady && interstitialLoaded) {
                        youTubePlayerView.loadVideo(mvEntity.getId(), 0);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A failed load also opens the gate, so a missing interstitial never blocks
                    // playback.
                    interstitialLoaded = true;
                    if (youTubeReady && interstitialLoaded) {
                        youTubePlayerView.loadVideo(mvEntity.getId(), 0);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The interstitial is shown at once on load, but not over an activity that is
                    // already finishing.
                    if (!MVDetailActivity.this.isFinishing()) {
                        interstitialAd.show();
                    }
                }
            });
        }
    }

    @OnClick
    public void onClickClose(View view) {
        closePlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back goes through closePlayer, so in full screen the first press only leaves full screen
        // and a second press closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePlayer();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Shared by the close buttons and the back key: leaves full screen if active, otherwise
     * finishes the activity.
     */
    private void closePlayer() {
        if (youTubePlayerView != null && youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        } else {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards lifecycle events to the player; the null checks cover a player field that was
        // never bound or has been cleared.
        if (youTubePlayerView != null) {
            youTubePlayerView.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (youTubePlayerView != null) {
            youTubePlayerView.onActivityPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (youTubePlayerView != null) {
            // Releases the player's resources once the activity is gone.
            youTubePlayerView.release();
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        new StringBuilder("onError code:").append(adError.getErrorCode()).append(" msg:").append(adError.getErrorMessage()).append(" hash:").append(hashCode());
        // The card stays hidden on failure. Two events are recorded, "hide" and then "load_fail"
        // with the numeric error code appended.
        MvTracker.trackAd("FBAD", placementId, "hide");
        MvTracker.trackAd("FBAD", placementId, "load_fail" + adError.getErrorCode());
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        new StringBuilder("onAdLoaded ad:").append(ad).append(" mNativeAd:").append(nativeAd).append(" hash:").append(hashCode());
        // Ignores callbacks for any ad object other than the one this activity created.
        if (nativeAd != ad) {
            return;
        }
        // Copies the ad's text and image URLs into a NewsJetAd, which then feeds the card views.
        NewsJetAd appInstallAd = new NewsJetAd();
        appInstallAd.title = nativeAd.getAdTitle();
        appInstallAd.subtitle = nativeAd.getAdSubtitle();
        appInstallAd.callToAction = nativeAd.getAdCallToAction();
        appInstallAd.coverImageUrl = nativeAd.getAdCoverImage().getUrl();
        if (nativeAd.getAdIcon() != null) {
            appInstallAd.body = nativeAd.getAdIcon().getUrl();
            List<String> uriList = new ArrayList<String>(1);
            uriList.add(nativeAd.getAdIcon().getUrl());
            new StringBuilder("ad.getAdIcon().getUrl():").append(nativeAd.getAdIcon().getUrl());
            appInstallAd.imageUrls = uriList;
        }
        appInstallAd.iconUrl = nativeAd.getAdBody();

        new StringBuilder("populateView appInstallAd:").append(appInstallAd);
        // Views are filled only while the activity is alive. Registration and the "show" event
        // below still run when it is finishing.
        if (!isFinishing()) {
            adTitle.setText(appInstallAd.title + "");
            adBody.setText(appInstallAd.subtitle + "");
            String coverUrl = appInstallAd.coverImageUrl;
            // Skips the Glide load when the cover URL is empty or equals the ImageView's tag.
            if (StringUtils.isNotEmpty(coverUrl) && !coverUrl.equals(adIcon.getTag())) {
                Glide.with(this).load(coverUrl).asBitmap().centerCrop().dontAnimate().into(adIcon);
            }
            adItemContainer.setVisibility(View.VISIBLE);
            // The call-to-action label is shown only when the ad supplies non-empty text, and is
            // hidden otherwise.
            if (StringUtils.isNotEmpty(appInstallAd.callToAction)) {
                adCallToAction.setText(appInstallAd.callToAction);
                adCallToAction.setVisibility(View.VISIBLE);
            } else {
                adCallToAction.setVisibility(View.GONE);
            }
        }

        // Registers the whole card with the ad SDK so that taps on it count as ad interactions.
        nativeAd.registerViewForInteraction(adItemContainer);

        MvTracker.trackAd("FBAD", placementId, "show");
        // Adds the ad-choices badge to its container and right-aligns it. The cast holds because
        // the container is a FrameLayout, which gives added children FrameLayout.LayoutParams.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd);
        adChoicesView.setClickable(true);
        adChoicesContainer.addView(adChoicesView);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adChoicesView.getLayoutParams();
        lp.gravity = Gravity.RIGHT;
        adChoicesView.setLayoutParams(lp);
    }

    @Override
    public final void onAdClicked(Ad ad) {
        // Use this callback for ad click analytics
        MvTracker.trackAd("FBAD", placementId, "click");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // Use this callback for ad impression analytics
        new StringBuilder("onLoggingImpression ad:").append(ad.getPlacementId());
        MvTracker.trackAd("FBAD", placementId, "impression");
    }
}
