/*
 * Binds a list of contracted residents to reusable ListView rows, recycling each row view with a
 * ViewHolder kept in its tag. For each resident, initializeViews fills in name, sex and age, a
 * contract-expiry line and a strip of group badges built from the comma-separated gpVip codes.
 * Depending on flag_from, it also shows a remaining or overdue day count and a new-contract
 * marker. flag_from is fixed at construction and selects "expire_1", "expire_2" or "jmqy"
 * behaviour. Taps on the row's button are handed to the DataControlDelegate set through
 * setDataControlDelegate.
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
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.activity.R;
import com.veltania.tools.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 已签约居民-Adpater
 */
public class ContractedResidentItemallAdapter extends BaseAdapter {

    //数据集合
    private List<ResidentInfoResponse> objects = new ArrayList<ResidentInfoResponse>();

    //上下文对象
    private Context context;

    //布局加载对象
    private LayoutInflater layoutInflater;

    //代理
    private DataControlDelegate mDelegate;

    /**
     * Stays null unless the three-argument constructor is used; every comparison checks for null
     * first, so null behaves like an unmatched flag.
     */
    private String flag_from;

    /**
     * Starts with the empty list created at the field, so the list view shows no rows.
     */
    public ContractedResidentItemallAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps a reference to the caller's list; calling notifyDataSetChanged after the caller edits
     * it shows the change.
     */
    public ContractedResidentItemallAdapter(List<ResidentInfoResponse> objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public ContractedResidentItemallAdapter(List<ResidentInfoResponse> objects, Context context, String flag_from) {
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
    public ResidentInfoResponse getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation and the ViewHolder's findViewById calls happen only for new rows; recycled
        // rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.contracted_resident_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Binding is skipped when the list is empty or the position is past its end, and the view
        // is then returned exactly as it was inflated or last bound.
        if (objects.size() > 0) {
            if (position < objects.size()) {
                initializeViews(getItem(position), (ViewHolder) convertView.getTag());
            }
        }
        return convertView;
    }

    private void initializeViews(final ResidentInfoResponse object, ViewHolder holder) {//实例化组件，赋值
        //设置姓名
        holder.name.setText(Global.getInstance().Turnnulls(object.getName()));
        //设置性别
        holder.sex.setText(Global.getInstance().Turnnulls(object.getSex()));
        //设置年龄
        holder.age.setText(Global.getInstance().Turnnulls(object.getAge()));

        // The stop date goes through Turnnulls before the empty check; an empty result shows "未签约"
        // with a blank date, and anything else shows the date beside "签约到期".
        if (Global.getInstance().Turnnulls(object.getStopDate()).equals("")) {
            holder.expireDate.setText("");
            holder.expire_tv.setText("未签约");
        } else {
            holder.expireDate.setText(Global.getInstance().Turnnulls(object.getStopDate()));
            holder.expire_tv.setText("签约到期");
        }

        //管理view 放图标
        holder.ll_point.removeAllViews();
        // Each code becomes one badge; for example "1,7" gives "老" then "高", and an unknown code
        // such as "12" gives "般".
        if (object.getGpVip() != null){
            String[] mm = object.getGpVip().split(",");//用split()多种疾病分割形成数组
            for (int k = 0; k < mm.length; k++)
                GetVp(mm[k], holder);
        } else {
            // With no codes the row still gets a single "般" badge, the same result as an empty
            // gpVip string, which splits into one empty code.
            GetVp("", holder);
        }

        // Only the two expiry flags touch lookBtn's text and remainingDays; other flags leave both
        // untouched here.
        if (flag_from != null && flag_from.equals("expire_1")) {//到期预警-剩余天数
            holder.lookBtn.setText("提醒");
            // For example, a residue count of 5 reads "剩余5天"; under "expire_2" an overdue count of
            // 3 reads "逾期3天".
            holder.remainingDays.setText("剩余" + object.getResidueDays() + "天");
            holder.remainingDays.setVisibility(View.VISIBLE);
        } else if (flag_from != null && flag_from.equals("expire_2")) {//到期预警-逾期天数
            holder.lookBtn.setText("提醒");
            holder.remainingDays.setText("逾期" + object.getOverdueDays() + "天");
            holder.remainingDays.setVisibility(View.VISIBLE);
        }

        //查看按钮
        holder.lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delegate is read at click time, so one set after binding still gets the
                // click; with none set, the tap does nothing.
                if (object != null && mDelegate != null) {
                    mDelegate.LookDetail(object);
                }
            }
        });
        //签约7天内显示新签约标识
        if ((DateUtil.getIntervalDays(Global.getInstance().TurnDate(object.getStartDate()),
                Global.getInstance().TurnDate(DateUtil.currentTime2())) <= 7)
                && flag_from != null && flag_from.equals("jmqy")) {
            // The marker shows only when flag_from is "jmqy" and DateUtil.getIntervalDays, given
            // the start date and the current time (both through TurnDate), returns 7 or less. The
            // interval is computed for every row because it is the left operand of the && chain.
            holder.new_sign.setVisibility(View.VISIBLE);
        } else {
            // Hiding the marker in the else branch keeps a recycled row from carrying it over from
            // an earlier resident.
            holder.new_sign.setVisibility(View.GONE);

        }
    }

    //服务包图标处理
    private int ServicePackage(String type, ViewHolder holder) {
        // Codes "11", "1" and "12" map to their drawables; any other code hides holder.packageType
        // but still returns the "11" drawable, and a null code throws NullPointerException.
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
                holder.packageType.setVisibility(View.GONE);
                icon = R.drawable.tiyanbao;
                break;
        }
        return icon;
    }

    /**
     * Builds one badge and appends it to holder.ll_point: a TextView with a one-character label, a
     * background chosen by the code, white text, 7 by 2 pixel padding and 4 pixel side margins.
     */
    private void GetVp(String lable, ViewHolder holder) {
        //设置小圆点样式
        TextView temp = new TextView(context);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        avatarParams.setMargins(4, 0, 4, 0);
        //设置背景
        switch (lable) {
            case "1":
                temp.setText("老");
                temp.setBackgroundResource(R.drawable.resident_item_lao);
                break;
            case "2":
                temp.setText("孕");
                temp.setBackgroundResource(R.drawable.resident_item_yun);
                break;
            case "3":
                temp.setText("童");
                temp.setBackgroundResource(R.drawable.resident_item_tong);
                break;
            case "4":
                temp.setText("残");
                temp.setBackgroundResource(R.drawable.resident_item_can);
                break;
            case "5":
                temp.setText("独");
                temp.setBackgroundResource(R.drawable.resident_item_du);
                break;
            case "6":
                temp.setText("困");
                temp.setBackgroundResource(R.drawable.resident_item_kun);
                break;
            case "7":
                temp.setText("高");
                temp.setBackgroundResource(R.drawable.resident_item_gao);
                break;
            case "8":
                temp.setText("糖");
                temp.setBackgroundResource(R.drawable.resident_item_tang);
                break;
            case "9":
                temp.setText("核");
                temp.setBackgroundResource(R.drawable.resident_item_he);
                break;
            case "10":
                temp.setText("精");
                temp.setBackgroundResource(R.drawable.resident_item_jin);
                break;
            default:
                // Any code outside "1" to "10", including the empty string, lands here, so every
                // call adds exactly one visible badge.
                temp.setText("般");
                temp.setBackgroundResource(R.drawable.resident_item_ban);
                break;
        }
        temp.setTextColor(Color.WHITE);
        temp.setPadding(7, 2, 7, 2);
        temp.setLayoutParams(avatarParams);
        holder.ll_point.addView(temp);
    }

    // 控制器和View之间的代理
    public interface DataControlDelegate {

        /* 查看详情*/
        void LookDetail(ResidentInfoResponse beans);

    }

    public void setDataControlDelegate(DataControlDelegate mDelegate) {
        // Holds a single listener: a new call replaces any earlier one, and null turns click
        // forwarding off.
        this.mDelegate = mDelegate;
    }

    /**
     * Holds the row's child views; the constructor does the lookups once per inflated row view,
     * and the holder is reached later through the view's tag.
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
        private LinearLayout ll_point;
        private TextView tv_tang;//糖尿病
        private TextView tv_gao;//高血压
        private TextView tv_guan;//冠心病
        private TextView new_sign;//新签约
        private LinearLayout remaining_days_ll;

        private TextView expire_tv;//“签约到期”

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
            ll_point = (LinearLayout) view.findViewById(R.id.ll_point);
            lastTime = (TextView) view.findViewById(R.id.last_time);
            lastVisit = (TextView) view.findViewById(R.id.last_visit);
            tv_tang = (TextView) view.findViewById(R.id.tv_tang);
            tv_gao = (TextView) view.findViewById(R.id.tv_gao);
            tv_guan = (TextView) view.findViewById(R.id.tv_guan);
            new_sign = (TextView) view.findViewById(R.id.new_sign);

            expire_tv = (TextView) view.findViewById(R.id.expire_tv);
        }
    }
}
