/*
 * Fills each row of the appointment list from one UserMyAppointmentResponse: hospital, doctor,
 * patient, fees, visit date and half-day, masked card number, pay and booking status, and the
 * buttons that belong to that state. getView turns the record's status codes, and the visit time
 * in yysjd compared against the current minute, into which cancel, pay, take-number and review
 * controls are visible. Button clicks are passed to the DataControlDelegate that the activity
 * registers. The review button and the seat button open activities directly. Pay and the
 * DateCompare helpers are public methods of this adapter.
 */
package com.veltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.veltania.Common.Global;
import com.veltania.Entity.Order;
import com.veltania.Entity.OrderList;
import com.veltania.Entity.PayInterface;
import com.veltania.Entity.UserMyAppointmentResponse;
import com.veltania.Entity.UserMyCheckout;
import com.veltania.KT_Activity.HospitalPartSeatActivity;
import com.veltania.KT_Activity.MyAppointmentActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.tools.DateUtil;
import com.veltania.tools.ToolPay.ToolPayNew;
import com.veltania.zxing.NoDoubleClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Both constructors cast the Context to MyAppointmentActivity, so the adapter can only be created
 * from that activity; any other Context throws ClassCastException.
 */
public class MyAppointmentAdapter extends BaseAdapter {


	//图片
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built by LoadOptions, which only the three-argument constructor calls; used for every doctor
	 * photo request.
	 */
	private DisplayImageOptions options;
	/**
	 * One listener instance is shared by all rows, so the fade-in decision is made per image URI,
	 * not per row.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * Passed to Pay and to payOnClick; it is null until a credit-pay click stores "1", and nothing
	 * in this class clears it afterwards.
	 */
	private String isCreditOrder;
	private LayoutInflater mInflater;
	/**
	 * Kept by reference, not copied, so changes made by the caller appear only after
	 * notifyDataSetChanged.
	 */
	private List<UserMyAppointmentResponse> mUserMyAppointmentResponse;

	/**
	 * Used for resources, for starting activities and, in Pay, for calling onResume once a payment
	 * reports success.
	 */
	MyAppointmentActivity context;
	private int mLayoutResourceID;
	private DataControlDelegate mDelegate;

	private UserMyCheckout checkout = new UserMyCheckout();

	/**
	 * Sets only the layout, the inflater and the activity; the data list and the image options
	 * stay unset.
	 */
	public MyAppointmentAdapter(Context context, int mLayoutResourceID) {

		this.mLayoutResourceID = mLayoutResourceID;
		this.mInflater = LayoutInflater.from(context);
		this.context = (MyAppointmentActivity) context;
	}

	/**
	 * layoutResourceID must contain every view id that getView looks up.
	 */
	public MyAppointmentAdapter(Context context, int mLayoutResourceID, List<UserMyAppointmentResponse> mUserMyAppointmentResponse) {
		this.mLayoutResourceID = mLayoutResourceID;
		this.mUserMyAppointmentResponse = mUserMyAppointmentResponse;
		this.mInflater = LayoutInflater.from(context);
		this.context = (MyAppointmentActivity) context;
		//初始化图像处理类
		LoadOptions();
	}

	@Override
	public int getCount() {
		return mUserMyAppointmentResponse.size();
	}

