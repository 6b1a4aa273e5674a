/*
 * Binds a list of chronic-disease records to rows of a ListView, reusing one row layout for every
 * record. getView inflates a new row or recycles an old one, keeps the row's child views in a
 * ViewHolder stored as the row's tag, and initializeViews fills those views from the record at
 * that position. Each record's comma-separated report-type codes become small coloured text badges
 * built by GetVp. GetVp shares the dangerCount field with initializeViews so that a row shows at
 * most one "危" badge. Taps on the row's view button go to the DataControlDelegate registered
 * through setDataControlDelegate, and flag_from chooses which of two status labels is shown.
 */
package com.veltania.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.ChronicListResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 慢病列表-Adpater
 */
public class ChronicListItemallAdapter extends BaseAdapter {

    //数据集合
    private List<ChronicListResponse> objects = new ArrayList<ChronicListResponse>();
    //上下文对象
    private Context context;
    //布局加载对象
    private LayoutInflater layoutInflater;
    //来源标识
    private String flag_from = "";

    //每条记录中"危"标签只显示一次
    private int dangerCount = 0;

    //代理
    private DataControlDelegate mDelegate;

    /**
     * Keeps the empty list created at the field, so getCount returns 0; flag_from stays "", so any
     * row shown would use the qianyue label.
     */
    public ChronicListItemallAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Holds a reference to the caller's list, not a copy, so items the caller adds show up after
     * notifyDataSetChanged.
     */
    public ChronicListItemallAdapter(List<ChronicListResponse> objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * flag_from is compared with "dmList" in initializeViews; any other value, including null,
     * gives the qianyue layout.
     */
    public ChronicListItemallAdapter(List<ChronicListResponse> objects, Context context, String flag_from) {
        this.objects = objects;
        this.context = context;
        this.flag_from = flag_from;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public ChronicListResponse getItem(int position) {
        // Reads straight from the list, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when items are inserted or removed ahead of a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and given a ViewHolder; a recycled convertView already
        // carries its holder in the tag, so the findViewById lookups run once per row view.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.contracted_resident_itemall, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // A recycled view still shows the previous record, so binding runs on every call to
        // overwrite it with the record at this position.
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(final ChronicListResponse object, ViewHolder holder) {//实例化组件，赋值
        //设置姓名
        holder.name.setText(Global.getInstance().Turnnulls(object.getName()));
        //设置性别
        holder.sex.setText(Global.getInstance().Turnnulls(object.getSex()));
        //设置年龄
        holder.age.setText(Global.getInstance().Turnnulls(object.getAge()));

        //最近一次外访
        holder.lastInfo.setVisibility(View.VISIBLE);
        //最近一次外访时间
        holder.lastTime.setText(Global.getInstance().TurnDate(object.getLastVisitsDate()));
        //最近一次外访详情
        holder.lastVisit.setText(Global.getInstance().Turnnull(object.getLastVisitsDetail()));

        //管理view 放图标
        holder.ll_point.removeAllViews();
        // The badges were cleared just above, so a row whose code list is null ends up with no
        // badges at all.
        if (object.getRptTypeListLong() != null) {
            //非空判断
            dangerCount = 0;
            // For example "0101,0203,0207" gives three codes: the first draws a "高" badge, the
            // second the single "危" badge, and the third an empty badge. split drops trailing
            // empty strings, so "0101," yields one code.
            String[] mm = object.getRptTypeListLong().split(",");//用split()多种疾病分割形成数组
            for (int k = 0; k < mm.length; k++) {
                GetVp(mm[k], holder);
            }
        }

        //查看按钮
        holder.lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delegate is read at click time, so a delegate set after binding still
                // receives the click; with none set, the tap does nothing.
                if (object != null && mDelegate != null) {
                    mDelegate.LookDetail(object);
                }
            }
        });

        // Both branches set the visibility of both labels, so a recycled row always matches the
        // current flag_from.
        if (flag_from != null && flag_from.equals("dmList")) {
            //管理时间
            holder.expireDate.setText(Global.getInstance().TurnDate(object.getManageTime()));
            holder.guanli.setVisibility(View.VISIBLE);
            holder.qianyue.setVisibility(View.GONE);
        } else {
            holder.guanli.setVisibility(View.GONE);
            holder.qianyue.setVisibility(View.VISIBLE);
        }
    }

    //服务包图标处理
    private int ServicePackage(String type) {
        // Maps the codes "11", "1" and "12" to their drawables, and any other code falls back to
        // the "11" drawable; a null type throws NullPointerException from the string switch.
        int icon;
        switch (type) {
            case "11":
                icon = R.drawable.tiyanbao;
                break;
            case "1":
                icon = R.drawable.jiankangbao;
                break;
            case "12":
                icon = R.drawable.gexingbao;
                break;
            default:
                icon = R.drawable.tiyanbao;
                break;
        }
        return icon;
    }

