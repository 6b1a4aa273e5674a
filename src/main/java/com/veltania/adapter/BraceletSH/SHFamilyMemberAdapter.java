/*
 * Lists family members from a FamilyResponse list, with each row showing a name, a phone number
 * and a checkbox that both reflects and toggles the member's bracelet state. getView first binds
 * the state with the checked-change listener removed, so binding itself fires no callback. It then
 * attaches a listener that relabels the box and reports the change to the DataControlDelegate as
 * Used or NoUsed. The delegate must be set through setDataControlDelegate; while it is null,
 * toggling only flips the box and leaves the label unchanged.
 */
package com.veltania.adapter.BraceletSH;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.Entity.FamilyResponse;
import com.veltania.activity.R;
import com.veltania.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class SHFamilyMemberAdapter extends BaseAdapter {
    /**
     * Row types from getItemViewType: positions inside the list are TYPE_USER, and any position at
     * or beyond its size is TYPE_ADD.
     */
    private static final int TYPE_USER = 0;
    private static final int TYPE_ADD = 1;
    private Context context;
    private List<FamilyResponse> family;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Static and written only by LoadOptions, so every instance of this adapter shares whichever
     * options were built last.
     */
    private static DisplayImageOptions options;
    /**
     * Static, so its record of already-faded URIs is shared by all instances.
     */
    private static ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private DataControlDelegate mDelegate;

    /**
     * Receives checkbox toggles: Used when a member's box becomes checked, NoUsed when it is
     * cleared.
     */
    public interface DataControlDelegate {
        void NoUsed(FamilyResponse familyResponse);

        void Used(FamilyResponse familyResponse);
    }

    public SHFamilyMemberAdapter(Context context, List<FamilyResponse> family) {
        this.context = context;
        this.family = family;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return family.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other adapters here, this returns the FamilyResponse itself.
        return family.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            // Always inflates this fixed layout, whatever type getItemViewType reports.
            convertView = mInflater.inflate(R.layout.sh_qinqing_list_item, null);
            mViewHolder = new ViewHolder();
            mViewHolder.name = (TextView) convertView
                        .findViewById(R.id.qinqing_name);
            mViewHolder.phone = (TextView) convertView
                        .findViewById(R.id.qinqing_phone);
            mViewHolder.isUsed = (CheckBox) convertView.findViewById(R.id.is_used);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

            // A member with a null name or phone shows an empty text.
            mViewHolder.name.setText(family.get(position).getName() != null ? family.get(position).getName().toString() : "");
            mViewHolder.phone.setText(family.get(position).getPhone() != null ? family.get(position).getPhone().toString() : "");
            // a recycled row still carries the listener of its previous position
            mViewHolder.isUsed.setOnCheckedChangeListener(null);
            // "Y" checks the box and "N" clears it. Any other value, including null, also clears
            // it and shows a no-state text.
            if (family.get(position).getBracelet() != null && family.get(position).getBracelet().equals("Y")) {
                mViewHolder.isUsed.setChecked(true);
                mViewHolder.isUsed.setText("启用");
            } else if (family.get(position).getBracelet() != null && family.get(position).getBracelet().equals("N")) {
                mViewHolder.isUsed.setChecked(false);
                mViewHolder.isUsed.setText("停用");
            } else {
                mViewHolder.isUsed.setChecked(false);
                mViewHolder.isUsed.setText("无状态");
            }
            // The listener captures this bind's position, so a toggle reports the member currently
            // shown in the row.
            mViewHolder.isUsed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking, or checking while no delegate is set, falls to the else-if,
                    // which also needs a delegate. With no delegate, neither the label nor any
                    // callback changes.
                    if (isChecked && mDelegate != null) {
                        buttonView.setText("启用");
                        mDelegate.Used(family.get(position));
                    } else if(mDelegate != null) {
                        buttonView.setText("停用");
                        // Clearing a box reports NoUsed even for a member that was bound in the
                        // no-state case.
                        mDelegate.NoUsed(family.get(position));
                    }
                }
            });

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions passed by the list stay below getCount, so in practice every row is TYPE_USER.
        return position < family.size() ? TYPE_USER : TYPE_ADD;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, FamilyResponse response, int location);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setDataControlDelegate(DataControlDelegate delegate) {
        this.mDelegate = delegate;
    }

    /**
     * Subtracts the first four characters of birthday, read as a year, from the current year and
     * ignores month and day. A null birthday gives "--岁".
     */
    private static String getAge(String birthday) {
        String age = "--岁";
        if (birthday != null) {
            // A birthday shorter than four characters makes substring throw
            // StringIndexOutOfBoundsException.
            String da_str = birthday.substring(0, 4);
            String now_str = new SimpleDateFormat("yyyy").format(new Date(System
                    .currentTimeMillis()));
            // A prefix that is not all digits makes valueOf throw NumberFormatException.
            int b = Integer.valueOf(da_str);
            int c = Integer.valueOf(now_str);
            age = String.valueOf(c - b) + "岁";
        }

        return age;
    }

    static class ViewHolder {
        public TextView name;
        public TextView phone;
        public CheckBox isUsed;
    }

    /**
     * Builds options that cache in memory and on disk, show head_s for an empty URI and draw
     * images through CircleBitmapDisplayer. Because it writes the static field, it affects every
     * instance.
     */
    private void LoadOptions() {
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).showImageForEmptyUri(R.drawable.head_s)
                .displayer(new CircleBitmapDisplayer()).build();
    }

    /**
     * Fades an image in over 500 ms the first time its URI finishes loading. The URI list is
     * static and synchronized, so later loads of the same URI, from any instance or thread, appear
     * without the fade.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A load that yields no bitmap is neither animated nor recorded, so a later successful
            // load of that URI still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // contains walks the linked list, so each check grows with the number of distinct
                // URIs shown.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
