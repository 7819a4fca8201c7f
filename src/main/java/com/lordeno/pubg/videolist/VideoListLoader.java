/*
 * Loads a merged video list from every configured playlist and runs keyword searches, reporting
 * results as MVPage and MVPageToken events on MainThreadBus. Each playlist request goes through
 * RankCallback, which turns the reply into one comma-joined id list for a detail request.
 * DetailCallback then adds the details to the shared items list and marks that playlist done. Only
 * when every pageDone flag is true are items sorted and the window from..to posted. Search follows
 * the same two-step path but posts each detail reply as it stands, leaving items untouched.
 */
package com.lordeno.pubg.videolist;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.lordeno.pubg.analytics.MvTracker;
import com.lordeno.pubg.api.MvApi;
import com.lordeno.pubg.bus.MainThreadBus;
import com.lordeno.pubg.bus.event.MVPage;
import com.lordeno.pubg.bus.event.MVPageToken;
import com.lordeno.pubg.model.ContentDetailsEntity;
import com.lordeno.pubg.model.MVEntity;
import com.lordeno.pubg.model.MVResponse;
import com.lordeno.pubg.model.MVSearchEntity;
import com.lordeno.pubg.model.ResourceIdEntity;
import com.lordeno.pubg.util.AppConstants;
import com.lordeno.pubg.util.NetworkUtils;
import com.lordeno.pubg.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoListLoader {

    private static final String TAG = VideoListLoader.class.getSimpleName();

    /**
     * Holds one next-page token per playlist, parallel to AppConstants.playlistIds. A null or
     * empty token means the playlist is either not loaded yet or out of pages; from tells which,
     * since only the first window (from == 0) requests regardless.
     */
    private String[] pageTokens = new String[AppConstants.playlistIds.length];

    /**
     * A flag is set false when a playlist request starts, and true when its detail reply or an
     * empty playlist reply arrives. The merged page is posted only when every flag is true.
     */
    private boolean[] pageDone = new boolean[AppConstants.playlistIds.length];

    /**
     * The same token is shared by every search and sent as it stands. A new keyword therefore
     * needs it reset to empty first, or the previous query's next-page token is sent with it.
     */
    public String searchPageToken = "";

    private final int pageSize = 20;

    /**
     * from and to give the window [from, to) into items for the page to post. to is clamped to
     * items.size() before posting, so it can end below from + pageSize.
     */
    public int from = 0;

    public int to = pageSize;

    public List<MVEntity> items = new ArrayList<>();

    Context context;

    Retrofit retrofit;

    public VideoListLoader(Context context, Retrofit retrofit) {
        super();
        this.context = context;
        this.retrofit = retrofit;
    }

    /**
     * Slides the window forward one page, e.g. from 0..20 to 20..40. If to had been clamped to 33,
     * the next window is 33..53.
     */
    public final void loadNextPage() {
        this.from = to;
        this.to = to + pageSize;
        this.loadPages();
    }

    /**
     * Requests every playlist on the first window, and after that only playlists that still hold a
     * next-page token. When none is requested but items already reaches past from, the slice is
     * posted at once from items without any network call.
     */
    public final void loadPages() {
        boolean done = true;
        for (int index = 0; index < AppConstants.playlistIds.length; index++) {
            if (this.from != 0 && StringUtils.isEmpty(pageTokens[index])) {
                continue;
            }
            done = false;
            pageDone[index] = false;
            String playlistId = AppConstants.playlistIds[index];
            if (StringUtils.isNotEmpty(pageTokens[index])) {
                MvTracker.trackRankLoad();
            } else {
                MvTracker.trackRank();
            }
            // Without network the error is posted for this playlist and its pageDone stays false,
            // so no merged page follows from this call.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                MainThreadBus.getInstance().post(MVPage.of(null, 2/*net-error*/,index));
            } else {
                retrofit.create(MvApi.class).mvRankList(playlistId,pageTokens[index]).enqueue(new RankCallback(index));
            }
        }
        if (done && from < items.size()) {
            to = Math.min(to, items.size());
            // The posted list is a subList view of items. A later structural change to items, such
            // as the next detail reply's addAll, makes it throw ConcurrentModificationException
            // when used.
            List<MVEntity> pageItems = items.subList(from, to);
            MainThreadBus.getInstance().post(MVPage.of(pageItems, 0/*ok*/, 0));
        }
    }

    public final void search(String keyword) {
        if (StringUtils.isNotEmpty(searchPageToken)) {
            MvTracker.trackSearchLoad();
        } else {
            MvTracker.trackSearch();
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            MainThreadBus.getInstance().post(MVPageToken.of(null, 2/*net-error*/, keyword));
        } else {
            retrofit.create(MvApi.class).mvSearch(keyword,searchPageToken).enqueue(new SearchCallback(keyword));
        }
    }

    /**
     * Handles a search reply by requesting full details for the returned videos. The query is
     * attached to every event it posts.
     */
    private final class SearchCallback implements Callback<MVResponse<MVSearchEntity>> {

        private String query;

        public SearchCallback(String query) {
            this.query = query;
        }

        @Override
        public final void onResponse(Call<MVResponse<MVSearchEntity>> call, Response<MVResponse<MVSearchEntity>> response) {
            new StringBuilder("onResponse url:").append(call.request().url());
            new StringBuilder("onResponse data:").append(response.body());
            if (response.isSuccessful()) {
                // A missing or empty item list is treated as the end of results and posted as ok
                // with no items.
                if (response.body() != null && response.body().getItems() != null && !response.body().getItems().isEmpty()) {
                    List<MVSearchEntity> pageItems = response.body().getItems();
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        MainThreadBus.getInstance().post(MVPageToken.of(null, 2/*net-error*/, query));
                    } else {
                        StringBuffer sb = new StringBuffer();
                        // Joins the ids with a trailing comma and skips items without an id: ids a
                        // and b plus one item with no id give "a,b,".
                        for (int i = 0, n = pageItems.size(); i < n; i++) {
                            ResourceIdEntity resId = pageItems.get(i).getId();
                            if (resId != null) {
                                sb.append(resId.getVideoId()).append(",");
                            }
                        }
                        retrofit.create(MvApi.class).mvDetail(sb.toString()).enqueue(new DetailCallback(query));
                        // Stored only once the detail request is sent, so a dropped network does
                        // not skip this page.
                        searchPageToken = response.body().getNextPageToken();
                    }
                } else {
                    MainThreadBus.getInstance().post(MVPageToken.of(null, 0/*ok*/, query));
                }
            } else {
                MainThreadBus.getInstance().post(MVPageToken.of(null, 1/*error*/, query));
            }
        }

        @Override
        public final void onFailure(Call<MVResponse<MVSearchEntity>> call, Throwable t) {
            MainThreadBus.getInstance().post(MVPageToken.of(null, 1/*error*/, query));
        }
    }

    private final class RankCallback implements Callback<MVResponse<MVEntity>> {

        int index;

        public RankCallback(int index) {
            this.index = index;
        }

        @Override
        public final void onResponse(Call<MVResponse<MVEntity>> call, Response<MVResponse<MVEntity>> response) {
            new StringBuilder("onResponse url:").append(call.request().url());
            new StringBuilder("onResponse data:").append(response.body());
            if (response.isSuccessful()) {
                if (response.body() != null && response.body().getItems() != null && !response.body().getItems().isEmpty()) {
                    List<MVEntity> pageItems = response.body().getItems();
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        MainThreadBus.getInstance().post(MVPage.of(null, 2/*net-error*/, index));
                    } else {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0, n = pageItems.size(); i < n; i++) {
                            ContentDetailsEntity contentDetail = pageItems.get(i).getContentDetails();
                            if (contentDetail != null) {
                                sb.append(contentDetail.getVideoId()).append(",");
                            }
                        }
                        retrofit.create(MvApi.class).mvDetail(sb.toString()).enqueue(new DetailCallback(index));
                        // Stored only once the detail request is sent. loadPages skips this
                        // playlist once the stored token is null or empty.
                        pageTokens[index] = response.body().getNextPageToken();
                    }
                } else {
                    // An empty reply means the playlist has no more items. It is marked done and
                    // its token cleared, so later windows skip it. If it was the last one pending,
                    // the merged page is posted here, because no detail reply will come for it.
                    pageDone[index] = true;
                    pageTokens[index] = null;
                    boolean loaded = true;
                    for (boolean b : pageDone) {
                        if (!b) {
                            loaded = false;
                            break;
                        }
                    }
                    if (loaded) {
                        // The order comes from MVEntity's compareTo. Sorting the whole list on
                        // each post merges items from all playlists into that one order.
                        Collections.sort(items);
                        to = Math.min(to, items.size());
                        List<MVEntity> pageItems = items.subList(from, to);
                        MainThreadBus.getInstance().post(MVPage.of(pageItems, 0/*ok*/, 0));
                    }
                }
            } else {
                // A failed reply leaves pageDone[index] false, so this round posts no merged page.
                MainThreadBus.getInstance().post(MVPage.of(null, 1/*error*/, index));
            }
        }

        @Override
        public final void onFailure(Call<MVResponse<MVEntity>> call, Throwable t) {
            MainThreadBus.getInstance().post(MVPage.of(null, 1/*error*/, index));
        }
    }

    /**
     * Works in one of two modes set by the constructor. Playlist mode, keyed by index, feeds the
     * shared items list and the merged post. Search mode, keyed by query, only forwards this
     * reply.
     */
    private final class DetailCallback implements Callback<MVResponse<MVEntity>> {

        private String query;

        private int index;

        private boolean byIndex = false;

        public DetailCallback(int index) {
            byIndex = true;
            this.index = index;
        }

        public DetailCallback(String query) {
            byIndex = false;
            this.query = query;
        }

        @Override
        public final void onResponse(Call<MVResponse<MVEntity>> call, Response<MVResponse<MVEntity>> response) {
            new StringBuilder("onResponse url:").append(call.request().url());
            new StringBuilder("onResponse data:").append(response.body());
            if (response.isSuccessful()) {
                List<MVEntity> pageItems = null;
                if (response.body() != null) {
                    pageItems = response.body().getItems();
                    // items collects every playlist detail reply across pages and playlists.
                    // pageItems holds only this reply.
                    if (byIndex && pageItems != null) {
                        items.addAll(pageItems);
                    }
                }
                if (byIndex) {
                    // Marks the playlist done whether or not the reply had items. Whichever
                    // playlist finishes last posts the sorted window.
                    pageDone[index] = true;
                    boolean loaded = true;
                    for (boolean b : pageDone) {
                        if (!b) {
                            loaded = false;
                            break;
                        }
                    }
                    if (loaded) {
                        Collections.sort(items);
                        to = Math.min(to, items.size());
                        List<MVEntity> visibleItems = items.subList(from, to);
                        MainThreadBus.getInstance().post(MVPage.of(visibleItems, 0/*ok*/, 0));
                    }
                } else {
                    // Search details are posted as received, which is null when the body was
                    // missing.
                    MainThreadBus.getInstance().post(MVPageToken.of(pageItems, 0/*ok*/, query));
                }
            } else {
                if (byIndex) {
                    MainThreadBus.getInstance().post(MVPage.of(null, 1/*error*/, index));
                } else {
                    MainThreadBus.getInstance().post(MVPageToken.of(null, 1/*error*/, query));
                }
            }
        }

        @Override
        public final void onFailure(Call<MVResponse<MVEntity>> call, Throwable t) {
            if (byIndex) {
                MainThreadBus.getInstance().post(MVPage.of(null, 1/*error*/, index));
            } else {
                MainThreadBus.getInstance().post(MVPageToken.of(null, 1/*error*/, query));
            }
        }
    }
}
