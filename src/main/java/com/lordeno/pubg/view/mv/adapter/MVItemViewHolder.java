/*
 * Shows one music-video row: ButterKnife fills the three annotated views in the constructor, and
 * bind reads an MVEntity's content details and snippet to fill the duration, title and thumbnail,
 * then makes the row open MVDetailActivity for that entity. Any other object, null included,
 * returns at once, so the row keeps whatever text, image and click listener it had before.
 */
package com.lordeno.pubg.view.mv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lordeno.pubg.MVDetailActivity;
import com.lordeno.pubg.R;
import com.lordeno.pubg.model.ContentDetailsEntity;
import com.lordeno.pubg.model.MVEntity;
import com.lordeno.pubg.model.SnippetEntity;
import com.lordeno.pubg.model.ThumbnailsEntity;
import com.lordeno.pubg.model.ThumbnailsItemEntity;
import com.lordeno.pubg.util.TextViewUtils;
import com.lordeno.pubg.view.BaseViewHolder;

import org.joda.time.Period;

public class MVItemViewHolder extends BaseViewHolder {

    @BindView(R.id.mv_image)
    ImageView mvImage;

    @BindView(R.id.mv_title)
    TextView mvTitle;

    @BindView(R.id.mv_time)
    TextView mvTime;

    public MVItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public final void bind(Object itemData) {
        if (itemData == null || !(itemData instanceof MVEntity)) {
            return;
        }
        final MVEntity mv = (MVEntity) itemData;
        ContentDetailsEntity contentDetails = mv.getContentDetails();
        SnippetEntity snippet = mv.getSnippet();

        if (contentDetails != null) {
            // ISO 8601 时长转为 mm:ss
            String duration = contentDetails.getDuration();
            String durationText;
            if (duration == null) {
                durationText = "";
            } else {
                // Period.parse reads an ISO 8601 duration; for example "PT4M13S" gives 253
                // seconds, shown as 253/60 = 4 and 253%60 = 13, i.e. "04:13". Minutes are not
                // wrapped into hours, so "PT1H2M5S" (3725 s) becomes "62:05".
                long seconds = Period.parse(duration).toStandardSeconds().getSeconds();
                durationText = String.format("%02d:%02d", seconds / 60L, seconds % 60L);
            }
            TextViewUtils.setText(mvTime, durationText);
            // Visibility is set in both branches so a recycled row never keeps the previous
            // entity's time state.
            mvTime.setVisibility(View.VISIBLE);
        } else {
            mvTime.setVisibility(View.GONE);
        }

        if (snippet != null) {
            TextViewUtils.setText(mvTitle, snippet.getTitle());
            // 依次取第一张可用的缩略图
            ThumbnailsEntity thumbnails = snippet.getThumbnails();
            String thumbnailUrl = "";
            if (thumbnails != null) {
                // The first non-null thumbnail in the order default, maxres, standard, high,
                // medium wins; if all are null, or thumbnails itself is null, thumbnailUrl keeps
                // its initial value and is still passed to Glide.
                ThumbnailsItemEntity thumbnail = thumbnails.getDefaultX();
                if (thumbnail == null) {
                    thumbnail = thumbnails.getMaxres();
                }
                if (thumbnail == null) {
                    thumbnail = thumbnails.getStandard();
                }
                if (thumbnail == null) {
                    thumbnail = thumbnails.getHigh();
                }
                if (thumbnail == null) {
                    thumbnail = thumbnails.getMedium();
                }
                if (thumbnail != null) {
                    thumbnailUrl = thumbnail.getUrl();
                }
            }
            Glide.with(itemView.getContext())
                    .load(thumbnailUrl)
                    .asBitmap()
                    .centerCrop()
                    .dontAnimate()
                    .into(mvImage);
        }

        // A new listener is set on every MVEntity bind and captures the final mv, so a click opens
        // the entity the row was last bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MVDetailActivity.start(view.getContext(), mv);
            }
        });
    }
}
