/*
 * Declares the Retrofit calls to the YouTube Data API v3: items of one playlist, keyword search,
 * and video details, where mvDetail takes its ids as one comma-separated string. The key, part and
 * page size are fixed in each path. The paging token goes in as a query value, which Retrofit
 * leaves out of the URL when it is null.
 */
package com.lordeno.pubg.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.lordeno.pubg.model.MVEntity;
import com.lordeno.pubg.model.MVResponse;
import com.lordeno.pubg.model.MVSearchEntity;

public interface MvApi {

    /**
     * 视频列表
     */
    @GET("youtube/v3/playlistItems?key=YOUR_API_KEY" +
            "&part=snippet,contentDetails" +
            "&order=date" +
            "&maxResults=20" +
            "&type=playlist")
    Call<MVResponse<MVEntity>> mvRankList(
            @Query("playlistId") String playlistId,
            @Query("pageToken") String pageToken
    );

    /**
     * 视频搜索
     */
    @GET("youtube/v3/search?key=YOUR_API_KEY" +
            "&part=snippet" +
            "&maxResults=20")
    Call<MVResponse<MVSearchEntity>> mvSearch(
            @Query("q") String keyword,
            @Query("pageToken") String pageToken
    );

    /**
     * 视频详情
     */
    @GET("youtube/v3/videos?key=YOUR_API_KEY" +
            "&part=snippet,contentDetails")
    Call<MVResponse<MVEntity>> mvDetail(
            @Query("id") String videoId
    );

}
