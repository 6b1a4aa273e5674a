/*
 * Displays a swipeable, zoomable gallery of photos whose URLs arrive as a serialized list under
 * the photoUrl extra. onCreate binds the views, replaces photos with that extra and attaches
 * ImageBrowseAdapter. The adapter reads photos directly, both for its page count and for each
 * page's URL, and builds one PhotoView per page that Glide fills with caching turned off. photos
 * therefore has to be assigned before setAdapter is called, and the caller must supply the extra.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ablingbling.library.photoview.PhotoView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Entity.XuFang.AddPhotoUrl;
import com.veltania.activity.R;
import com.veltania.util.GlideApp;
import com.veltania.view.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageShowActivity extends BaseActivity {
   @Bind(R.id.image_Pager)
   PhotoViewPager imagePager;
   @Bind(R.id.head_back)
   LinearLayout head_back;
   @Bind(R.id.head_title)
   TextView head_title;
   /**
    * Replaced wholesale in onCreate by the list from the intent; the adapter reads this field, so
    * it alone decides the page count and the URLs.
    */
   List<AddPhotoUrl> photos = new ArrayList<>();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.image_show);
      ButterKnife.bind(this);
      mContext = this;
      head_back.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            finish();
         }
      });
      head_title.setText("图片查看");
      photos.clear();
      // The caller must put a Serializable list whose elements are AddPhotoUrl; the unchecked cast
      // is not verified until instantiateItem reads an element.
      photos = (List<AddPhotoUrl>) getIntent().getSerializableExtra("photoUrl");
      ImageShowActivity.ImageBrowseAdapter adapter = new ImageShowActivity.ImageBrowseAdapter();
      imagePager.setAdapter(adapter);
   }

   private class ImageBrowseAdapter extends PagerAdapter {
      @Override
      public int getCount() {
         return photos.size();
      }

      @Override
      public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
         // The object is the PhotoView that instantiateItem returned, so it can be removed from
         // the container directly.
         View photoView = (View) object;
         container.removeView(photoView);
      }

      @NonNull
      @Override
      public Object instantiateItem(@NonNull ViewGroup container, final int position) {
         PhotoView mPhotoView = new PhotoView(mContext);
         mPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
         // Zoom is capped at 2.5 times, starting from CENTER_INSIDE so the whole image fits the
         // page.
         mPhotoView.setMaxScale(2.5f);
         Log.i("photoUrl", photos.get(position).getPhotoUrl());
         // Memory and disk caching are both skipped, so each page creation loads the image again;
         // load1 shows while loading and available if the load fails.
         GlideApp.with(mContext)
                 .load(photos.get(position).getPhotoUrl())
                 .placeholder(R.drawable.load1)
                 .error(R.drawable.available)
                 .skipMemoryCache(true)
                 .diskCacheStrategy(DiskCacheStrategy.NONE)
                 .into(mPhotoView);
         container.addView(mPhotoView);
         return mPhotoView;
      }

      @Override
      public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
         // Pages are keyed by the view itself, which matches instantiateItem returning the
         // PhotoView it added.
         return view == object;
      }
   }
}
