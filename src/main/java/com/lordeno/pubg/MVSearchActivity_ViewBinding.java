/*
 * Binds searchWindow by finding the required view in source, which throws if the view is missing
 * or of another type. Unbind clears the field and the target, so a second unbind throws.
 */
package com.lordeno.pubg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeno.pubg.view.mv.MVSearchWindow;

public class MVSearchActivity_ViewBinding<T extends MVSearchActivity> implements Unbinder {
  protected T target;

  public MVSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.searchWindow = Utils.findRequiredViewAsType(source, R.id.mv_search_window, "field 'searchWindow'", MVSearchWindow.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchWindow = null;

    this.target = null;
  }
}
