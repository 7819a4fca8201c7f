package com.lordeno.pubg.api;

import c.b.f;
import c.b.t;
import c.b_2;

import com.lordeno.pubg.model.MVEntity;
import com.lordeno.pubg.model.MVResponse;
import com.lordeno.pubg.model.MVSearchEntity;

/**
 * Requests to the YouTube Data API v3, each read as MVResponse. maxResults=20 matches pageSize in
 * VideoListLoader. mvDetail takes the comma-separated id list that the loader builds.
 */
public interface MvApi {

    /**
     * 视频列表
     */
    @f(a = "youtube/v3/playlistItems?key=YOUR_API_KEY" +
            "&part=snippet,contentDetails" +
            "&order=date" +
            "&maxResults=20" +
            "&type=playlist")
    b_2<MVResponse<MVEntity>> mvRankList(
            @t(a = "playlistId") String playlistId,
            @t(a = "pageToken") String pageToken
    );

    /**
     * 视频搜索
     */
    @f(a = "youtube/v3/search?key=YOUR_API_KEY" +
            "&part=snippet" +
            "&maxResults=20")
    b_2<MVResponse<MVSearchEntity>> mvSearch(
            @t(a = "q") String keyword,
            @t(a = "pageToken") String pageToken
    );

    /**
     * 视频详情
     */
    @f(a = "youtube/v3/videos?key=YOUR_API_KEY" +
            "&part=snippet,contentDetails")
    b_2<MVResponse<MVEntity>> mvDetail(
            @t(a = "id") String videoId
    );

}
