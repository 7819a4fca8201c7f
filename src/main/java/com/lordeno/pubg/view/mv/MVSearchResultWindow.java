/*
 * A list of search results that appends pages for one keyword and starts over on a new one.
 * initView sets up the RecyclerView, and setResult receives each batch and resets the paging
 * flags. Scrolling to the end asks presenter to run the same search again. Paging stops when
 * presenter.searchPageToken is empty. presenter must be set and initView called before setResult
 * or any scroll.
 */
package com.lordeno.pubg.view.mv;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lordeno.pubg.R;
import com.lordeno.pubg.bus.MainThreadBus;
import com.lordeno.pubg.model.MVEntity;
import com.lordeno.pubg.util.SnackbarUtils;
import com.lordeno.pubg.util.StringUtils;
import com.lordeno.pubg.videolist.VideoListLoader;
import com.lordeno.pubg.view.mv.adapter.MVListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MVSearchResultWindow extends LinearLayout {
    private final static String TAG = MVSearchResultWindow.class.getSimpleName();

    @BindView(R.id.mv_search_result_list)
    RecyclerView mvSearchResultList;

    MVListAdapter adapter;
    VideoListLoader presenter;
    LinearLayoutManager layoutManager;
    Unbinder unbinder;
    /**
     * Set when a next-page search starts and cleared by setResult.
     */
    boolean isLoadingMore;
    /**
     * The keyword of the rows shown. It is null until the first setResult, so the first call
     * always clears the adapter.
     */
    String searchKeyword;
    boolean isNoMoreData = false;

    public MVSearchResultWindow(Context context) {
        super(context);
    }

    public MVSearchResultWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MVSearchResultWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the list and gives it its layout manager, adapter and scroll listener. presenter must
     * already be the search window's loader, which holds the query's page token.
     */
    public void initView() {
        unbinder = ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(getContext());
        mvSearchResultList.setLayoutManager(layoutManager);
        adapter = new MVListAdapter();
        mvSearchResultList.setAdapter(adapter);
        mvSearchResultList.addOnScrollListener(new SearchScrollListener());
    }

    /**
     * A new keyword replaces the rows; the same keyword appends its next page. When the reply left
     * no page token there is no more data, since a search without a token starts over.
     */
    public void setResult(List<MVEntity> result, String keyword) {
        // keyword must be non-null because equals is called on it. For example, while cat results
        // are shown, a batch for dog clears the rows first, and another cat batch is appended.
        if (!keyword.equals(searchKeyword)) {
            adapter.items.clear();
        }
        searchKeyword = keyword;
        // result must be non-null. It is copied into an Object list for the adapter.
        adapter.addItems(new ArrayList<Object>(result));
        adapter.notifyDataSetChanged();
        isLoadingMore = false;
        // A null token and an empty token both count as no more data.
        isNoMoreData = StringUtils.isEmpty(presenter.searchPageToken);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // initView must have run before detach, since this unbinds the binder that initView
        // stored.
        unbinder.unbind();
        MainThreadBus.getInstance().unregister(this);
    }

    /**
     * Fires when the last visible row is the last loaded one: position 9 with 10 items gives 9 + 1
     * >= 10. With no rows the position is -1, and -1 + 1 >= 0 also holds. If neither flag is set,
     * it repeats the stored keyword search and shows a loading snackbar.
     */
    private synchronized void loadMoreIfNeeded() {
        if (layoutManager.findLastVisibleItemPosition() + 1 >= adapter.getItemCount()) {
            new StringBuilder("mIsLoadingMore:").append(isLoadingMore).append(" isNoMoreData:").append(isNoMoreData);
            if (!isLoadingMore && !isNoMoreData) {
                isLoadingMore = true;
                // The stored keyword is searched again, so setResult sees the same keyword and
                // appends.
                presenter.search(searchKeyword);
                Snackbar snackbar = Snackbar.make(this, R.string.mv_search_load_more, Snackbar.LENGTH_SHORT);
                SnackbarUtils.setSnackbarBackground(snackbar, getResources().getColor(R.color.theme_green));
                snackbar.show();
            }
        }
    }

    final class SearchScrollListener extends RecyclerView.OnScrollListener {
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
