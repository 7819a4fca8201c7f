package com.lordeno.pubg.bus.event;

import com.lordeno.pubg.model.MVEntity;

import java.util.List;

/**
 * Event with one page of MV entities.
 */
public final class MVPage {
  public List<MVEntity> entities;
  public int page;
  private int total;

  private MVPage(List<MVEntity> entities, int page, int total) {
    this.entities = entities;
    this.page = page;
    this.total = total;
  }

  /**
   * This is the only way to build one. The list and numbers are stored as passed, without copying
   * or range checks.
   */
  public static MVPage of(List<MVEntity> entities, int page, int total) {
    return new MVPage(entities, page, total);
  }
}
