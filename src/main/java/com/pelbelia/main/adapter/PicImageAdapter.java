package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbelia.common.bean.PictureBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.PictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The three picture slots of the publish form. An empty slot shows the phonebutton picture; a tap
 * on it asks PictureActivity to add a picture (-1), a tap on a filled slot to replace that one.
 */
public class PicImageAdapter extends RecyclerView.Adapter<PicImageAdapter.Vh> {

    /**
     * MainReleaseViewHolder reads exactly this many entries from getList().
     */
    private static final int MAX_COUNT = 3;

    private Context mContext;
    private LayoutInflater inflater;
    private List<PictureBean> mList;
    /**
     * The slot tapped last; a gallery result (insertItem) is written from here onward.
     */
    private int mCurPosition;

    public PicImageAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        for (int i = 0; i < MAX_COUNT; i++) {
            // All three slots exist from the start with a null file, so filling a slot sets its
            // file and never adds a row.
            mList.add(new PictureBean());
        }
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Vh(inflater.inflate(R.layout.item_pic_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh holder, int position) {
        holder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * A position below zero fills the first empty slot (nothing happens when all three are
     * filled); any other position replaces that slot.
     */
    public void updateItem(int position, File file) {
        if (position < 0) {
            // Slots are searched from the first, so pictures fill from left to right.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getFile() == null) {
                    mList.get(i).setFile(file);
                    notifyItemChanged(i);
                    return;
                }
            }
            // When all slots are filled, the file is dropped.
            return;
        }
        // A position past the last slot is ignored.
        if (position < mList.size()) {
            mList.get(position).setFile(file);
            notifyItemChanged(position);
        }
    }

    /**
     * Writes the gallery's paths into the slots from the one being replaced onward; paths past the
     * last slot are dropped.
     */
    public void insertItem(List<String> paths) {
        // A null list changes nothing.
        if (paths == null) return;
        for (int i = 0; i < paths.size(); i++) {
            // For example, with slot 1 tapped and three paths, slots 1 and 2 take the first two
            // paths and the third is dropped.
            int position = mCurPosition + i;
            if (position >= mList.size()) break;
            mList.get(position).setFile(new File(paths.get(i)));
        }
        // The whole list is refreshed because several slots may have changed.
        notifyDataSetChanged();
    }

    /**
     * True while no slot holds a picture.
     */
    public boolean isEmpty() {
        for (PictureBean bean : mList) {
            if (bean.getFile() != null) return false;
        }
        return true;
    }

    /**
     * All three slots in order, empty ones included (their file is null).
     */
    public List<PictureBean> getList() {
        // This is the live list, not a copy, so a change made through it shows only after a
        // notify.
        return mList;
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView img;

        public Vh(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.image);
        }

        /**
         * The click listener is replaced on each bind so it reads the slot's current state.
         */
        void setData(final PictureBean bean, final int position) {
            // An empty slot shows the phonebutton picture.
            if (bean.getFile() == null) {
                ImgLoader.display(mContext, R.mipmap.phonebutton, img);
            } else {
                ImgLoader.display(mContext, bean.getFile(), img);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The slot is recorded before chooseImage so that insertItem knows where to
                    // start, and mContext must be a PictureActivity or the cast throws
                    // ClassCastException.
                    mCurPosition = position;
                    ((PictureActivity) mContext).chooseImage(bean.getFile() == null ? -1 : position);
                }
            });
        }
    }
}
