package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.MsgTypeListResponse;
import com.veltania.activity.R;
import com.veltania.activity.SysMessageCallback;
import com.veltania.tools.DateUtil;

import java.util.List;

/**
 * Adapter for the message rows of one type. The list is held by reference.
 */
public class MessageTypeListAdapter extends BaseAdapter {

	private int mLayoutResourceID;
	private List<MsgTypeListResponse> mMsgTypeListResponse;
	private LayoutInflater mInflater;

	public MessageTypeListAdapter(Context context, int layoutReourceID,
			List<MsgTypeListResponse> data) {
		mLayoutResourceID = layoutReourceID;
		mMsgTypeListResponse = data;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		System.out.println("getCount" + mMsgTypeListResponse.size());
		return mMsgTypeListResponse.size();
	}

	public Object getItem(int position) {
		return mMsgTypeListResponse.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	private SysMessageCallback callback;

	public SysMessageCallback getCallback() {
		return callback;
	}

	public void setCallback(SysMessageCallback callback) {
		this.callback = callback;
	}

	/**
	 * Views are recycled through the tagged holder, so each field below is set again on every
	 * bind.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		View itemView = view;
		if (itemView == null) {
			itemView = mInflater.inflate(mLayoutResourceID, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) itemView.findViewById(R.id.ts_title);
			holder.tv_content = (TextView) itemView
					.findViewById(R.id.ts_jianjie);
			holder.tv_time = (TextView) itemView.findViewById(R.id.ts_time);
			holder.msg_img = (ImageView) itemView.findViewById(R.id.msg_img);
			holder.unread= (ImageView) itemView.findViewById(R.id.unread);
			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}

		holder.tv_title.setText(Global.getInstance().Turnnulls( mMsgTypeListResponse.get(position).getMsg_title()));
		holder.tv_content.setText(Global.getInstance().Turnnulls(  mMsgTypeListResponse.get(position).getMsg_content()));

		// Plain string equality with the current time from DateUtil. A null send time never
		// matches and falls through to Turnnulls.
		if (DateUtil.currentTime2().equals(mMsgTypeListResponse.get(position).getMsg_send_time())) {
			holder.tv_time.setText("今天");
		} else {
			String a = Global.getInstance().Turnnulls(mMsgTypeListResponse.get(position).getMsg_send_time());
			holder.tv_time.setText(a);
		}

		holder.msg_img.setImageResource(setImage(mMsgTypeListResponse.get(position).getMsg_type_id()));
		
		// The unread dot is shown only when the read status is exactly "0". Null or any other
		// value hides it.
		if (mMsgTypeListResponse.get(position).getRead_status() != null&& "0".equals(mMsgTypeListResponse.get(position).getRead_status())) {
			holder.unread.setVisibility(View.VISIBLE);
		} else {
			holder.unread.setVisibility(View.GONE);
		}

		return itemView;
	}

	/**
	 * Same id-to-icon mapping as in MessageListAdapter: "5" and unknown ids fall back to the
	 * default icon. A null id throws NullPointerException.
	 */
	private int setImage(String msg_type_id) {
		switch (msg_type_id) {
		case "1":
			return R.drawable.xtxx;
		case "2":
			return R.drawable.jytx;
		case "3":
			return R.drawable.jyxx;
		case "4":
			return R.drawable.jkzx;
		case "6":
			return R.drawable.xfxx;
		}
		return R.drawable.ykt;
	}

	static class ViewHolder {
		public TextView tv_title;
		public TextView tv_content;
		public TextView tv_time;
		public ImageView msg_img;
		public ImageView unread;
	}
}
