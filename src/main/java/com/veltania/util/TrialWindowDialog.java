/*
 * Shows a fee-trial result dialog with the total, self-pay and medical-insurance amounts, each
 * followed by 元, and attaches the caller's submit and cancel listeners to its two buttons. The
 * dialog is kept in a static field so that hideCinfirmDialogS can dismiss the one shown most
 * recently.
 */
package com.veltania.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.veltania.activity.R;

/**
 * 费用试算结果的弹框
 *
 */
public class TrialWindowDialog {

	/**
	 * Both methods share this field, and each showTrialWindow call overwrites it, so only the
	 * latest dialog can be hidden.
	 */
	private static AlertDialog dlg;

	/**
	 * @param context
	 * @param totalFee  总金额
	 * @param selfFee   扣自费
	 * @param medicareFee   扣医保
	 */
	public static void showTrialWindow(final Context context, String totalFee,
									   String selfFee, String medicareFee,
									   View.OnClickListener btnSubmitListener,
									   View.OnClickListener btnCancelListener){

		dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.trial_window);
		TextView totalFeeTv = (TextView) window.findViewById(R.id.total_fee);
		TextView selfFeeTv = (TextView)window.findViewById(R.id.self_fee);
		TextView medicareFeeTv = (TextView)window.findViewById(R.id.medicare_fee);

		totalFeeTv.setText(totalFee+"元");
		selfFeeTv.setText(selfFee+"元");
		medicareFeeTv.setText(medicareFee+"元");

		TextView tvSubmit = (TextView) window.findViewById(R.id.btn_submit);
		TextView tvCancel = (TextView) window.findViewById(R.id.btn_cancel);

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
			}
		});

		// 添加选择框的点击事件
		tvSubmit.setOnClickListener(btnSubmitListener);
		tvCancel.setOnClickListener(btnCancelListener);
	}

	public static void hideCinfirmDialogS() {
		if (dlg != null) {
			dlg.dismiss();
			// It is cleared so that a second call does nothing.
			dlg = null;
		}
	}
}
