package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.MsgListResponse;
import com.veltania.activity.R;
import com.veltania.activity.SysMessageCallback;
import com.veltania.tools.DateUtil;

import java.util.List;

/**
 * Adapter for message rows. The list is stored by reference, so later edits to it appear after
 * notifyDataSetChanged.
 */
public class MessageListAdapter extends BaseAdapter {

	private int mLayoutResourceID;
	private List<MsgListResponse> mMsgListResponse;
	private LayoutInflater mInflater;

	public MessageListAdapter(Context context, int layoutReourceID,
			List<MsgListResponse> data) {
		mLayoutResourceID = layoutReourceID;
		mMsgListResponse = data;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		System.out.println("getCount" + mMsgListResponse.size());
		return mMsgListResponse.size();
	}

	public Object getItem(int position) {
		return mMsgListResponse.get(position);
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
	 * Rows are recycled. A holder is made only when a view is inflated and is read back from the
	 * tag after that, so every view below must be set on each call.
	 */
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		View itemView = view;
		if (itemView == null) {
			itemView = mInflater.inflate(mLayoutResourceID, null);
			holder = new ViewHolder();
			holder.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) itemView
					.findViewById(R.id.tv_content);
			holder.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			holder.tv_num_unread = (TextView) itemView
					.findViewById(R.id.tv_num_unread);
			holder.msg_img = (ImageView) itemView.findViewById(R.id.msg_img);
			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}

		holder.tv_title.setText(MsgTypeName(Global.getInstance().Turnnulls(
				mMsgListResponse.get(position).getMsg_type_id())));
		// A null or empty content shows the fixed placeholder text instead.
		if (mMsgListResponse.get(position).getMsg_content() == null
				|| "".equals(mMsgListResponse.get(position).getMsg_content())) {
			holder.tv_content.setText("暂无消息");
		} else
			holder.tv_content.setText(Global.getInstance().Turnnulls(
					mMsgListResponse.get(position).getMsg_content()));
		if (mMsgListResponse.get(position).getMsg_send_time()!=null) {
			// The formatted current time is compared with the raw send time. On a match "today" is
			// shown, otherwise the send time is formatted by TurnDate.
			if (Global.getInstance().TurnDate(DateUtil.currentTime2())
					.equals(mMsgListResponse.get(position).getMsg_send_time())) {
				holder.tv_time.setText("今天");
			} else {
				String a = Global.getInstance().TurnDate( String.valueOf(mMsgListResponse.get(position)
						.getMsg_send_time()));
				holder.tv_time.setText(a);
			}
		}

		// The badge is hidden for null or "0". Any other string is shown as it is, without
		// parsing.
		if (mMsgListResponse.get(position).getUnread_num() == null
				|| "0".equals(mMsgListResponse.get(position).getUnread_num())) {
			holder.tv_num_unread.setVisibility(View.GONE);
		} else {
			holder.tv_num_unread.setVisibility(View.VISIBLE);
			holder.tv_num_unread.setText(mMsgListResponse.get(position)
					.getUnread_num());
		}

		holder.msg_img.setImageResource(setImage(mMsgListResponse.get(position)
				.getMsg_type_id()));
		return itemView;
	}

	/**
	 * Maps a type id to an icon. "5" and unknown ids get the default drawable. Switching on a null
	 * String throws NullPointerException, so the id must not be null.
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

	/**
	 * Unknown ids give an empty title. A null id throws here as well.
	 */
	private String MsgTypeName(String msg_type_id) {
		switch (msg_type_id) {
		case "1":
			return "系统消息";
		case "2":
			return "交易信息";
		case "3":
			return "健康资讯";
		case "4":
			return "就医提醒";
		case "5":
			return "其他";
		case "6":
			return "处方信息";
		}
		return "";
	}

	static class ViewHolder {
		public TextView tv_title;
		public TextView tv_content;
		public TextView tv_time;
		public TextView tv_num_unread;
		public ImageView msg_img;
	}
}
