/*
 * Stand-in for BGAPhotoPickerActivity of BGAPhotoPicker (cn.bingoogolapple.photopicker), which Maven
 * Central does not serve. A screen that shows the device's photos (MediaStore) in a grid, lets the
 * user tick up to the maximum count, or take a new photo into the camera folder when one is given,
 * and answers RESULT_OK with the chosen paths when "完成" is pressed (read them with
 * getSelectedPhotos). It must be declared in the app's manifest.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.widget.GridSpacingItemDecoration;

public class BGAPhotoPickerActivity extends Activity {

    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int SPAN_COUNT = 3;

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** Folder that photos taken with the camera are saved in; null offers no camera. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            intent.putExtra(EXTRA_CAMERA_FILE_DIR, cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        /** Photos shown as already ticked; may be null. */
        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** Whether thumbnails stop loading while the grid scrolls. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    /** The paths chosen, from the result of this screen or of BGAPhotoPickerPreviewActivity. */
    public static ArrayList<String> getSelectedPhotos(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    static Intent resultIntent(ArrayList<String> selectedPhotos) {
        return new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
    }

    private final ArrayList<String> photos = new ArrayList<>();
    private ArrayList<String> selected;
    private File cameraFileDir;
    private int maxChooseCount;
    private TextView doneView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        cameraFileDir = (File) intent.getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        maxChooseCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));
        ArrayList<String> given = intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        selected = given == null ? new ArrayList<String>() : new ArrayList<>(given);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        int padding = dp(12);
        bar.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("图片");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        doneView = new TextView(this);
        doneView.setOnClickListener(v -> {
            setResult(RESULT_OK, resultIntent(selected));
            finish();
        });
        bar.addView(doneView);
        root.addView(bar);

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        grid.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, dp(4), false));
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        if (intent.getBooleanExtra(EXTRA_PAUSE_ON_SCROLL, false)) {
            grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(BGAPhotoPickerActivity.this).resumeRequests();
                    } else {
                        Glide.with(BGAPhotoPickerActivity.this).pauseRequests();
                    }
                }
            });
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        loadPhotos();
        updateDone();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The device's photos, newest first; none when they may not be read. */
    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        doneView.setText("完成(" + selected.size() + "/" + maxChooseCount + ")");
    }

    /** Ticks or unticks a photo; false when the maximum is already chosen. */
    private boolean toggle(String path) {
        if (selected.remove(path)) {
            updateDone();
            return true;
        }
        if (selected.size() >= maxChooseCount) {
            Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            return false;
        }
        selected.add(path);
        updateDone();
        return true;
    }

    private void takePhoto() {
        // No output file is passed to the camera, unlike the library, which has the camera write
        // the full-size photo into the camera folder; here only the small bitmap the camera
        // returns in its data extra is saved.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(capture, REQUEST_TAKE_PHOTO);
    }

    /** The camera's picture is saved in the camera folder, added first and ticked if there is room. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object picture = data.getExtras().get("data");
        if (!(picture instanceof Bitmap)) {
            return;
        }
        cameraFileDir.mkdirs();
        File file = new File(cameraFileDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The library opens BGAPhotoPickerPreviewActivity for a photo just taken; this stub
        // instead puts the photo first in the grid and ticks it when there is room.
        photos.add(0, file.getAbsolutePath());
        if (selected.size() < maxChooseCount) {
            selected.add(file.getAbsolutePath());
            updateDone();
        }
        adapter.notifyDataSetChanged();
    }

    /** The camera cell (when there is a camera folder) followed by the photos. */
    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int cameraCells() {
            return cameraFileDir == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return cameraCells() + photos.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position < cameraCells() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            int side = parent.getWidth() / SPAN_COUNT;
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side > 0 ? side : dp(110)));
            if (viewType == 0) {
                TextView camera = new TextView(parent.getContext());
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox check = new CheckBox(parent.getContext());
                check.setClickable(false);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ViewGroup cell = (ViewGroup) holder.itemView;
            if (getItemViewType(position) == 0) {
                cell.setOnClickListener(v -> takePhoto());
                return;
            }
            final String path = photos.get(position - cameraCells());
            Glide.with(BGAPhotoPickerActivity.this).load(new File(path)).into((ImageView) cell.getChildAt(0));
            final CheckBox check = (CheckBox) cell.getChildAt(1);
            check.setChecked(selected.contains(path));
            // A tap anywhere on a photo cell toggles its tick here, whereas in the library a tap
            // on the picture opens the preview screen and only the check box toggles.
            cell.setOnClickListener(v -> {
                if (toggle(path)) {
                    check.setChecked(selected.contains(path));
                }
            });
        }
    }
}
