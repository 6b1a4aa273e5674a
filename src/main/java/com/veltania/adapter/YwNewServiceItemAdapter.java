/*
 * Shows service entries in a RecyclerView, each with a name, an icon and an add/delete badge.
 * Binding picks the badge drawable from the entry's selected flag, shows the badge only while edit
 * mode is on, and loads the icon from the entry's URL through Glide or, failing that, maps the
 * name to a bundled drawable. Badge taps pass the entry to the DataControlDelegate, and row taps
 * pass the position to the OnItemClickListener. setIsEdit rebinds every row so the badge
 * visibility follows the flag.
 */
package com.veltania.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veltania.Entity.YwServiceModel;
import com.veltania.activity.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class YwNewServiceItemAdapter extends RecyclerView.Adapter<YwNewServiceItemAdapter.ViewHolder> {

    /**
     * Starts empty, so the one-argument constructor yields an adapter that shows no rows.
     */
    private List<YwServiceModel> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;


    private boolean isEdit = false;//是否为编辑模式

    public YwNewServiceItemAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, so changes to it appear only after the RecyclerView is
     * notified and rebinds.
     */
    public YwNewServiceItemAdapter(List<YwServiceModel> objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.yw_new_service_item,null,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Declared final so the badge click listener below can capture the entry bound at this
        // position.
        final YwServiceModel object = objects.get(position);
        holder.tabName.setText(object.getTabName());

        // The selected flag only chooses between the delete and add badge images. Whether the
        // badge shows at all depends on isEdit below.
        if(object.isSelect()){
            holder.tabEdit.setImageResource(R.drawable.fw_function_delete);
        }else{
            holder.tabEdit.setImageResource(R.drawable.fw_function_add);
        }

        // Because the badge is hidden outside edit mode, its click listener can only be reached
        // while editing.
        if(isEdit){
            holder.tabEdit.setVisibility(View.VISIBLE);
        }else{
            holder.tabEdit.setVisibility(View.GONE);
        }

        // A null or empty icon URL falls back to the name-based drawable. For example, an entry
        // named 蓝卡 with an empty icon gets fw_lk.
        if(object.getTabIcon() != null && !object.getTabIcon().equals("")){
            Glide.with(context).load(object.getTabIcon()).into(holder.tabImg);
        }else{
            holder.tabImg.setImageResource(getImg(object.getTabName()));
        }

        holder.tabEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Badge taps made before setDataControlDelegate is called do nothing.
                if(object != null && mDelegate != null){
                    mDelegate.LookDetail(object);
                }
            }
        });

        // The listener is checked at bind time, so rows bound before setOnItemClickListener get no
        // row click until they are bound again. The position passed on is the one captured at that
        // bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    public void setIsEdit(boolean isEdit){
        // notifyDataSetChanged rebinds every visible row, which reapplies the badge visibility
        // from the new flag.
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    private DataControlDelegate mDelegate;
    public void setDataControlDelegate(DataControlDelegate delegate){
        mDelegate = delegate;
    }
    public interface DataControlDelegate {
        void LookDetail(YwServiceModel object);
    }

    /**
     * Matches the exact service name against a fixed set of strings. Any name not listed ends in
     * the default branch and gets fw_more. For example, 预约接种 and 金苗宝 both map to fw_jmb.
     */
    private int getImg(String name){
        int img = R.drawable.fw_jmb;
        // Switching on a null String throws NullPointerException, so an entry with a null name and
        // no icon URL fails here.
        switch (name){
            case "智能导诊":
                img = R.drawable.fw_zndz;
                break;
            case "义乌运动银行":
                img = R.drawable.fw_ywydyh;
                break;
            case "移动医保支付":
                img = R.drawable.fw_ydybzf;
                break;
            case "电子健康证":
                img = R.drawable.fw_dzjkz;
                break;
            case "自助分诊":
                img = R.drawable.fw_zzfz;
                break;
            case "蓝卡":
                img = R.drawable.fw_lk;
                break;
            case "健康档案":
                img = R.drawable.fw_jkda;
                break;
            case "先诊疗后付费":
                img = R.drawable.fw_xzlhff;
                break;
            case "金苗宝":
                img = R.drawable.fw_jmb;
                break;
            case "普通体检":
                img = R.drawable.fw_pttj;
                break;
            case "候诊查询":
                img = R.drawable.fw_hzcx;
                break;
            case "住院查询":
                img = R.drawable.fw_zycx;
                break;
            case "在线缴费":
                img = R.drawable.fw_zxjf;
                break;
            case "查报告单":
                img = R.drawable.fw_cbgd;
                break;
            case "快速问医生":
                img = R.drawable.fw_kswys;
                break;
            case "预约挂号":
                img = R.drawable.fw_yygh;
                break;
            case "家医签约":
                img = R.drawable.fw_jyqy;
                break;
            case "电子健康卡":
                img = R.drawable.fw_dzjkk;
                break;
            case "预约接种":
                img = R.drawable.fw_jmb;
                break;
            case "健康小屋":
                img = R.drawable.fw_jkxw;
                break;
            case "影像调阅":
                img = R.drawable.fw_yxdy;
                break;
            case "控糖卫士":
                img = R.drawable.fw_txfw;
                break;
            case "智能手环":
                img = R.drawable.fw_sh;
                break;
            case "治未病":
                img = R.drawable.fw_wzb;
                break;
            case "床位查询":
                img = R.drawable.fw_bccx;
                break;
            case "医后付":
                img = R.drawable.fw_yhf;
                break;
            default:
                img = R.drawable.fw_more;
                break;
        }
        return img;
    }

    /**
     * Looks up the three child views once per inflated row, so rebinding reuses them without
     * searching the layout again.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView tabImg;
        private TextView tabName;
        private ImageView tabEdit;

        public ViewHolder(View view) {
            super(view);

            tabImg = (ImageView)view.findViewById(R.id.tabImg);
            tabName = (TextView)view.findViewById(R.id.tabName);
            tabEdit = (ImageView)view.findViewById(R.id.tabEdit);
        }

    }

    private OnItemClickListener mOnItemClickListener ;
    /**
     * Must be called before rows are bound for row taps to reach it. Rows already on screen pick
     * it up only when rebound, for example after setIsEdit.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private Bitmap getBitmapFromURL(String urlString)
    {
        Bitmap bm = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream is = connection.getInputStream();
            bm = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }
}
