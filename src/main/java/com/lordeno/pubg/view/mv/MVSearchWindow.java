/*
 * Video search panel: onClickSearch reads the trimmed keyword, puts the button into an animated
 * searching state and asks the injected VideoListLoader to search from an empty page token.
 * onSearchResult receives MVPageToken bus events, restores the button and routes each event by its
 * status. Status 0 with entities fills a result window that is inflated once from a ViewStub.
 * Empty results, data errors (1) and network errors (2) show a Snackbar or an inline error view,
 * depending on whether the keyword is new. lastQuery, resultWindow and errorView persist across
 * events and drive those branches, while onClickClearText hides the views and brings the button
 * back.
 */
package com.lordeno.pubg.view.mv;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.otto.Subscribe;
import com.lordeno.pubg.R;
import com.lordeno.pubg.bus.MainThreadBus;
import com.lordeno.pubg.bus.event.MVPageToken;
import com.lordeno.pubg.model.MVEntity;
import com.lordeno.pubg.util.ScreenUtils;
import com.lordeno.pubg.util.SnackbarUtils;
import com.lordeno.pubg.util.StringUtils;
import com.lordeno.pubg.videolist.VideoListLoader;

import java.util.List;

import net.frakbot.jumpingbeans.JumpingBeans;

public class MVSearchWindow extends LinearLayout {

    private static final String TAG = MVSearchWindow.class.getSimpleName();

    @BindView(R.id.mv_search_text)
    public EditText mvSearchText;

    @BindView(R.id.mv_search_clean)
    ImageView mvSearchClean;

    @BindView(R.id.mv_search_btn)
    Button mvSearchBtn;

    @BindView(R.id.mv_search_result_window)
    ViewStub stubResultWindow;

    @BindView(R.id.mv_search_error)
    ViewStub stubSearchError;

    @BindView(R.id.mv_search_icon)
    public ImageView mvSearchIcon;

    /**
     * onDetachedFromWindow unbinds through this field without a null check, so it must be assigned
     * before the view detaches.
     */
    public Unbinder unbinder;

    /**
     * The same loader is handed to the result window when it is first inflated, so paging runs
     * through it too.
     */
    VideoListLoader searchPresenter;

    /**
     * Keyword of the previous result event, null until the first event arrives.
     */
    private String lastQuery;

    /**
     * Null until the first non-empty result. Once set, later events are treated as loading more
     * pages.
     */
    MVSearchResultWindow resultWindow;

    MVErrorView errorView;

    /**
     * Non-null only while a search started here is waiting for its result event.
     */
    JumpingBeans jumpingBeans;

    public MVSearchWindow(Context context) {
        super(context);
    }

    public MVSearchWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MVSearchWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding clears the view fields, and leaving the bus stops events from reaching a
        // detached view.
        unbinder.unbind();
        MainThreadBus.getInstance().unregister(this);
    }

    @Subscribe
    public void onSearchResult(MVPageToken token) {

        // stop buttons animation
        if (jumpingBeans != null) {
            jumpingBeans.stopJumping();
            jumpingBeans = null;
        }

        // restore buttons
        mvSearchBtn.setEnabled(true);
        mvSearchBtn.setText(R.string.mv_search);

        int state = token.status;
        List<MVEntity> result = token.entities;
        String keyword = token.keyword;

        // first search || new key word
        boolean isFirstSearch = lastQuery == null || !lastQuery.equals(keyword);
        lastQuery = keyword;

        boolean isLoadingMore = resultWindow != null;

        // The window is flagged as loading more for every status, errors included.
        if (isLoadingMore) {
             resultWindow.isLoadingMore = true;
        }

        // Hidden for every status; only onClickClearText makes it visible again.
        mvSearchBtn.setVisibility(GONE);
        switch (state) {
            case 0: // results received
                // A null or empty list shows a Snackbar for a new keyword or when no window exists
                // yet; otherwise the window is told no more data remains. Either way the method
                // returns before the window is shown.
                if (result == null || result.isEmpty()) {
                    if (isFirstSearch || resultWindow == null) {
                        Snackbar snackbar = Snackbar.make(this, R.string.mv_search_no_result, Snackbar.LENGTH_LONG);
                        SnackbarUtils.setSnackbarBackground(snackbar, getResources().getColor(R.color.theme_green));
                        snackbar.show();
                    } else {
                        resultWindow.isNoMoreData = true;
                    }

                    return;
                }

                if (resultWindow == null) {
                    resultWindow = (MVSearchResultWindow) stubResultWindow.inflate();
                    // Pages with this window's loader, which holds the query's page token.
                    resultWindow.presenter = searchPresenter;
                    resultWindow.initView();
                }

                // The window is made visible again on each result, because onClickClearText may
                // have hidden it.
                resultWindow.setResult(result, keyword);

                resultWindow.setVisibility(VISIBLE);
                break;
            case 1: // data error
                // A new keyword shows the inline error view; a repeated keyword only shows a
                // Snackbar, so the results already on screen stay.
                if (isFirstSearch) {
                    showSearchError(false);
                } else {
                    showErrorSnackbar(false);
                }
                break;

            case 2: // network error
                if (isFirstSearch) {
                    showSearchError(true);
                } else {
                    showErrorSnackbar(true);
                }
                break;

            // Any other status changes nothing beyond the button reset and hiding above.
            default:
                break;
        }


    }

    private void showSearchError(boolean isNetError) {
        if (errorView == null) {
            // Inflated once and kept. Later errors change its text and show it again.
            errorView = (MVErrorView) stubSearchError.inflate();
            // Binds the error view's own annotated fields to its children, once, right after
            // inflation.
            ButterKnife.bind(errorView);
        }

        errorView.setErrorText(isNetError);
        // Shown again after onClickClearText hid it.
        errorView.setVisibility(VISIBLE);
    }

    /**
     * The message is chosen by isNetError, and the green background matches the no-result
     * Snackbar.
     */
    private void showErrorSnackbar(boolean isNetError) {
        Snackbar snackbar = Snackbar.make(this,
                isNetError ? R.string.mv_search_network_error : R.string.mv_search_data_error, Snackbar.LENGTH_LONG);
        SnackbarUtils.setSnackbarBackground(snackbar, getResources().getColor(R.color.theme_green));
        snackbar.show();
    }

    @OnClick
    public void onClickSearch() {
        String keyword = mvSearchText.getText().toString().trim();

        // Blank or whitespace-only input returns before any state changes.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }

        // 动画
        mvSearchBtn.setEnabled(false);
        mvSearchBtn.setText(R.string.mv_searching);

        // The animation is kept so onSearchResult can stop it. The button stays disabled until an
        // MVPageToken event arrives, so repeated taps cannot start overlapping searches.
        jumpingBeans = JumpingBeans.with(mvSearchBtn).appendJumpingDots().build();

        ScreenUtils.hideSoftInput(getContext(), mvSearchText);

        // The token is emptied before each fresh search, so a new query does not continue from the
        // previous query's page token.
        searchPresenter.searchPageToken = "";
        searchPresenter.search(keyword);
    }

    @OnClick
    public void onClickClearText() {
        // lastQuery is not reset here, so searching the same keyword again counts as not first and
        // its errors only show a Snackbar.
        mvSearchText.setText("");
        mvSearchBtn.setVisibility(VISIBLE);
        // The error and result views are hidden, not discarded, so later events reuse them.
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }


        if (resultWindow != null) {
            resultWindow.setVisibility(GONE);
        }
    }
}
