/*
 * Lets the user send written feedback with up to three picked images as an FK0001 request. Tapping
 * the add area runs pickImgs, which asks for storage and then camera permission before opening the
 * photo picker. onActivityResult stores the chosen paths in mResults and shows them as thumbnails.
 * On submit, buildRequest turns the text, the member number and each image (as Base64) into an
 * FKPhoto, and subFKPhoto posts it. The reply comes back through parseJson2 into the handle
 * Handler, which closes the loading dialog that buildRequest opened.
 */
package com.veltania.KT_Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FKPhoto;
import com.veltania.Entity.Photo;
import com.veltania.Entity.Photos;
import com.veltania.activity.R;
import com.veltania.tools.DensityUtil;
import com.veltania.tools.FileHelper;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.camera.ImageEcode;
import com.veltania.util.AndroidLifecycleUtil;
import com.veltania.util.GlideApp;
import com.veltania.util.ImageUtil;
import com.veltania.zxing.NoDoubleClickListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    private TextView head_title;
    private LinearLayout head_back;
    private LinearLayout submit_ll, ll_add;
    private EditText txt_content;
    private Context mContext;

    private static final int REQUEST_CODE = 123;
    /**
     * Request code for the photo picker, checked in onActivityResult.
     */
    private static final int REQUEST_PICK_IMG = 123;
    private ImageView iv0, iv1, iv2;
    /**
     * Paths from the last picker result. They are passed back to the picker as preselected photos
     * and read by buildRequest. It may hold whatever getSelectedPhotos returns, including null,
     * and both onActivityResult and getPhotos accept null.
     */
    private ArrayList<String> mResults = new ArrayList<>();

    /**
     * Receives the FK0001 result. Every outcome first closes the loading dialog that buildRequest
     * opened. A code of 1 shows the server message and closes the screen, 1002 shows the generic
     * service error, and any other code expects msg.obj to be a BaseResponse.
     */
    public Handler handle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    MyApplication.showToast(baseResponse.getRet_info());
                    finish();//关闭界面
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    BaseResponse basel = (BaseResponse) msg.obj;
                    MyApplication.showToast(basel.getRet_info());
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Dropping every pending message means no toast or finish call reaches the Handler after
        // the screen is destroyed.
        super.onDestroy();
        if (handle != null) {
            handle.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);
        mContext = FeedBackActivity.this;
        txt_content = (EditText) findViewById(R.id.text_et);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        submit_ll = (LinearLayout) findViewById(R.id.submit_ll);
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("意见反馈");
        iv0 = (ImageView) findViewById(R.id.img_1);
        iv1 = (ImageView) findViewById(R.id.img_2);
        iv2 = (ImageView) findViewById(R.id.img_3);
        /* 图片上传 */
        ll_add.setOnClickListener(v -> pickImgs());
        submit_ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Text is trimmed before the check, so input of only spaces counts as empty and
                // nothing is sent.
                if (txt_content.getText() == null || "".equals(txt_content.getText().toString().trim())){
                    MyApplication.showToast("反馈内容不能为空！");
                } else {
                    subFKPhoto(buildRequest());
                }
            }
        });
    }

    /**
     * Shows the loading dialog as a side effect, so each call must be followed by a request whose
     * reply reaches handle to close it. main_health_id is set only for a logged-in user and is
     * otherwise left unset.
     */
    private FKPhoto buildRequest() {
        loadingDialog.showDialog(mContext, "上传中...");
        FKPhoto fkPhoto = new FKPhoto();
        if (Global.getInstance().isLogin()) {
            fkPhoto.setMain_health_id(Global.getInstance().getProperty("user.member_num"));
        }
        fkPhoto.setContent(String.valueOf(txt_content.getText()).trim());
        fkPhoto.setPhotos(getPhotos(mResults));
        return fkPhoto;
    }

    /*图片转buffer*/
    private List<Photos> getPhotos(List<String> paths) {
        // Returns an empty list for null or empty input, so the request can carry no photos.
        List<Photos> photoss = new ArrayList<>();
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                String filePath = paths.get(i);
                // Empty paths are skipped, but numbering still uses the list index. For example,
                // paths ["a", "", "c"] give photo numbers "1" and "3".
                if (TextUtils.isEmpty(filePath)) {
                    continue;
                }
                // Each image goes through ImageUtil.adjustImg with 720 and 720 before its bytes
                // are encoded.
                Bitmap bitmap = ImageUtil.adjustImg(filePath, 720, 720);
                Photos photos = new Photos();
                Photo photo = new Photo();
                photo.setPhoto_num(String.valueOf(i + 1));
                // NO_WRAP leaves out line breaks, so the Base64 text stays a single unbroken
                // string value.
                photo.setPhoto_content(Base64.encodeToString(ImageEcode.BitmaptoByte(bitmap), Base64.NO_WRAP));
                photo.setPhoto_type("0");
                photos.setPhoto(photo);
                photoss.add(photos);
            }
        }
        return photoss;
    }

    //上传
    private void subFKPhoto(FKPhoto photo) {
        // FK0001 names the service in the request, and the same tag is passed to
        // postNetworkString, so the reply arrives in parseJson2 with XMLName "FK0001".
        String result = JsonTool.complexMap2JsonM9ByRequest("FK0001", photo);
        RequestParams params = new RequestParams();
        params.add("XmlString", result);
        postNetworkString(Global.HOST, result, "FK0001");
    }

    @Override
    public void parseJson2(int service, JSONObject jo, String XMLName, int method, Object imgId) throws JSONException {
        switch (XMLName) {
            case "FK0001":
                // The reply JSON and the current handle go to ToolAnalysisData.getHandler with
                // BaseResponse as the result type. Its return value replaces handle.
                handle = ToolAnalysisData.getHandler(jo, handle, null, null, BaseResponse.class, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker falls through, so mResults and the thumbnails keep their previous
        // state.
        if (requestCode == REQUEST_PICK_IMG && resultCode == RESULT_OK) {//图片选择
            mResults = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // n chosen images fill the first n slots, the next slot shows the camera icon and
            // later slots are hidden. For example, 2 images fill iv0 and iv1 and put the icon in
            // iv2. maxChooseCount(3) in pickImgs keeps the count at 3 or less.
            int imgSize = mResults == null ? 0 : mResults.size();
            if (imgSize == 0) {
                setCameraImageView(iv0);
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
            } else if (imgSize == 1) {
                setImageView(iv0, mResults.get(0));
                setCameraImageView(iv1);
                iv2.setVisibility(View.GONE);
            } else if (imgSize == 2) {
                setImageView(iv0, mResults.get(0));
                setImageView(iv1, mResults.get(1));
                setCameraImageView(iv2);
            } else if (imgSize == 3) {
                setImageView(iv0, mResults.get(0));
                setImageView(iv1, mResults.get(1));
                setImageView(iv2, mResults.get(2));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 1 (camera) and 2 (storage) match the requests made in pickImgs. A grant calls
        // pickImgs again, so it moves on to the next missing permission or opens the picker.
        if (requestCode == 1) {//摄像头
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImgs();
            } else {
                Toast.makeText(this, "无法获取摄像头权限，请手动设置", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 2) {//存储权限
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImgs();
            } else {
                Toast.makeText(this, "手机存储权限获取失败，请手动设置", Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 打开图库
     */
    private void pickImgs() {
        // Only one permission is asked for at a time. With both missing, storage is asked first,
        // and after it is granted the next pickImgs call asks for camera.
        int camerRs = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (camerRs == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        } else {
            int cameraRs = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (cameraRs == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                // Passing mResults as the selected photos lets a reopened picker keep earlier
                // picks. Photos taken with the camera are saved to FileHelper.getAlbumDir().
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                        .cameraFileDir(FileHelper.getAlbumDir())
                        .maxChooseCount(3)
                        .selectedPhotos(mResults)
                        .pauseOnScroll(false)
                        .build();
                startActivityForResult(photoPickerIntent, REQUEST_PICK_IMG);
            }
        }
    }

    // glide设置图片加载到控件
    private void setImageView(ImageView imageView, String imgPath) {
        imageView.setVisibility(View.VISIBLE);
        // The slot is made visible even when loading is skipped because canLoadImage returns
        // false.
        if (AndroidLifecycleUtil.canLoadImage(this)) {
            GlideApp.with(imageView)
                    .load(imgPath)
                    .centerCrop()
                    .override(DensityUtil.dp2px(50))
                    .into(imageView);
        }
    }

    // glide设置图片加载到控件
    private void setCameraImageView(ImageView imageView) {
        // Marks the slot where another image can be added, using the camera drawable as its icon.
        imageView.setVisibility(View.VISIBLE);
        if (AndroidLifecycleUtil.canLoadImage(this)) {
            GlideApp.with(imageView)
                    .load(R.drawable.camera)
                    .centerCrop()
                    .override(DensityUtil.dp2px(50))
                    .into(imageView);
        }
    }

}
