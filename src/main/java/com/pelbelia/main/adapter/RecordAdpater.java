/*
 * Lists BrowseBean items from RefreshAdapter's mList in item_supllay rows, each with a delete
 * button, and registers an ItemSlideHelper on the RecyclerView it is attached to with this adapter
 * as the helper's callback. findTargetView and getChildViewHolder rely on the mRecyclerView saved
 * in onAttachedToRecyclerView. Each bound row and its delete button carry the row position as a
 * tag. A row tap reads that tag to pick the item to report. A delete tap reads it to remove that
 * item and then tell the ActionListener.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.ItemSlideHelper;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.BrowseBean;

public class RecordAdpater extends RefreshAdapter<BrowseBean> implements ItemSlideHelper.Callback {

    private Context mContext;
    private LayoutInflater mInflater;
 /**
  * Shared by every delete button; the button's tag gives the position to remove.
  */
 private View.OnClickListener mDeleteClickListener;
 private View.OnClickListener mClickListener;
 /**
  * Optional; when set, it takes row taps ahead of the inherited OnItemClickListener and is told
  * about each deletion.
  */
 private ActionListener mActionListener;

    public RecordAdpater(Context context) {
        super(context);
        mContext = context;
        mInflater=LayoutInflater.from(context);
        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the row's bound position set in Vh.setData; the tap goes to the
                // ActionListener when one is set, else to the OnItemClickListener.
                int position = (int) v.getTag();
                if (mActionListener != null) mActionListener.onItemClick(mList.get(position));
                else if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(mList.get(position), position);
            }
        };
        mDeleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    int position = (int) object;
                    // The bean is read before removeItem, so the callback gets the deleted item
                    // and not the one that moves into its slot.
                    BrowseBean browseBean = mList.get(position);
                    removeItem(position);
                    if (mActionListener != null) mActionListener.onItemDelete(browseBean, position);
                }
            }
        };
    }

    @Override
    public boolean useLeftScroll() {
        return true;
    }

    @Override
    @NonNull
    public Vh onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Vh(mInflater.inflate(R.layout.item_supllay,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        ((Vh)vh).setData(mList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Saved for the slide helper callbacks below, which need the list to map touch points and
        // child views to holders.
        mRecyclerView = recyclerView;
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mContext, this));
    }

    @Override
    public void onLeftScroll(RecyclerView.ViewHolder targetVh) {

    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // Every holder gets the same range: 70 dp converted to pixels for the screen density.
        return DpUtil.dp2px(70);
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        // Returns null when the adapter has not been attached yet or no child view was given.
        return mRecyclerView != null && childView != null ? mRecyclerView.getChildViewHolder(childView) : null;
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }

    /**
     * Removes the item and animates its removal, then rebinds rows from position onward so their
     * tags hold current positions. With five items and position 1 deleted, four remain, and the
     * rows that showed items 2, 3 and 4 are rebound with tags 1, 2 and 3.
     */
    private void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mList.size());
    }

    class Vh extends RecyclerView.ViewHolder {
    ImageView botwseImg;
    TextView botwseName;
    TextView botwseCity;
    TextView borwseTime;
    TextView borwseDelete;

        public Vh(View itemView) {
            super(itemView);
            botwseImg=itemView.findViewById(R.id.image);
            botwseName=itemView.findViewById(R.id.title);
            botwseCity=itemView.findViewById(R.id.city);
            borwseTime=itemView.findViewById(R.id.time);
            borwseDelete=itemView.findViewById(R.id.btn_delete);
            // Listeners are attached once per holder; setData only changes the tags, so a recycled
            // holder reports its new position.
            borwseDelete.setOnClickListener(mDeleteClickListener);
            itemView.setOnClickListener(mClickListener);

        }

        void setData(BrowseBean bean,int position){
            itemView.setTag(position);
            borwseDelete.setTag(position);

            // The time field is filled from getNewspath, as in the other item_supllay adapters.
            ImgLoader.displayCircle(mContext,bean.getTitlepic(),botwseImg);
            botwseName.setText(bean.getTitle());
            botwseCity.setText(bean.getCity());
            borwseTime.setText(bean.getNewspath());
        }
    }
    /**
     * Callbacks to the hosting screen for a row tap and a finished delete; the delete call comes
     * after the item has left mList.
     */
    public interface ActionListener {
        void onItemClick(BrowseBean bean);

        void onItemDelete(BrowseBean bean, int position);
    }
    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }
}