	@Override
	public Object getItem(int i) {
		return mUserMyAppointmentResponse.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Each call reads the record for position again and rebinds every field and listener, because
	 * a recycled row still carries the previous record's text, visibility and click handlers.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {


		// Standard holder pattern: findViewById runs once per inflated row, and the holder then
		// travels with the view through its tag.
		ViewHolder holder;
		if (convertView == null) {

			convertView = mInflater.inflate(mLayoutResourceID, null);
			holder = new ViewHolder();

			holder.myappointment_hospitalname = (TextView) convertView.findViewById(R.id.myappointment_hospitalname);
			holder.myappointment_doctorname = (TextView) convertView.findViewById(R.id.myappointment_doctorname);
			holder.myappointment_departmentname = (TextView) convertView.findViewById(R.id.myappointment_departmentname);
			holder.myappointment_doctortitle = (TextView) convertView.findViewById(R.id.myappointment_doctortitle);
			holder.myappointment_outtime = (TextView) convertView.findViewById(R.id.myappointment_outtime);
			holder.myappointment_ghxh = (TextView) convertView.findViewById(R.id.myappointment_ghxh);
			holder.myappointment_doctor_photo = (ImageView) convertView.findViewById(R.id.myappointment_doctor_photo);
			holder.myappointment_res_type_th = (TextView) convertView.findViewById(R.id.myappointment_res_type);
			holder.myappointment_yy_status = (TextView) convertView.findViewById(R.id.myappointment_yy_status);
			holder.txtpay = (TextView) convertView.findViewById(R.id.txtpay);
			holder.credit_pay = (TextView) convertView.findViewById(R.id.credit_pay);
			holder.myappointment_pay = (TextView) convertView.findViewById(R.id.myappointment_pay);
			holder.myappointment_pay_status = (TextView) convertView.findViewById(R.id.payment_status);
			holder.myappointment_qhyzm = (TextView) convertView.findViewById(R.id.myappointment_qhyzm);
			holder.carseats_btn = (Button) convertView.findViewById(R.id.carseats_tv);
			holder.pay_num = (TextView) convertView.findViewById(R.id.myappointment_pay_num);
			holder.myappointment_Schedule_date = (TextView) convertView.findViewById(R.id.myappointment_schedule_date);
			holder.ll_currentnum = (LinearLayout) convertView.findViewById(R.id.ll_current_num);
			holder.currentnum_tv = (TextView) convertView.findViewById(R.id.myappointment_dqjh);
			holder.getNUM_tv = (TextView) convertView.findViewById(R.id.getNUM_tv);

			holder.myappointment_patientname = (TextView) convertView.findViewById(R.id.myappointment_patientname);
			holder.myappointment_reg_fee = (TextView) convertView.findViewById(R.id.myappointment_reg_fee);
			holder.myappointment_clinic_fee = (TextView) convertView.findViewById(R.id.myappointment_clinic_fee);

            /*好评*/
			holder.my_appointment_comment = (RelativeLayout) convertView.findViewById(R.id.my_appointment_comment);
			holder.evaluation_btn = (TextView) convertView.findViewById(R.id.evaluation_btn);

			holder.myappointment_hos_phone = (TextView) convertView.findViewById(R.id.myappointment_hos_phone);
			holder.myappointment_hos_address = (TextView) convertView.findViewById(R.id.myappointment_hos_address);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.my_appointment_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		/*治疗费*/
		holder.myappointment_clinic_fee.setText(Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getClinic_fee() + "元"));
		holder.pay_num.setText(Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getPay_num()));
		/*付款状态*/
		if (mUserMyAppointmentResponse.get(position).getPay_status() != null && mUserMyAppointmentResponse.get(position).getPay_status().equals("0")) {
			holder.myappointment_pay_status.setText("未支付");
			holder.myappointment_pay_status.setTextColor(context.getResources().getColor(R.color.text_orange));
			holder.myappointment_pay.setTextColor(context.getResources().getColor(R.color.paytxtpink));
			holder.myappointment_pay.setBackgroundResource(R.drawable.bg_redboder);
			holder.myappointment_pay.setText("去支付");
			holder.myappointment_pay.setClickable(true);
		} else if (mUserMyAppointmentResponse.get(position).getPay_status() != null && mUserMyAppointmentResponse.get(position).getPay_status().equals("1")) {
			holder.myappointment_pay_status.setText("已支付");
			holder.myappointment_pay.setVisibility(View.VISIBLE);

			holder.myappointment_pay.setTextColor(context.getResources().getColor(R.color.text_color_grey));
			holder.myappointment_pay.setBackgroundResource(R.drawable.bg_greyboder);
			holder.myappointment_pay.setText("已支付");

			holder.myappointment_pay.setClickable(false);
		}
		// pjbz "0" means the visit can be reviewed, "1" means it was already reviewed, and
		// anything else hides the review button. The pay and take-number visibility set here is
		// overridden later by the status block.
		if (mUserMyAppointmentResponse.get(position).getPjbz() != null && mUserMyAppointmentResponse.get(position).getPjbz().equals("0")) {
			holder.myappointment_pay.setVisibility(View.GONE);
			holder.evaluation_btn.setVisibility(View.VISIBLE);
			holder.evaluation_btn.setText("评价");
			holder.getNUM_tv.setVisibility(View.GONE);

			holder.evaluation_btn.setEnabled(true);


		} else if (mUserMyAppointmentResponse.get(position).getPjbz() != null && mUserMyAppointmentResponse.get(position).getPjbz().equals("1")) {
			holder.evaluation_btn.setVisibility(View.VISIBLE);
			holder.evaluation_btn.setText("已评价");
			holder.evaluation_btn.setEnabled(false);
		} else {
			holder.evaluation_btn.setVisibility(View.GONE);
			holder.evaluation_btn.setEnabled(false);
		}

