/*
 * Binds payment order responses to rows that show tip message, status, name, order number, type
 * and amount, with a check box for selecting orders. Each row's check box writes its state back
 * into the response's bill-check flag and sends an empty message 0 to the handler given to the
 * constructor, so the handler hears of every selection change. A delegate set through
 * setDataControlDelegate receives the response when the row's detail text is tapped. The check
 * field is shared across rows and only carries the current row's flag from its read at the top of
 * getView to setChecked further down.
 */
package com.veltania.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.YWOrderInfoResponse;
import com.veltania.activity.R;
import com.veltania.tools.Tools;
import com.veltania.zxing.NoDoubleClickListener;

import java.util.List;

public class Bill_itemAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    private Context mContext;
    private Handler mhandler;
    /**
     * 是否选中
     **/
    private boolean check;
    private List<YWOrderInfoResponse> mTreatPaymentResponse;
    /**
     * Receives detail taps. It is only assigned by setDataControlDelegate, so that call must
     * happen before a detail link is tapped.
     */
    private DataControlDelegate mDelegate;

    public interface DataControlDelegate {
        void detailOnclick(YWOrderInfoResponse responseBean);
    }

    public Bill_itemAdapter(Context context, int layoutResourceID) {
        mContext = context;
        mLayoutResourceID = layoutResourceID;
        mInflater = LayoutInflater.from(mContext);
    }

    public Bill_itemAdapter(Context context, int layoutResourceID,
                            List<YWOrderInfoResponse> mTreatPaymentResponse, Handler handler) {
        mContext = context;
        mLayoutResourceID = layoutResourceID;
        this.mTreatPaymentResponse = mTreatPaymentResponse;
        this.mhandler = handler;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mTreatPaymentResponse.size();
    }

    @Override
    public Object getItem(int position) {
        return mTreatPaymentResponse.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Read before the views are bound, but applied to the box only after the new
        // checked-change listener is installed below.
        check = mTreatPaymentResponse.get(position).isBill_check();
        // 判断是否缓存
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResourceID, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.bill_name);
            holder.num = (TextView) convertView.findViewById(R.id.bill_num);
            holder.price = (TextView) convertView.findViewById(R.id.bill_price);
            holder.type = (TextView) convertView.findViewById(R.id.bill_type);
            holder.check_img = (CheckBox) convertView.findViewById(R.id.pay_check);
            holder.next_detail_tv = (TextView) convertView.findViewById(R.id.next_detail_tv);
            holder.pay_check_ll = (LinearLayout) convertView.findViewById(R.id.pay_check_ll);
            holder.pay_status = (TextView) convertView.findViewById(R.id.pay_status);
            holder.xzlhff = (TextView) convertView.findViewById(R.id.xzlhff_text);
            holder.bill_tipmsg_tv = (TextView) convertView.findViewById(R.id.bill_tipmsg_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bill_tipmsg_tv.setText(Global.getInstance().Turnnulls(mTreatPaymentResponse.get(position).getPrompt_msg()));
        holder.pay_status.setText(Tools.DDZT(mTreatPaymentResponse.get(position).getStatus()));
        holder.name.setText(Global.getInstance().Turnnulls(mTreatPaymentResponse.get(position).getName()));
        holder.num.setText(Global.getInstance().Turnnulls(mTreatPaymentResponse.get(position)
                .getOrder_no()));
        holder.type.setText(Tools.Oreder_type(mTreatPaymentResponse.get(position)
                .getOrder_type()));
        // The amount is shown with 元 appended, so "12.5" becomes "12.5元".
        holder.price.setText(Global.getInstance().Turnnulls(mTreatPaymentResponse.get(position)
                .getFee_zfamt()) + "元");
        // Only orders whose status is "99" show the check box. For all others it is INVISIBLE
        // rather than GONE, so it keeps its layout space, and the row-area tap below does not
        // toggle it.
        if (mTreatPaymentResponse.get(position).getStatus() != null && "99".equals(mTreatPaymentResponse.get(position).getStatus())) {
            holder.pay_check_ll.setVisibility(View.VISIBLE);
            holder.check_img.setVisibility(View.VISIBLE);
        } else {
            holder.pay_check_ll.setVisibility(View.VISIBLE);
            holder.check_img.setVisibility(View.INVISIBLE);
        }
        // Both branches do the same thing: store the new state on the item and notify the handler.
        // The listener captures this call's position, so it is replaced every time the row is
        // bound to another item.
        holder.check_img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTreatPaymentResponse.get(position).setBill_check(isChecked);
                    Message.obtain(mhandler, 0).sendToTarget();
                } else {
                    mTreatPaymentResponse.get(position).setBill_check(isChecked);
                    Message.obtain(mhandler, 0).sendToTarget();
                }
            }
        });
        // Tapping the row area installs a checked-change listener with the same effect as the one
        // set above, then toggles the box when it is shown.
        holder.pay_check_ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                holder.check_img.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mTreatPaymentResponse.get(position).setBill_check(isChecked);
                            Message.obtain(mhandler, 0).sendToTarget();
                        } else {
                            mTreatPaymentResponse.get(position).setBill_check(isChecked);
                            Message.obtain(mhandler, 0).sendToTarget();
                        }
                    }
                });
                if (holder.check_img.getVisibility() == View.VISIBLE) {
                    holder.check_img.toggle();
                }
            }
        });
        // This runs after the listener above is installed. If the recycled box's state changes
        // here, the listener writes that same flag back to the current item and sends message 0
        // again. Calling setChecked before installing the listener would fire the listener left
        // over from the item this row showed previously.
        if (check) {
            holder.check_img.setChecked(true);
        } else {
            holder.check_img.setChecked(false);
        }
        // Tapping the detail text passes the current item to the delegate; the work is done in
        // onNoDoubleClick.
        holder.next_detail_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mDelegate.detailOnclick(mTreatPaymentResponse.get(position));
            }
        });
        return convertView;
    }

    public void setDataControlDelegate(Bill_itemAdapter.DataControlDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Caches the ten views looked up on first inflate, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        private TextView name;
        private TextView num;
        private TextView price;
        private TextView type;
        private CheckBox check_img;
        private TextView next_detail_tv;
        private LinearLayout pay_check_ll;
        private TextView pay_status;
        private TextView bill_tipmsg_tv;
        private TextView xzlhff;
    }
}
