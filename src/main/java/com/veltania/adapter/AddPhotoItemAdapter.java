/*
 * Lists photo slots. An AddPhotoUrl with an empty or null URL renders as an "add" tile, and any
 * other entry renders its image with a delete button. getView recycles rows through a ButterKnife
 * ViewHolder, and initializeViews picks the look for each entry. Clicks on the delete button go to
 * the DataControlDelegate set by setDataControlDelegate, and each finished image load posts
 * message 0 to the optional Handler. The tag "IM" hides the delete button on every row.
 */
package com.veltania.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltania.Entity.XuFang.AddPhotoUrl;
import com.veltania.activity.R;
import com.veltania.tools.DensityUtil;
import com.veltania.util.AndroidLifecycleUtil;
import com.veltania.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class AddPhotoItemAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater layoutInflater;

	/**
	 * The context-only constructor keeps this empty list with a null tag and handler, so an
	 * adapter built with it reports zero rows.
	 */
	private List<AddPhotoUrl> objects = new ArrayList<AddPhotoUrl>();
	private DataControlDelegate mDelegate;
	private String tag = null;

	public AddPhotoItemAdapter(Context context) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Leaves handler null, so image loads send no message.
	 */
	public AddPhotoItemAdapter(List<AddPhotoUrl> objects, Context context,
			String tag) {
		this.objects = objects;
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.tag = tag;
	}

	public AddPhotoItemAdapter(List<AddPhotoUrl> objects, Context context,
			String tag, Handler handler) {

		this.objects = objects;
		this.context = context;
		this.tag = tag;
		this.handler = handler;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public AddPhotoUrl getItem(int i) {
		return objects.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		final ViewHolder holder;
		if (convertView == null) {
			view = layoutInflater.inflate(R.layout.add_photo_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		final AddPhotoUrl object = getItem(position);

		initializeViews(object, holder, position);

		return view;
	}

	private void initializeViews(final AddPhotoUrl object,
			final ViewHolder holder, final int position) {

		// An empty string is treated like null: both mean no photo yet, so the add prompt shows
		// and the delete button is hidden.
		if (object.getPhotoUrl() == null || object.getPhotoUrl().equals(""))// 新增
		{
			holder.showTxt.setVisibility(View.VISIBLE);
			holder.deleteImg.setVisibility(View.GONE);
		} else { // 已有图库图片
			holder.showTxt.setVisibility(View.GONE);
			String img = null;
			img = object.getPhotoUrl();

			setImageView(holder.showImg, img);

			holder.deleteImg.setVisibility(View.VISIBLE);
			holder.deleteImg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// The delegate gets the row position, not the AddPhotoUrl, and with no
					// delegate set the click does nothing.
					if (object != null && mDelegate != null) {
						mDelegate.LookDetail(position);
					}
				}

			});
		}
		// Checked after both branches, so it overrides the delete button visibility set above for
		// every row.
		if (tag != null && tag.equals("IM")) { // 会话聊天中无法删除操作
			holder.deleteImg.setVisibility(View.GONE);
			holder.deleteImg.setClickable(false);
		}
	}

	private Handler handler;

	/**加载图片*/
	private void setImageView(final ImageView iv, String url) {
		iv.setVisibility(View.VISIBLE);
		// Loading is skipped entirely when AndroidLifecycleUtil.canLoadImage returns false, which
		// leaves the view as it was. Glide bypasses both the memory and disk caches here, so each
		// bind fetches the URL again. The image is center-cropped and sized to dp2px(50) pixels,
		// with load1 shown while loading and available shown on error.
		if (AndroidLifecycleUtil.canLoadImage(context)) {
			GlideApp.with(context).load(url).placeholder(R.drawable.load1)
					.error(R.drawable.available).skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.centerCrop()
					.override(DensityUtil.dp2px(50)).into(new DrawableImageViewTarget(iv) {
				@Override
				public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
					iv.setImageDrawable(resource);
					if (handler != null) {
						// Sent after the drawable is set, so a receiver of message 0 finds the
						// image already in place.
						Message.obtain(handler, 0).sendToTarget();
					}
				}
				@Override
				public void onLoadStarted(@Nullable Drawable placeholder) {
					super.onLoadStarted(placeholder);
					iv.setImageResource(R.drawable.load1);
				}


			});
		}
	}

	static class ViewHolder {
		@Bind(R.id.show_txt)
		LinearLayout showTxt;

		@Bind(R.id.show_img)
		ImageView showImg;

		@Bind(R.id.delete_img)
		TextView deleteImg;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public void setDataControlDelegate(DataControlDelegate delegate) {
		mDelegate = delegate;
	}

	public interface DataControlDelegate { //点击事件回调

		void LookDetail(int position);

	}

}
