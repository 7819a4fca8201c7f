/*
 * Builds a Dialog with the LoadingDialog style and loading layout, and tints its progress bar's
 * indeterminate drawable with colorControlNormal using MULTIPLY. Nothing here shows or dismisses
 * it; the public dialog field is the handle for that.
 */
package com.lordeno.pubg.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;

import com.lordeno.pubg.R;

public final class LoadingDialog {
    public Dialog dialog;

    public LoadingDialog(Context context) {
        dialog = new  Dialog(context, R.style.LoadingDialog);
        dialog.setContentView(R.layout.layout_loading_dialog);
        ContentLoadingProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorControlNormal), PorterDuff.Mode.MULTIPLY);
    }
}
