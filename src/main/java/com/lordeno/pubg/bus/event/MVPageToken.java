package com.lordeno.pubg.bus.event;

import com.lordeno.pubg.model.MVEntity;

import java.util.List;

public final class MVPageToken {
  public List<MVEntity> entities;
  public int page;
  public String pageToken;

  private MVPageToken(List<MVEntity> entities, int page, String pageToken) {
    this.entities = entities;
    this.page = page;
    this.pageToken = pageToken;
  }

  /**
   * Stores the list and token as passed, with no copy and no null check.
   */
  public static MVPageToken of(List<MVEntity> entities, int page, String pageToken) {
    return new MVPageToken(entities, page, pageToken);
  }
}