    /**
     * Adds one badge to holder.ll_point for a single code: a TextView with white text, pixel
     * padding and margins, and a label and background chosen by the code. Unrecognised codes still
     * add a view, so the badge count always equals the number of codes passed in.
     */
    private void GetVp(String lable, ViewHolder holder) {
        //设置小圆点样式
        TextView temp = new TextView(context);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        avatarParams.setMargins(4, 0, 4, 0);
        //设置背景
        switch (lable) {
            case "0101":
                temp.setText("高");
                temp.setBackgroundResource(R.drawable.resident_item_lao);
                break;
            case "0102":
                temp.setText("糖");
                temp.setBackgroundResource(R.drawable.resident_item_yun);
                break;
            case "0103":
                temp.setText("脑");
                temp.setBackgroundResource(R.drawable.resident_item_du);
                break;
            case "0104":
                temp.setText("冠");
                temp.setBackgroundResource(R.drawable.resident_item_can);
                break;
            case "0105":
                temp.setText("肿");
                temp.setBackgroundResource(R.drawable.resident_item_tong);
                break;
            case "0106":
                temp.setText("精");
                temp.setBackgroundResource(R.drawable.resident_item_jing);
                break;
            case "0107":
                temp.setText("脂");
                temp.setBackgroundResource(R.drawable.resident_item_kun);
                break;
            case "0108":
                temp.setText("慢");
                temp.setBackgroundResource(R.drawable.resident_item_man);
                break;
            case "0301":
                temp.setText("传");
                temp.setBackgroundResource(R.drawable.resident_item_chuan);
                break;
            case "0302":
                temp.setText("肺");
                temp.setBackgroundResource(R.drawable.resident_item_fei);
                break;
            case "0901":
                temp.setText("伤");
                temp.setBackgroundResource(R.drawable.resident_item_shang);
                break;
            default://02开头的统一显示一个"危"
                // Only the first code in a row that begins with "02" gets the "危" badge and bumps
                // dangerCount; every later "02" code and every unrecognised code gets an empty
                // label with no background.
                if (lable.startsWith("02")&&dangerCount == 0) {
                    temp.setText("危");
                    temp.setBackgroundResource(R.drawable.resident_item_wei);
                    ++dangerCount;
                }else
                {
                    temp.setText("");
                }
                break;
        }
        temp.setTextColor(Color.WHITE);
        temp.setPadding(7, 2, 7, 2);
        temp.setLayoutParams(avatarParams);
        // Badges stack in ll_point in the order their codes appear in the string.
        holder.ll_point.addView(temp);
    }

    // 控制器和View之间的代理
    public interface DataControlDelegate {

        /* 查看详情*/
        void LookDetail(ChronicListResponse beans);

    }

    public void setDataControlDelegate(DataControlDelegate mDelegate) {
        // Stored as a single listener: a later call replaces the earlier one, and passing null
        // stops click forwarding.
        this.mDelegate = mDelegate;
    }

    /**
     * Caches the row's child views; the constructor runs each findViewById once when the row is
     * first inflated, and the holder then travels with the view as its tag.
     */
    protected class ViewHolder {
        private ImageView residentImg;//头像
        private TextView name;//名字
        private TextView sex;//性别
        private TextView age;//年龄
        private ImageView packageType;//服务包类型
        private TextView expireDate;//剩余到期时间
        private TextView remainingDays;//剩余天数
        private TextView lookBtn;//查看按钮
        private LinearLayout lastInfo;//最近一次外访
        private TextView lastTime;//最近一次外访时间
        private TextView lastVisit;//最近一次外访详情
        private LinearLayout remaining_days_ll;
        private LinearLayout ll_point;
        private TextView qianyue;
        private TextView guanli;

        public ViewHolder(View view) {
            residentImg = (ImageView) view.findViewById(R.id.resident_img);
            name = (TextView) view.findViewById(R.id.name);
            sex = (TextView) view.findViewById(R.id.sex);
            age = (TextView) view.findViewById(R.id.age);
            packageType = (ImageView) view.findViewById(R.id.package_type);
            expireDate = (TextView) view.findViewById(R.id.expire_date);
            remainingDays = (TextView) view.findViewById(R.id.remaining_days);
            lookBtn = (TextView) view.findViewById(R.id.look_btn);
            lastInfo = (LinearLayout) view.findViewById(R.id.last_info);
            lastTime = (TextView) view.findViewById(R.id.last_time);
            lastVisit = (TextView) view.findViewById(R.id.last_visit);
            remaining_days_ll = (LinearLayout) view.findViewById(R.id.remaining_days_ll);
            ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
            guanli = (TextView) view.findViewById(R.id.guanli);
            qianyue = (TextView) view.findViewById(R.id.qianyue);
        }
    }
}
