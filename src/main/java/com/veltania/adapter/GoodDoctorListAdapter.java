/*
 * Feeds a RecyclerView with doctor cards from a list of RegDoctorResponse, padded to an even item
 * count. When the record count is odd, getItemCount adds one position, getItemViewType marks it
 * TYPE_ADD, and onCreateViewHolder inflates the same card layout for it but hides it. Positions of
 * real records bind through ViewHolder0.setData, which fills the texts and asks the shared image
 * loader for the photo; each of those cards also gets a click handler that passes its record and
 * position to the registered OnItemClickListener. Display options and the first-fade listener are
 * static and shared by all instances.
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

import com.veltania.Common.Global;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.activity.R;
import com.veltania.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GoodDoctorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RegDoctorResponse regdoctorresponse, int position);
    }

    private static final int TYPE_USER = 0;//带图片
    /**
     * View type of the single hidden padding card at the end of an odd-sized list.
     */
    private static final int TYPE_ADD = 1;

    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    private static ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Rebuilt in onCreateViewHolder, which runs before any holder is bound, so setData always
     * finds it set.
     */
    private static DisplayImageOptions options;
    /**
     * Stays null until setOnItemClickListener is called; clicks are ignored until then.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * The caller's list, read directly by the count, type and bind methods.
     */
    private List<RegDoctorResponse> doctor;
    /**
     * Used only to inflate the padding card; real cards inflate from the parent's context.
     */
    private Context context;

    public GoodDoctorListAdapter(Context context, List<RegDoctorResponse> data ) {
        this.context = context;
        this.doctor = data;
    }

    @Override
    public int getItemViewType(int position) {
        //最后一项
        if (doctor.size() % 2 == 1 && position == doctor.size()) {
            return TYPE_ADD;
        }

        // Returns -1 only for a position at or past the size that is not the padding slot, which
        // getItemCount never reaches.
        return position < doctor.size() ? TYPE_USER : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rebuilds the shared options each time a holder is created, replacing the instance made
        // before.
        LoadOptions();

        if (viewType == TYPE_USER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.good_doc_item, parent, false);
            return new ViewHolder0(view);
        }
        else if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(context).inflate(R.layout.good_doc_item, parent, false);
            // INVISIBLE keeps the card's space in the layout while drawing nothing, so the padding
            // slot stays the size of a real card.
            view.setVisibility(View.INVISIBLE);

            return new ViewHolder1(view);
        }

        // Any other view type, such as -1, gets a null holder.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only real cards are bound; the padding holder keeps its hidden, empty state.
        if (holder instanceof ViewHolder0) {
            ViewHolder0 holder1 = (ViewHolder0) holder;
            if (doctor.size() > 0) {
                //获取当前项数据
                final RegDoctorResponse member = doctor.get(position);
                //设置数据
                holder1.setData(member);
                //设置item监听
                holder1.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            //被监听的视图，当前项数据，当前项位置
                            mOnItemClickListener.onItemClick(view, member, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Example counts: 0 records give 0 items, 4 give 4, and 5 give 6.
     */
    @Override
    public int getItemCount() {
        //数据条数为奇数时，多出的最后一项用来显示垫底图

        return doctor.size() % 2 ==1 ? doctor.size() + 1 : doctor.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //正常显示的item
    static class ViewHolder0 extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView doctor_photo_iv;
        public TextView name;
        public TextView department_name_tv;
        public TextView doc_title_tv;
        public TextView doc_hospital_name;
        public TextView doc_goodat_tv;
        /**
         * Looks up each child view once at creation; a view whose id is missing from the layout
         * stays null.
         */
        public ViewHolder0(View itemView) {
            super(itemView);
            cardView = (CardView)itemView.findViewById(R.id.cardView);
            doctor_photo_iv = (ImageView)itemView.findViewById(R.id.doctor_photo_iv);
            name = (TextView)itemView.findViewById(R.id.doctor_name_tv);
            department_name_tv = (TextView)itemView.findViewById(R.id.department_name_tv);
            doc_title_tv = (TextView)itemView.findViewById(R.id.doc_title_tv);
            doc_hospital_name = (TextView)itemView.findViewById(R.id.doc_hospital_name);
            doc_goodat_tv = (TextView)itemView.findViewById(R.id.doc_goodat_tv);

        }

        //设置显示的内容
        private void setData(RegDoctorResponse doctor) {
            // Rewrites all texts and the photo on every bind, so nothing from a previous doctor
            // remains. Each field passes through Global's Turnnull, and this title comes from
            // getDoctor_title.
            name.setText(Global.getInstance().Turnnull(doctor.getDoctor_name()));
            department_name_tv.setText(Global.getInstance().Turnnull(doctor.getDepartment_name()));
            doc_title_tv.setText(Global.getInstance().Turnnull(doctor.getDoctor_title()));
            doc_goodat_tv.setText("擅长：" + Global.getInstance().Turnnull(doctor.getDoctor_be_good_at()));
            doc_hospital_name.setText(Global.getInstance().Turnnull(doctor.getHospital_name()));

            // A null photo URL shows the empty-URI placeholder, so a recycled card does not keep
            // the previous drawable.
            if (doctor.getDoctor_photo() != null) {
                doctor_photo_iv.refreshDrawableState();
                imageLoader.displayImage(doctor.getDoctor_photo(), doctor_photo_iv, options, animateFirstListener);
            } else {
                imageLoader.displayImage(null, doctor_photo_iv, options, animateFirstListener);
            }
        }
    }

    //垫底
    static class ViewHolder1 extends RecyclerView.ViewHolder {
        public CardView cardView;
        /**
         * Only the card is looked up, because the padding holder never receives data.
         */
        public ViewHolder1(View itemView) {
            super(itemView);
            cardView = (CardView)itemView.findViewById(R.id.cardView);
        }

    }

    private void LoadOptions() {  //图片设置
        // Caches photos in memory and on disk, shows head_s for an empty or null URI, and draws
        // the bitmap through CircleBitmapDisplayer.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)//设置缓存在内存
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.head_s)//设置空图片等于错误
                .displayer(new CircleBitmapDisplayer())//设置圆角图片
                .build();//构建完成
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Shared by every adapter instance, so a URI fades in once for the lifetime of the class;
         * entries are never removed here.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Only a loaded bitmap triggers the 500 ms fade and records its URI; a null result
            // leaves the URI eligible to fade in later.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
