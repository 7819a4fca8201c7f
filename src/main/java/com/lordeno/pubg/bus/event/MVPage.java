/*
 * Carries one page of MV entities, a status code and a playlist index, built only through the of
 * factory; the list reference is stored as passed, without a copy.
 */
package com.lordeno.pubg.bus.event;

import com.lordeno.pubg.model.MVEntity;

import java.util.List;

/**
 * Event with one page of MV entities.
 */
public final class MVPage {
  public List<MVEntity> entities;
  public int status;
  private int playlistIndex;

  private MVPage(List<MVEntity> entities, int status, int playlistIndex) {
    this.entities = entities;
    this.status = status;
    this.playlistIndex = playlistIndex;
  }

  public static MVPage of(List<MVEntity> entities, int status, int playlistIndex) {
    return new MVPage(entities, status, playlistIndex);
  }
}
