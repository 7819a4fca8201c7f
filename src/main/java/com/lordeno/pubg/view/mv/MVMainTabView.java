/*
 * One tab page of a paged list. loadData starts the first fetch through presenter, results arrive
 * as MVPage events in onDataEvent, and scrolling near the end asks presenter for the next page.
 * The adapter, layoutManager, presenter and unbinder fields are only read in this class, so they
 * must be set before loading, scrolling or detaching. Status 0 appends entities, and status 1 or 2
 * reports a data or network failure. The failure shows as a full error view while the list is
 * empty and as a snackbar otherwise. isInitialLoad, isLoadingMore and isNoMoreData control when
 * fetches start.
 */
package com.lordeno.pubg.view.mv;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.otto.Subscribe;
import com.lordeno.pubg.R;
import com.lordeno.pubg.bus.MainThreadBus;
import com.lordeno.pubg.bus.event.MVPage;
import com.lordeno.pubg.model.MVEntity;
import com.lordeno.pubg.util.SnackbarUtils;
import com.lordeno.pubg.videolist.VideoListLoader;
import com.lordeno.pubg.view.mv.adapter.MVListAdapter;
import com.lordeno.pubg.view.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MVMainTabView extends LinearLayout {
    private static final String TAG = MVMainTabView.class.getSimpleName();

    @BindView(R.id.mv_rank_list)
    public RecyclerView mvRankList;

    @BindView(R.id.mv_rank_error)
    ViewStub stubRankError;
    public MVListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public Unbinder unbinder;
    MVErrorView errorView;
    /**
     * loadData calls loadPages on this after resetting its items, from and to, and scrolling calls
     * loadNextPage on it.
     */
    VideoListLoader presenter;
    LoadingDialog loadingDialog;
    /**
     * A status-0 page that is null or empty sets this true, and a non-empty one sets it false.
     * While it is true, scrolling fetches nothing.
     */
    private boolean isNoMoreData = false;
    /**
     * Set just before loadNextPage and cleared by every onDataEvent, whatever its status, so a
     * failed page still lets a later scroll try again.
     */
    private boolean isLoadingMore;
    /**
     * Starts true so the first loadData fetches. loadData clears it, and only a click on the error
     * view sets it again.
     */
    private boolean isInitialLoad = true;

    public MVMainTabView(Context context) {
        super(context);
    }

    public MVMainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MVMainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void loadData() {
        if (isInitialLoad) {
            // Cleared first so that later page selections don't restart the fetch.
            isInitialLoad = false;
            // The dialog is created once and reused for later loads.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext());
            }
            loadingDialog.dialog.show();
            // Empties presenter's items and sets from to 0 and to to 20 before loadPages, so a
            // retry after an error starts over. The adapter's rows are left as they are.
            presenter.items.clear();
            presenter.from = 0;
            presenter.to = 20;
            presenter.loadPages();
        }
    }

    /**
     * Called by the bus with each posted MVPage. It dismisses the loading dialog first, whatever
     * the status.
     */
    @Subscribe
    public void onDataEvent(MVPage page) {
        hideLoadingDialog();
        int status = page.status;
        isLoadingMore = false;
        // Statuses other than 0, 1 and 2 match no case, so they only dismiss the dialog and clear
        // isLoadingMore.
        switch (status) {
            // On success the list is shown again and any error view is hidden.
            case 0:
                mvRankList.setVisibility(View.VISIBLE);
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                List<MVEntity> rankList = page.entities;
                // A null or empty page ends paging. A non-empty page is copied into an Object list
                // for the adapter and reopens paging.
                if (rankList == null || rankList.isEmpty()) {
                    isNoMoreData = true;
                } else {
                    List<Object> list = new ArrayList<>();
                    list.addAll(rankList);
                    adapter.addItems(list);
                    adapter.notifyDataSetChanged();
                    isNoMoreData = false;
                }
                break;
            // Status 1 passes false (data error) and status 2 passes true (network error). The
            // full error view replaces the list only while no rows are shown.
            case 1:
                if (adapter.getItemCount() == 0) {
                    showError(false);
                } else {
                    showSnackbar(false);
                }
                break;
            case 2:
                if (adapter.getItemCount() == 0) {
                    showError(true);
                } else {
                    showSnackbar(true);
                }
                break;
        }
    }

    private void showError(boolean isNetwork) {
        // The stub is inflated on the first error only, because ViewStub.inflate can run once;
        // later errors reuse errorView.
        if (errorView == null) {
            errorView = (MVErrorView) stubRankError.inflate();
            // Binds errorView's own fields so setErrorText can reach its text view.
            ButterKnife.bind(errorView);
            errorView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Set back to true so loadData, which fetches only on an initial load,
                            // starts again from the beginning.
                            isInitialLoad = true;
                            loadData();
                        }
                    });
        }
        errorView.setErrorText(isNetwork);
        errorView.setVisibility(View.VISIBLE);
        // The list becomes visible again, and the error view hidden, only when a status 0 page
        // arrives.
        mvRankList.setVisibility(View.GONE);
    }

    /**
     * Used when rows are already shown, so the failure is reported without hiding them. It uses
     * the same message as the error view for the same flag.
     */
    private void showSnackbar(boolean isNetwork) {
        Snackbar snackbar = Snackbar.make(this,
                isNetwork ? R.string.mv_search_network_error : R.string.mv_search_data_error, Snackbar.LENGTH_LONG);
        SnackbarUtils.setSnackbarBackground(snackbar, getResources().getColor(R.color.theme_green));
        snackbar.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbinder must be set and still bound here. The dialog is dismissed so it does not
        // outlive the view.
        unbinder.unbind();
        MainThreadBus.getInstance().unregister(this);
        hideLoadingDialog();
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null) {
            // isShowing is checked so that a dialog already closed is not dismissed again.
            if (loadingDialog.dialog.isShowing()) {
                loadingDialog.dialog.dismiss();
            }
        }
    }

    /**
     * Fires when layoutManager.findLastVisibleItemPosition() + 1 reaches the item count; for
     * example, 19 + 1 >= 20 with 20 items. isLoadingMore blocks repeats until onDataEvent clears
     * it, and isNoMoreData stops paging after an empty page.
     */
    private synchronized void loadMoreIfNeeded() {
        if (layoutManager.findLastVisibleItemPosition() + 1 >= adapter.getItemCount()) {
            new StringBuilder("mIsLoadingMore:").append(isLoadingMore).append(" isNoMoreData:").append(isNoMoreData);
            if (!isLoadingMore && !isNoMoreData) {
                isLoadingMore = true;
                presenter.loadNextPage();
                // A short snackbar announces each next-page fetch that starts here.
                Snackbar snackbar = Snackbar.make(this, R.string.mv_search_load_more, Snackbar.LENGTH_SHORT);
                SnackbarUtils.setSnackbarBackground(snackbar, getResources().getColor(R.color.theme_green));
                snackbar.show();
            }
        }
    }

    /**
     * When added to a RecyclerView, every scroll step runs the end-of-list check, including the
     * 0,0 call RecyclerView makes after layout.
     */
    public final class TabScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any Exception from the check is printed and dropped, so scrolling continues.
            try {
                loadMoreIfNeeded();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
