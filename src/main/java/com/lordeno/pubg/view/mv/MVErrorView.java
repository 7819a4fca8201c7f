/*
 * A LinearLayout that shows a failure message. One flag chooses between the network-error string
 * and the data-error string.
 */
package com.lordeno.pubg.view.mv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lordeno.pubg.R;
import com.lordeno.pubg.util.TextViewUtils;

public class MVErrorView extends LinearLayout {
    /**
     * Null until ButterKnife binds this view. Before that, setErrorText changes nothing, because
     * setText skips a null view.
     */
    @BindView(R.id.mv_search_error_text)
    TextView mvSearchErrorText;

    public MVErrorView(Context context) {
        super(context);
    }

    public MVErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MVErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true selects the network message and false selects the data message. The string is looked up
     * on every call, so it follows the current resources.
     */
    public void setErrorText(boolean isNetwork) {
        if (isNetwork) {
            TextViewUtils.setText(mvSearchErrorText, getResources().getString(R.string.mv_search_network_error));
        } else {
            TextViewUtils.setText(mvSearchErrorText, getResources().getString(R.string.mv_search_data_error));
        }
    }
}
