/*
 * Shows notice items as list rows with a title, an HTML-rendered brief and an optional picture
 * loaded through Universal Image Loader. The list-taking constructor stores the list and builds
 * the display options. getView recycles rows through a ViewHolder tag. It then either starts an
 * asynchronous image load, or cancels any pending load and clears the picture. A listener shared
 * by every instance fades in each image the first time its URI finishes loading, and records that
 * URI in a static list.
 */
package com.veltania.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.Entity.NoticeResponse;
import com.veltania.activity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IndexNewsListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<NoticeResponse> mNoticeResponses;
	
	
	private int mLayoutResourceID;

	public IndexNewsListAdapter(Context context,int Resource) {
		mContext = context;
		mLayoutResourceID = Resource;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Only this constructor runs LoadOptions, which builds the options that getView hands to
	 * displayImage.
	 */
	public IndexNewsListAdapter(Context context,int Resource, List<NoticeResponse> NoticeResponses) {
		mContext = context;
		mLayoutResourceID = Resource;
		this.mNoticeResponses = NoticeResponses;
		mInflater = LayoutInflater.from(context);
		LoadOptions();
	}
	
	
	
	
	@Override
	public int getCount() {
		return mNoticeResponses.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the notice, so callers that need the
		// record must read it from the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, null);
			holder = new ViewHolder();
		
			holder.news_title = (TextView) convertView.findViewById(R.id.text_title);
			holder.news_brief = (TextView) convertView.findViewById(R.id.text_detail);
			holder.news_picture = (ImageView) convertView.findViewById(R.id.new_pic);
			
			convertView.setTag(holder);
		}else{
			
			holder = (ViewHolder) convertView.getTag();
		}
		
		// String.valueOf turns a null title into the text "null" rather than throwing.
		holder.news_title.setText(String.valueOf(mNoticeResponses.get(position).getNotice_title()));
		// Html.fromHtml renders markup in the brief as styled text instead of showing raw tags.
		holder.news_brief.setText(Html.fromHtml(mNoticeResponses.get(position).getNotice_brief()));
		
		
		 if(mNoticeResponses.get(position).getNews_picture() != null){
		    	holder.news_picture.refreshDrawableState();
		    	// The load runs asynchronously and writes into this ImageView. The library ties
		    	// the request to the view, so a newer request for a recycled row supersedes the
		    	// older one.
		    	imageLoader.displayImage(mNoticeResponses.get(position).getNews_picture(), holder.news_picture, options, animateFirstListener);
		 }else{
		    	// With no picture, cancelling the pending task stops a recycled row from later
		    	// receiving the image of the notice it showed before. Clearing the drawable
		    	// removes the old image now.
		    	imageLoader.cancelDisplayTask(holder.news_picture);
		    	holder.news_picture.setImageDrawable(null);
		 }
		
		return convertView;
	}

	
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	    
	    /**
		 * 图片显示配置，配置图片显示效果
		 **/
	private void LoadOptions(){
	    	
	    		 // Images are cached in memory only, never on disk. A failed load shows
	    		 // dochead_default.
	    		 options = new DisplayImageOptions.Builder()
	             .cacheInMemory(true)        // 缓存内存中
	             .cacheOnDisc(false)         // 缓存到sd卡上
	             .cacheOnDisk(false)         // 缓存到文件上
	             .showImageOnFail(R.drawable.dochead_default)
	             .build();
	    
	    
	}
	    /**
		 * 单张图片下载，显示监听
		 **/
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
	    	
	
	    /**
	     * Static and synchronized, so it is shared by every adapter instance and by the loader's
	     * threads. URIs are added here and none are removed.
	     */
	    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	    @Override
	    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	        // A null bitmap skips the animation and the record-keeping.
	        if (loadedImage != null) {
	            ImageView imageView = (ImageView) view;
	            // contains on a LinkedList scans every URI recorded so far.
	            boolean firstDisplay = !displayedImages.contains(imageUri);
	            if (firstDisplay) {
	                // Fades the image in over 500 ms. Later loads of the same URI appear without
	                // the fade.
	                FadeInBitmapDisplayer.animate(imageView, 500);
	                displayedImages.add(imageUri);
	            }
	        }
	    }
	}
	
	/**
	 * Per-row cache of the title, brief and picture views, stored as the row's tag.
	 */
	static class ViewHolder {
		
	
		public TextView news_title;
		public TextView news_brief;
		public ImageView news_picture;
		
		
	}



		

}
