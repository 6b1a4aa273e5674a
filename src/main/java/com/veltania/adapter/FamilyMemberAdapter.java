/*
 * Shows family members in a RecyclerView as cards, followed by one extra "add" card while there
 * are fewer than eight members. getItemCount decides whether the extra slot exists, and
 * getItemViewType maps the position past the end of the list to the add type. onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder fills member cards and wires clicks to
 * the optional listeners set through the two setters. Each member card gets a relation label and
 * icon, the name, an age computed from the birthday year, and an insurance status line.
 */
package com.veltania.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class FamilyMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference; getItemCount, getItemViewType and onBindViewHolder read its current
     * contents on every call.
     */
    private List<FamilyResponse> family;
    /**
     * Static, so it is shared by all instances; LoadOptions rebuilds it each time a view holder is
     * created.
     */
    private static DisplayImageOptions options;
    private Context context;
    private static final int TYPE_USER = 0;
    private static final int TYPE_ADD = 1;

    private OnItemClickListener mOnItemClickListener;
    private OnAddClickListener mOnAddClickListener;
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    private static ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public FamilyMemberAdapter(Context context, List<FamilyResponse> family) {
        this.context = context;
        this.family = family;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are members, and the position equal to size is the add card. With
        // three members, position 3 returns TYPE_ADD.
        return position < family.size() ? TYPE_USER : TYPE_ADD;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LoadOptions();
        if (viewType == TYPE_USER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_member_item, parent, false);
            return new ViewHolder0(v);
        } else if (viewType == TYPE_ADD) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_member_item1, parent, false);
            return new ViewHolder1(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        if (holder1 instanceof ViewHolder0) {
            ViewHolder0 holder = (ViewHolder0) holder1;
            final FamilyResponse member = family.get(position);
            holder.setData(member);
            // A fresh click listener is set on every bind, so the captured member and position
            // match the data now shown in the reused holder.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still takes effect, and a null one makes the click do nothing.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, member, position);
                    }
                }
            });
        } else if (holder1 instanceof ViewHolder1) {
            ViewHolder1 holder = (ViewHolder1) holder1;
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddClickListener != null) {
                        mOnAddClickListener.onAddClick(v);
                    }
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, FamilyResponse member, int position);
    }

    public interface OnAddClickListener {
        void onAddClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        mOnAddClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With fewer than eight members, one extra slot is reported for the add card; for example,
        // 5 members give 6 items. At 8 or more the count equals the list size and no add card
        // appears.
        if (family.size() < 8) {
            return family.size() + 1;
        }
        return family.size();

    }


    static class ViewHolder0 extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView iv_portrait;
        public TextView tv_status, tv_label, tv_realname, tv_age;

        public ViewHolder0(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.cardView);
            iv_portrait = (ImageView) v.findViewById(R.id.iv_portrait);
            tv_status = (TextView) v.findViewById(R.id.tv_status);
            tv_label = (TextView) v.findViewById(R.id.tv_label);
            tv_realname = (TextView) v.findViewById(R.id.tv_realname);
            tv_age = (TextView) v.findViewById(R.id.tv_age);

        }

        public void setData(FamilyResponse member) {
            // A null or empty relation type is treated as the account holder. The codes "1" to "4"
            // each pick an icon and a label. Any other code leaves the label and icon from this
            // holder's previous bind.
            if (member.getRelation_type() == null || "".equals(member.getRelation_type())) {
                tv_label.setText("本人");
                iv_portrait.setImageResource(R.drawable.others);
            } else if (member.getRelation_type().equals("1")) {
                iv_portrait.setImageResource(R.drawable.parents);
                tv_label.setText("父母");
            } else if (member.getRelation_type().equals("2")) {
                iv_portrait.setImageResource(R.drawable.child);
                tv_label.setText("子女");
            } else if (member.getRelation_type().equals("3")) {
                iv_portrait.setImageResource(R.drawable.others);
                tv_label.setText("其他");
            } else if (member.getRelation_type().equals("4")) {
                iv_portrait.setImageResource(R.drawable.parents);
                tv_label.setText("夫妻");
            }
            tv_realname.setText(member.getName());
            tv_age.setText(getAge(member.getBrithday()));
            // Only the exact value "Y" counts as verified; null or anything else shows the
            // unverified text.
            if (member.getBand_flag() != null && member.getBand_flag().equals("Y")) {
                tv_status.setText("医保已认证");
            } else {
                tv_status.setText("医保未认证");
            }
        }
    }

    static class ViewHolder1 extends RecyclerView.ViewHolder {
        public CardView cardView;

        public ViewHolder1(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.cardView);

        }

    }

    /**
     * Age is the current year minus the first four characters of the birthday read as a year, so
     * it counts whole calendar years and ignores month and day. A null birthday, or one of four
     * characters or fewer, gives the "--岁" placeholder.
     */
    private static String getAge(String brithday) {
        if (brithday != null && brithday.length() > 4) {
            String mBirthDay = brithday.substring(0, 4);
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy");    //设置日期格式
            String nowTime = sdf.format(new Date(System.currentTimeMillis()));    //当前时间
            int age = Integer.valueOf(nowTime) - Integer.valueOf(mBirthDay);
            return age + "岁";
        } else {
            return "--岁";
        }
    }

    private void LoadOptions() {
        // Images are cached in memory and on disc, an empty URI shows the head_s drawable, and
        // loaded bitmaps are drawn through CircleBitmapDisplayer.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.head_s)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * A static, synchronized list of URIs that have already faded in, shared by every listener
         * instance. Nothing removes entries, so it grows with each distinct URI.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first successful load of a given URI fades in over 500 ms; later loads
                // of the same URI appear without the animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
