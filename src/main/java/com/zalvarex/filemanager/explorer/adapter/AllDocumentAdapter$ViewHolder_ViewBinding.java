/*
 * Connects a list row's eight views to the fields of AllDocumentAdapter.ViewHolder, looking each
 * up by id in the inflated row view when ViewHolder calls ButterKnife.bind.
 * AllDocumentAdapter.onBindViewHolder reads these fields, so they are all assigned before any bind
 * can reach them. unbind reverses the constructor: it nulls all eight fields and drops the holder,
 * and any later call throws.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class AllDocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllDocumentAdapter.ViewHolder target;

    @UiThread
    public AllDocumentAdapter$ViewHolder_ViewBinding(AllDocumentAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup fails at once with an exception naming the field when the layout lacks the
        // id or holds a different view type, instead of leaving a null for onBindViewHolder to
        // meet.
        viewHolder.ivFolder = Utils.findRequiredViewAsType(view, R.id.iv_folder, "field 'ivFolder'", AppCompatImageView.class);
        viewHolder.txtFolderName = Utils.findRequiredViewAsType(view, R.id.txt_folder_name, "field 'txtFolderName'", AppCompatTextView.class);
        viewHolder.ivCheck = Utils.findRequiredViewAsType(view, R.id.iv_check, "field 'ivCheck'", AppCompatImageView.class);
        viewHolder.txtDateTime = Utils.findRequiredViewAsType(view, R.id.txt_date_time, "field 'txtDateTime'", AppCompatTextView.class);
        viewHolder.txtFolderItem = Utils.findRequiredViewAsType(view, R.id.txt_folder_item, "field 'txtFolderItem'", AppCompatTextView.class);
        viewHolder.cardView = Utils.findRequiredViewAsType(view, R.id.card_view, "field 'cardView'", CardView.class);
        viewHolder.txtMimeType = Utils.findRequiredViewAsType(view, R.id.txt_mime_type, "field 'txtMimeType'", AppCompatTextView.class);
        viewHolder.ll_check = Utils.findRequiredViewAsType(view, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        AllDocumentAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Clearing target first sends any further unbind call to the throwing branch below.
            this.target = null;
            viewHolder.ivFolder = null;
            viewHolder.txtFolderName = null;
            viewHolder.ivCheck = null;
            viewHolder.txtDateTime = null;
            viewHolder.txtFolderItem = null;
            viewHolder.cardView = null;
            viewHolder.txtMimeType = null;
            viewHolder.ll_check = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
