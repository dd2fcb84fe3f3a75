/*
 * Shows each entry of a list of folder paths as a text row, using the list given at construction.
 * The first entry is labelled as a storage root by comparing it with the external storage
 * directory, and each later entry shows only its last path segment. Row taps go to the single
 * ClickListener set through setOnItemClickListener, which is expected to be installed before rows
 * can be tapped.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarex.filemanager.explorer.R;

import java.io.File;
import java.util.ArrayList;

public class HeaderListAdapter extends RecyclerView.Adapter<HeaderListAdapter.ViewHolder> {

    private ClickListener listener;
    Context context;
    /**
     * The constructor keeps the caller's list itself rather than a copy.
     */
    ArrayList<String>pathList = new ArrayList<>();


    public HeaderListAdapter(Context context, ArrayList<String> pathList) {
        this.context = context;
        this.pathList = pathList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Position 0 is read as a storage root. The external storage directory, compared without
        // case, is called Internal storage, and any other root is called Sd card.
        if (position ==0){
            if (pathList.get(position).equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                holder.txtStoragePath.setText("Internal storage");
            }else {
                holder.txtStoragePath.setText("Sd card");
            }
        }else {
            // Later rows show only the last segment, so a path ending in /DCIM/Camera shows
            // Camera.
            File file = new File(pathList.get(position));
            holder.txtStoragePath.setText(file.getName());

        }


    }

    @Override
    public int getItemCount() {
        return pathList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.txt_storage_path)
        AppCompatTextView txtStoragePath;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current adapter position, an index into pathList, which is -1
            // when the row has no position at that moment.
            listener.onItemClick(getAdapterPosition(),v);
        }
    }



    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

}
