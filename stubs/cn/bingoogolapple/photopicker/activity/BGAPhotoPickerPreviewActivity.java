/*
 * Stand-in for BGAPhotoPickerPreviewActivity of BGAPhotoPicker (cn.bingoogolapple.photopicker), which
 * Maven Central does not serve. Shows the given photos one page at a time from the given position;
 * the user may tick or untick each (up to the maximum count). "完成" answers RESULT_OK and going back
 * answers RESULT_CANCELED, both with the ticked paths (read them with
 * BGAPhotoPickerActivity.getSelectedPhotos). It must be declared in the app's manifest.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        /** The page shown first. */
        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        /** Whether the photos were just taken with the camera; handed back in the result. */
        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    private ArrayList<String> previewPhotos;
    private ArrayList<String> selected;
    private int maxChooseCount;
    private TextView titleView;
    private CheckBox check;
    private TextView doneView;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> preview = intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        previewPhotos = preview == null ? new ArrayList<String>() : new ArrayList<>(preview);
        ArrayList<String> given = intent.getStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS);
        selected = given == null ? new ArrayList<String>() : new ArrayList<>(given);
        maxChooseCount = Math.max(1, intent.getIntExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, 1));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        titleView = new TextView(this);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        check = new CheckBox(this);
        check.setText("选择");
        check.setOnClickListener(v -> toggleCurrent());
        bar.addView(check);
        doneView = new TextView(this);
        doneView.setPadding(padding, 0, 0, 0);
        doneView.setOnClickListener(v -> answer(RESULT_OK));
        bar.addView(doneView);
        root.addView(bar);

        pager = new ViewPager(this);
        pager.setAdapter(new PreviewAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        int current = Math.max(0, Math.min(previewPhotos.size() - 1, intent.getIntExtra(EXTRA_CURRENT_POSITION, 0)));
        pager.setCurrentItem(current, false);
        showPage(current);
    }

    private void showPage(int position) {
        titleView.setText((position + 1) + "/" + previewPhotos.size());
        check.setChecked(position < previewPhotos.size() && selected.contains(previewPhotos.get(position)));
        doneView.setText("完成(" + selected.size() + "/" + maxChooseCount + ")");
    }

    private void toggleCurrent() {
        int position = pager.getCurrentItem();
        if (position >= previewPhotos.size()) {
            return;
        }
        String path = previewPhotos.get(position);
        if (!selected.remove(path)) {
            if (selected.size() >= maxChooseCount) {
                Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                selected.add(path);
            }
        }
        showPage(position);
    }

    private void answer(int resultCode) {
        Intent result = BGAPhotoPickerActivity.resultIntent(selected);
        result.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, getIntent().getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false));
        setResult(resultCode, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        answer(RESULT_CANCELED);
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return previewPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages here are plain ImageViews that cannot be zoomed, whereas the library's preview
            // pages support pinch zoom.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(BGAPhotoPickerPreviewActivity.this).load(new File(previewPhotos.get(position))).into(image);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