		// The final position is captured so that the click builds the review page for the record
		// shown at bind time.
		holder.evaluation_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The review page opens in BrowserActivity. Its URL carries the order number,
				// hospital and doctor ids, the member number and access token from Global, the
				// schedule date, the review flag and the department id.
				Intent intent = new Intent(context, BrowserActivity.class);
				intent.putExtra("url", "https://health-portal.example:8090/bill/evaluate?order_no=" + mUserMyAppointmentResponse.get(position).getOrder_no()
						+ "&orgcode=" + mUserMyAppointmentResponse.get(position).getHospital_id()
						+ "&zggh=" + mUserMyAppointmentResponse.get(position).getDoctor_id()
						+ "&member_num=" + Global.getInstance().getProperty("user.member_num")
						+ "&hide_name=" + ""
						+ "&access_token=" + Global.getInstance().getProperty("user.access_token")
						+ "&jzrq=" + mUserMyAppointmentResponse.get(position).getSchedule_date()
						+ "&source=mp&pjzt=" + mUserMyAppointmentResponse.get(position).getPjbz()
						+ "&deptid=" + mUserMyAppointmentResponse.get(position).getDepartment_id()
						+ "&stype=app"
				);
				context.startActivity(intent);
			}
		});

		/*起订患者*/
		holder.myappointment_patientname.setText(Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getPatient_name()));

		/*挂号费*/
		holder.myappointment_reg_fee.setText(Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getReg_fee()) + "元");

		/*医院名称*/
		holder.myappointment_hospitalname.setText(Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getHospital_name()));

		/*医生名称*/
		if (mUserMyAppointmentResponse.get(position).getDoctor_name() == null || "".equals(mUserMyAppointmentResponse.get(position).getDoctor_name()) || "null".equals(mUserMyAppointmentResponse.get(position).getDoctor_name())) {
			// Reached when the doctor name is null, empty or the literal text "null"; such
			// bookings show the general-clinic label instead of a doctor.
			holder.myappointment_doctorname.setText("普通门诊");
		} else {
			holder.myappointment_doctorname.setText(Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getDoctor_name()));
		}

		/*科室*/
		holder.myappointment_departmentname.setText(Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getDepartment_name()));

		/*医生级别*/
		holder.myappointment_doctortitle.setText(Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getDoctor_title()));

		/*就诊时间*/
		String fs = "" + mUserMyAppointmentResponse.get(position).getOut_time();

		/*就诊时间04.21(周四)*/
		if(mUserMyAppointmentResponse.get(position).getYysjd()!=null && !"".equals(mUserMyAppointmentResponse.get(position).getYysjd())){
			// A non-empty yysjd is shown as it is; otherwise the schedule date is formatted by
			// Global.TurnDate.
			holder.myappointment_Schedule_date.setText(mUserMyAppointmentResponse.get(position).getYysjd());

		}else{
			holder.myappointment_Schedule_date.setText(Global.getInstance().TurnDate(mUserMyAppointmentResponse.get(position).getSchedule_date()));
		}

		// fs came from concatenating with "", so a null out_time arrives as the string "null".
		// Like any code other than A, P, F or N, it falls to the last branch and shows nothing.
		if (fs.equals("A")) {
			fs = "" + " 上午";
		} else if (fs.equals("P")) {
			fs = "" + " 下午";
		} else if (fs.equals("F")) {
			fs = "" + " 全天";
		} else if (fs.equals("N")) {
			fs = "" + " 夜间";
		} else {
			fs = "";
		}
		holder.myappointment_outtime.setText(fs);
		/*挂号序号*/
		holder.myappointment_ghxh.setText(Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getReg_num()));

		/*绿桥医证码*/
		String card_no = Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getCard_number());
		// An empty card number shows "-". Numbers of six or more characters keep their first two
		// and last four characters, so "1234567890" becomes "12***7890". Shorter numbers are shown
		// unmasked.
		if (card_no.equals("")) {
			card_no = "-";
		} else {
			if (card_no.length() >= 6) {
				card_no = card_no.substring(0, 2) + "***" + card_no.substring(card_no.length() - 4);
			}
		}
		holder.myappointment_qhyzm.setText(card_no);

		// This uses the same "yyyy-MM-dd HH:mm" pattern that DateCompare2 and DateCompare3 parse.
		// A null or unparsable yysjd throws inside the try block. The rest of the status, cancel
		// and pay setup is then skipped; the status is cleared and those buttons are hidden.
		String nowsj = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis()));//当前时间
		//退号按钮状态
		String th_state = "";
		try {
			// The take-number button appears only when the booking is paid and DateCompare3
			// reports the same day and the same morning or afternoon half as now.
			if (DateCompare3(mUserMyAppointmentResponse.get(position).getYysjd(), nowsj)
					&& mUserMyAppointmentResponse.get(position).getPay_status() != null && mUserMyAppointmentResponse.get(position).getPay_status().equals("1")) {
				holder.getNUM_tv.setVisibility(View.VISIBLE);
			} else {
				holder.getNUM_tv.setVisibility(View.GONE);
			}


			// True only when yysjd falls on today and its time is still later than the current
			// minute.
			boolean isNEW = DateCompare2(mUserMyAppointmentResponse.get(position).getYysjd(), nowsj);
			/*预约状态*/
			String res_type = Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getRes_type());
			Log.e("预约item", res_type);
			// res_type "2" is a failed booking, "3" and "4" are cancellations, "5" is a successful
			// booking and "6" is expired. Codes "2" to "4" set th_state so that the cancel button
			// is hidden and greyed out below.
			if (res_type.equals("2")) {
				th_state = "" + "已取消";
				holder.myappointment_yy_status.setText("预约失败");
				holder.myappointment_yy_status.setTextColor(context.getResources().getColor(R.color.text_orange));

				holder.myappointment_pay.setVisibility(View.INVISIBLE);
			} else if (res_type.equals("3")) {
				th_state = "" + "已取消";

				holder.getNUM_tv.setVisibility(View.INVISIBLE);
				holder.myappointment_yy_status.setText("已取消");
				holder.myappointment_yy_status.setTextColor(context.getResources().getColor(R.color.text_orange));

				holder.myappointment_pay.setVisibility(View.INVISIBLE);
			} else if (res_type.equals("4")) {
				holder.getNUM_tv.setVisibility(View.GONE);
				holder.myappointment_yy_status.setText("已取消");
				holder.myappointment_yy_status.setTextColor(context.getResources().getColor(R.color.text_orange));

				holder.myappointment_pay.setVisibility(View.INVISIBLE);
				th_state = "" + "已取消";

			} else if (res_type.equals("5")) {
				holder.myappointment_yy_status.setText("预约成功");
				holder.myappointment_yy_status.setTextColor(context.getResources().getColor(R.color.text_orange));

				// Example: on a future day isNEW is false and DateCompare is false, so a paid
				// booking hides the cancel button and an unpaid one sets th_state to cancellable.
				// On today or an earlier day DateCompare is true, so cancel is always hidden.
				if ((mUserMyAppointmentResponse.get(position).getPay_status() != null
						&& mUserMyAppointmentResponse.get(position).getPay_status().equals("1")
						&& !isNEW)
						|| DateCompare(mUserMyAppointmentResponse.get(position).getYysjd(), nowsj)) {
					holder.myappointment_res_type_th.setVisibility(View.INVISIBLE);
				} else {
					th_state = "" + "可退号";
					holder.myappointment_res_type_th.setVisibility(View.VISIBLE);
				}
				// For a successful booking, the pay button shows only while the visit is later
				// today and still upcoming; on any other day it is hidden, even when the booking
				// is unpaid.
				if (mUserMyAppointmentResponse.get(position).getPay_status()!=null && (mUserMyAppointmentResponse.get(position).getPay_status().equals("0") || mUserMyAppointmentResponse.get(position).getPay_status().equals("1")) && isNEW) {
					holder.myappointment_pay.setVisibility(View.VISIBLE);
				}else{
					holder.myappointment_pay.setVisibility(View.INVISIBLE);
				}
			} else if (res_type.equals("6")) {
				holder.myappointment_yy_status.setText("已过期");
				holder.myappointment_yy_status.setTextColor(context.getResources().getColor(R.color.text_orange));
				holder.myappointment_res_type_th.setVisibility(View.INVISIBLE);
				holder.myappointment_pay.setVisibility(View.INVISIBLE);
				holder.getNUM_tv.setVisibility(View.INVISIBLE);
			}
			// The cancel button is styled blue and wired to the delegate's checkoutdlg. A null
			// delegate makes the click do nothing.
			if (th_state.equals("可退号")) {
				/*退号按钮*/
				holder.myappointment_res_type_th.setVisibility(View.VISIBLE);
				holder.myappointment_res_type_th.setText("取消预约");
				holder.myappointment_res_type_th.setTextColor(context.getResources().getColor(R.color.verification));
				holder.myappointment_res_type_th.setBackgroundResource(R.drawable.bg_blueboder);
				holder.myappointment_res_type_th.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mDelegate != null)
							mDelegate.checkoutdlg(mUserMyAppointmentResponse.get(position));

					}
				});
			} else if (th_state.equals("已取消")) {
				// Cancelled or failed bookings get grey styling, but the button is kept invisible.
				holder.myappointment_res_type_th.setVisibility(View.INVISIBLE);
				holder.myappointment_res_type_th.setText(th_state);
				holder.myappointment_res_type_th.setTextColor(context.getResources().getColor(R.color.text_color_grey));
				holder.myappointment_res_type_th.setBackgroundResource(R.drawable.bg_greyboder);
			}

		} catch (Exception e) {
			// Reached when yysjd cannot be parsed, for example when it is null or does not match
			// the date pattern.
			holder.myappointment_yy_status.setText("");
			holder.myappointment_res_type_th.setVisibility(View.INVISIBLE);
			holder.myappointment_pay.setVisibility(View.INVISIBLE);
			holder.getNUM_tv.setVisibility(View.GONE);
			Log.e("预约item", "预约数据错误");
			e.printStackTrace();
		}

		//医生头像
		holder.myappointment_doctor_photo.setScaleType(ImageView.ScaleType.FIT_XY);
		// The displayer in options does no animation, so the fade comes only from
		// AnimateFirstDisplayListener.
		imageLoader.displayImage(mUserMyAppointmentResponse.get(position).getDoctor_photo(), holder.myappointment_doctor_photo, options, animateFirstListener);

		/*支付*/
		holder.myappointment_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The button stays clickable for paid records, but only pay_status "0" reaches the
				// delegate, with a null credit flag for ordinary payment.
				if (mUserMyAppointmentResponse.get(position).getPay_status() != null && mUserMyAppointmentResponse.get(position).getPay_status().equals("0")) {
					if (mDelegate != null) {
						mDelegate.payOnClick(mUserMyAppointmentResponse.get(position),null);
					}
				}
			}
		});

		// Opens HospitalPartSeatActivity without extras, so the seat screen gets no data about
		// this row.
		holder.carseats_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				Intent intent = new Intent(context, HospitalPartSeatActivity.class);
				context.startActivity(intent);
			}
		});
		// Hands the whole record to the delegate's getNumber; a null delegate makes the click do
		// nothing.
		holder.getNUM_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (mDelegate != null)
					mDelegate.getNumber(mUserMyAppointmentResponse.get(position));
			}
		});

		// A credit-pay listener is attached only when yyzt is "02", pay_status is "0" and res_type
		// is "2" or "5". The view is set invisible on both branches.
		if (null!=mUserMyAppointmentResponse.get(position).getYyzt()&&"02".equals(mUserMyAppointmentResponse.get(position).getYyzt())
				&& "0".equals(mUserMyAppointmentResponse.get(position).getPay_status())
				&&null!=mUserMyAppointmentResponse.get(position).getRes_type()&&(mUserMyAppointmentResponse.get(position).getRes_type().equals("2")
				|| mUserMyAppointmentResponse.get(position).getRes_type().equals("5")))
				{

			holder.credit_pay.setVisibility(View.INVISIBLE);
			holder.credit_pay.setText("信用支付");
			// NoDoubleClickListener routes clicks to onNoDoubleClick. The credit flag "1" is
			// stored in the field as well, so a later Pay call passes it on.
			holder.credit_pay.setOnClickListener(new NoDoubleClickListener() {
				@Override
				protected void onNoDoubleClick(View v) {
					isCreditOrder = "1";
					if (mDelegate != null)
						mDelegate.payOnClick(mUserMyAppointmentResponse.get(position),isCreditOrder);
				}
			});
		}else{
			holder.credit_pay.setVisibility(View.INVISIBLE);
		}


		holder.myappointment_hos_address.setText(Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getOrg_addr()));
		holder.myappointment_hos_phone.setText(Global.getInstance().Turnnulls(mUserMyAppointmentResponse.get(position).getOrg_tel()));



		return convertView;

	}

	/**
	 * Caches photos in memory and on disk and shows them without animation.
	 */
	private void LoadOptions() {
		//图片载入管理
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}


	/**
	 * Must be set before the cancel, pay and take-number clicks can have any effect.
	 */
	public void setDataControlDelegate(DataControlDelegate delegate) {
		mDelegate = delegate;
	}

	/**
	 * checkoutdlg is called by the cancel button and getNumber by the take-number button.
	 * payOnClick receives null for an ordinary payment and "1" for a credit payment.
	 */
	public interface DataControlDelegate {
		public void checkoutdlg(UserMyAppointmentResponse params);
						public void getNumber(UserMyAppointmentResponse params);

		public void payOnClick(UserMyAppointmentResponse params,String isCreditOrder);
	}

	/**
	 * Caches the row's child views once per inflated row. Some fields are declared but never
	 * looked up in getView.
	 */
	static class ViewHolder {

		//医院名称
		public TextView myappointment_hospitalname;
		//医生名称
		public TextView myappointment_doctorname;
		//科室
		public TextView myappointment_departmentname;
		//级别
		public TextView myappointment_doctortitle;
		//就诊时间
		public TextView myappointment_outtime;
		//现场挂号序号
		public TextView myappointment_ghxh;
		//医生头像
		public ImageView myappointment_doctor_photo;
		//退号按钮
		public TextView myappointment_res_type_th;

		//	dqjh 当前几号
		public TextView currentnum_tv;

		//付款状态
		public TextView myappointment_pay_status;

		//动态TextView
		public TextView txtpay;
		public TextView credit_pay;
		//预约状态
		public TextView myappointment_yy_status;

		//本就诊卡编号
		public TextView myappointment_qhyzm;
		//订车座按钮
		public Button carseats_btn;
		public TextView myappointment_mytime;
		//就诊时间04.21(周四)
		public TextView myappointment_Schedule_date;
		//取号按钮
		public TextView getNUM_tv;
		public LinearLayout ll_currentnum;

		public TextView pay_num; //订单号

		//预约信息
		public TextView myappointment_patientname; //患者姓名
		public TextView myappointment_reg_fee; //总的挂号费
		public TextView myappointment_clinic_fee; //治疗费
		public RelativeLayout my_appointment_comment; //評論
		public TextView evaluation_btn; //評論

		public TextView myappointment_pay;

		public TextView myappointment_hos_phone;
		public TextView myappointment_hos_address;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Static and synchronized, so the set of already-shown URIs is shared across adapter
		 * instances and grows by one for each distinct image URI.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A failed or empty load gives a null bitmap, which is skipped without recording the
			// URI, so a later successful load can still fade in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				//首次显示的图片淡入
				if (!displayedImages.contains(imageUri)) {
					// Fades in over 500 ms only the first time each URI completes, so a
					// scrolled-back row redraws without animation.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Parses only the date part of each string, so time-of-day is ignored. Returns true when
	 * fromDate is on the same day as toDate or earlier; an unparsable string throws.
	 */
	public boolean DateCompare(String fromDate, String toDate) throws Exception {//前一日期是否不晚于后一日期（按天比较）
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d1 = sdf.parse(fromDate);
		Date date = sdf.parse(toDate);
		// Both values are midnight of their day, so the difference divided by 86,400,000 ms gives
		// whole days. One day earlier gives -1 and so true; one day later gives 1 and so false.
		long days = (d1.getTime() - date.getTime()) / (24 * 60 * 60 * 1000);//返回天数相差
		return days <= 0 ? true : false;
	}


	/**
	 * Returns true only when both strings fall on the same calendar day and fromDate's hour and
	 * minute are strictly later than toDate's. A visit at 10:30 checked at 09:15 the same day
	 * gives true; checked at 10:30 it gives false.
	 */
	public boolean DateCompare2(String fromDate, String toDate) throws Exception {//是否当日且时间未到
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		//先比较日期，再比较时分
		Date d1 = sdf.parse(fromDate);

		Date d2 = sdf.parse(toDate);
		// Needs the full "yyyy-MM-dd HH:mm" form; a date-only string throws here even though the
		// day parse above succeeded.
		Date date1 = sdf2.parse(fromDate);
		Date date2 = sdf2.parse(toDate);
		long days = (d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000);//返回天数相差
		// days is zero only for the same calendar day, because both day values are midnight.
		if (days == 0 && date1.getTime() > date2.getTime()) {
			return true;
		}
		else
			return false;
	}

	/**
	 * Returns true when both strings fall on the same day and the device clock, fromDate and
	 * toDate all lie in the same half of the day. Hours below 12 count as morning.
	 */
	public boolean DateCompare3(String fromDate, String toDate) throws Exception {//是否当日同一时间段
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		GregorianCalendar ca = new GregorianCalendar();

		//先比较日期，再比较上下午
		Date d1 = sdf.parse(fromDate);
		Date d2 = sdf.parse(toDate);
		Date date1 = sdf2.parse(fromDate);
		Date date2 = sdf2.parse(toDate);

		// The half-day of now comes from a fresh GregorianCalendar and not from toDate, so a
		// toDate from another half of the day always gives false.
		boolean isamNow = (ca.get(GregorianCalendar.AM_PM) == 0);
		boolean isamFrom = date1.getHours() < 12;
		boolean isamTo = date2.getHours() < 12;
		boolean isSameTime = false;
		// Example: it is morning now, the visit is at 09:30 and toDate is 08:00, so all three are
		// morning and isSameTime is true. A visit at 14:00 makes it false.
		if (isamNow == true) {
			if (isamFrom == true && isamTo == true) {//上午 同一时间段
				isSameTime = true;
			}
		} else {
			if (isamFrom == false && isamTo == false) {//下午 同一时间段
				isSameTime = true;
			}
		}

		// Same whole-day difference as in DateCompare; a different day returns false even when the
		// half-day matches.
		long days = (d1.getTime() - d2.getTime()) / (24 * 60 * 60 * 1000);//返回天数相差
		if (days == 0 && isSameTime == true) {
			return true;
		}
		else
			return false;
	}





	/**
	 * Wraps one order number, amount and creation time in an Order and serializes it with
	 * fastjson. Then it creates a ToolPayNew request for the "yy" business type with the chosen
	 * pay method and the current credit flag.
	 */
	public void Pay(String member_num, String access_token, String order_no, String amount, String orgCode, String buss, String pay_modle, String out_order_no) {
		Order order = new Order();
		ArrayList<OrderList> orderlist = new ArrayList<OrderList>();
		OrderList my = new OrderList();
		my.setSumMoney(amount);
		my.setOrderNo(order_no);
		my.setCreateTime( DateUtil.currentTime2());
		orderlist.add(my);
		order.setOrderList(orderlist);
		String orderString = JSON.toJSONString(order);
		// buss "1" gives method "11". buss "2" with pay_modle "99" gives "99". Every other
		// combination keeps "11". A null buss throws NullPointerException, as does a null
		// pay_modle when buss is "2".
		String pay_method = "11";
		if (buss.equals("1")) {
			pay_method = "11";
		} else if (buss.equals("2")) {
			if (pay_modle.equals("99")) {
				pay_method = "99"; //现场病历本
			}
		}
		//**创建支付,并且判断请求是否成功
		PayInterface callback = new PayInterface() {
			@Override
			public void callback(String s) {
				// Only the exact reply "success" triggers a refresh, by calling the activity's
				// onResume; null and any other reply are ignored.
				if (s != null) {
					if (s.equals("success")) {

						context.onResume();

					}
				}
			}
		};
		// The request object is not kept; the outcome arrives only through the callback above.
		ToolPayNew tppay = new ToolPayNew(callback,"yy",context, member_num, access_token, orderString, "001", orgCode, buss, pay_method, out_order_no, isCreditOrder);


	}
}
