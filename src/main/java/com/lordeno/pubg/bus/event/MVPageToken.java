package com.lordeno.pubg.bus.event;

import com.lordeno.pubg.model.MVEntity;

import java.util.List;

public final class MVPageToken {
  public List<MVEntity> entities;
  public int status;
  public String keyword;

  private MVPageToken(List<MVEntity> entities, int status, String keyword) {
    this.entities = entities;
    this.status = status;
    this.keyword = keyword;
  }

  /**
   * Stores the list and keyword as passed, with no copy and no null check.
   */
  public static MVPageToken of(List<MVEntity> entities, int status, String keyword) {
    return new MVPageToken(entities, status, keyword);
  }
}
