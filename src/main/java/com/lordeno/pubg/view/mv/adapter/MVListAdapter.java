/*
 * Feeds a RecyclerView a mixed list: getItemViewType maps each position to 0 for an MVEntity and 1
 * for anything else, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder hands the item to that holder's bind. The list grows only through addItems or
 * the public items field.
 */
package com.lordeno.pubg.view.mv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordeno.pubg.R;
import com.lordeno.pubg.model.MVEntity;
import com.lordeno.pubg.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class MVListAdapter extends RecyclerView.Adapter {

    public List<Object> items = new ArrayList<>();
    private LayoutInflater inflater;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        BaseViewHolder viewHolder;

        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.item_music_mv, parent, false);
                viewHolder = new MVItemViewHolder(view);
                break;
            }
            case 1: {
                View view = inflater.inflate(R.layout.item_mv_ad, parent, false);
                viewHolder = new AdViewHolder(view);
                break;
            }
            default:
                // Reached only if a type other than 0 or 1 arrives, since getItemViewType returns
                // just those two.
                throw new IllegalArgumentException("Invalid view type:" + viewType);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        Object itemData = items.get(position);
        baseViewHolder.bind(itemData);
    }

    public final void addItems(List<Object> newItems) {
        // No notify call is made here, so the caller must notify the adapter for the RecyclerView
        // to show the appended rows.
        items.addAll(newItems);
    }

    @Override
    public final int getItemViewType(int position) {
        Object itemData = items.get(position);

        if (itemData instanceof MVEntity) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
