/*
 * Hides every ad row it is bound to: the constructor looks up the row's image, title, subtitle,
 * action and ad-container views, and bind collapses the whole item view to zero size and GONE,
 * keeping the bound object only as the view's tag. MVListAdapter creates this holder for any item
 * that is not an MVEntity.
 */
package com.lordeno.pubg.view.mv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordeno.pubg.R;
import com.lordeno.pubg.view.BaseViewHolder;

public class AdViewHolder extends BaseViewHolder {
    private static final String TAG = AdViewHolder.class.getSimpleName();

    private ImageView imageView;

    private TextView titleView;

    private TextView subtitleView;

    private TextView actionView;

    private FrameLayout adContainer;

    public AdViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.news_item_title);
        subtitleView = itemView.findViewById(R.id.news_item_subtitle);
        actionView = itemView.findViewById(R.id.news_item_action);
        imageView = itemView.findViewById(R.id.news_item_img);
        adContainer = itemView.findViewById(R.id.news_listitem_ad_choose);
    }

    @Override
    public final void bind(final Object itemData) {
        //隐藏此条目ad
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // A freshly inflated row may have no layout params yet, so a zero-sized one is created
        // before width and height are forced to 0.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(0, 0);
        }
        itemView.setVisibility(View.GONE);
        layoutParams.height = 0;
        layoutParams.width = 0;
        itemView.setLayoutParams(layoutParams);

        itemView.setTag(itemData);
        itemView.getContext();
    }
}
