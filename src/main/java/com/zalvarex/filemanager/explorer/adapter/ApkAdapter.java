/*
 * Shows APK entries in a RecyclerView, one row per ApkModel, with the app icon, name, modification
 * time and file size. onCreateViewHolder inflates the item_home row, and ViewHolder binds its
 * views through ButterKnife. onBindViewHolder then fills those views from the entry at that
 * position. Taps and long presses go back to the caller through the two listener interfaces, with
 * the holder's adapter position.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.data.ApkModel;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ApkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<ApkModel> apkList = new ArrayList<>();


    public ApkAdapter(Context cx, ArrayList<ApkModel> list) {
        context = cx;
        // Keeps the caller's list itself, not a copy, and every count and bind reads from that
        // same list.
        apkList = list;
    }

    /**
     * Each ApkAdapter instance holds its own two listeners, and the last setter call wins.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;

    public void setOnItemClickListener(ClickListener lst) {
        listener = lst;
    }

    public void setOnLongClickListener(LongClickListener longClickListener1) {
        longClickListener = longClickListener1;

    }


    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View view);
    }

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 1;


    @Override
    public int getItemViewType(int position) {


        // A null entry maps to TYPE_AD. onCreateViewHolder here handles only TYPE_ITEM, so a null
        // entry ends in its RuntimeException.
        if (apkList.get(position) == null)
            return TYPE_AD;
        else
            return TYPE_ITEM;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_ITEM:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
                viewHolder = new ViewHolder(v1);
                break;

            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {


        // Both catch blocks print and drop the exception. A failure part way through leaves the
        // remaining views of a recycled holder showing the previous row's values.
        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    ViewHolder holder = (ViewHolder) viewHolder;
                    try {
                        File file = new File(apkList.get(position).getPath());
                        Drawable drawable = apkList.get(position).getAppIcon();
                        Bitmap mutableBitmap;
                        // A drawable with no intrinsic size, such as a plain color, reports -1.
                        // Bitmap.createBitmap rejects sizes that are not positive, so a 1x1 bitmap
                        // is used instead. A 48x48 icon gives a 48x48 bitmap.
                        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                            mutableBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        } else {
                            mutableBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        }
                        Canvas canvas = new Canvas(mutableBitmap);
                        // A new drawable has empty bounds and would draw nothing, so its bounds
                        // are stretched over the whole bitmap.
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        Glide.with(context).load(mutableBitmap).into(holder.ivFolder);
                        holder.txtFolderName.setText(apkList.get(position).getApkName());
                        String formattedDate;
                        // File.lastModified returns 0 for a missing file, so such an entry shows
                        // the epoch instant in local time.
                        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                        formattedDate = df.format(file.lastModified());
                        // The radio icon appears only in selection mode, with a drawable that
                        // follows isSelected. Outside that mode it is GONE and takes no space.
                        if (apkList.get(position).isCheckboxVisible())
                        {
                            holder.ivCheck.setVisibility(View.VISIBLE);
                            if (apkList.get(position).isSelected())
                                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                            else holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));

                        }
                        else
                            holder.ivCheck.setVisibility(View.GONE);
                        holder.txtDateTime.setText(formattedDate);

                        String fileSize = Formatter.formatShortFileSize(context, file.length());
                        holder.txtFolderItem.setText(fileSize);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Divides the count by 1024. Above 1, it prints the quotient with two decimals and MB;
     * otherwise it prints the raw count with KB. For example, 2048 gives 2.00 MB and 512 gives
     * 512.00 KB. Exactly 1024 gives 1024.00 KB because the test is strictly greater.
     */
    public String size(int size) {
        String hrSize = null;
        Double m = size / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.00");
        if (m > 1) {
            hrSize = dec.format(m).concat(" MB");
        } else {
            hrSize = dec.format(size).concat(" KB");
        }
        return hrSize;
    }


    @Override
    public int getItemCount() {
        return apkList.size();


    }


    // Holder for the ad slot type; this adapter never creates it.
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.iv_folder)
        AppCompatImageView ivFolder;
        @BindView(R.id.txt_folder_name)
        AppCompatTextView txtFolderName;
        @BindView(R.id.iv_check)
        AppCompatImageView ivCheck;
        @BindView(R.id.txt_date_time)
        AppCompatTextView txtDateTime;
        @BindView(R.id.txt_folder_item)
        AppCompatTextView txtFolderItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {

            // The listener is called directly, so setOnItemClickListener must run before a row is
            // tapped. The position can be NO_POSITION (-1) while an adapter update is pending.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so no click fires after it. The long-click
            // listener must also be set beforehand.
            return true;
        }
    }

}
