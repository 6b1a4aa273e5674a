/*
 * Lets the user take or pick a photo, shrinks it and uploads it, then reports the reply. A tap on
 * the image passes storage and camera permission checks and opens a popup offering the camera or
 * the gallery. Each choice comes back through onActivityResult, which resolves a file path and
 * calls UpdateMemberPhoto. That method decodes a reduced bitmap, re-encodes it as Base64 JPEG and
 * posts it as function dzjkz001 while a loading dialog shows. parseJson2 routes the reply into
 * handler, which closes the dialog and toasts the outcome. photoSavePath and photoSaveName are
 * shared between the camera launch and its result.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.EleHealthCardRequest;
import com.veltania.activity.R;
import com.veltania.tools.AppPermission;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MiPictureHelper;
import com.veltania.tools.ToolAnalysisData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

/**
 * 电子健康卡查询
 */
public class ElectronicHealthCardActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.upload_idcard)
    RelativeLayout uploadIdcard;
    @Bind(R.id.idcard_et)
    EditText idcardEt;
    @Bind(R.id.push_card_img)
    ImageView pushCardImg;
    @Bind(R.id.define_btn)
    Button check;


    /**
     * Request codes for startActivityForResult, matched in onActivityResult: PHOTOTAKE for the
     * camera, PHOTOZOOM for the gallery pick, and IMAGE_COMPLETE for a result that carries its
     * file in a path extra.
     */
    public static final int PHOTOTAKE = 1;      // 拍照
    public static final int PHOTOZOOM = 0;      // 相册
    public static final int IMAGE_COMPLETE = 2; // 结果
    public static final int CROPREQCODE = 3;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Every message first closes the loading dialog opened in UpdateMemberPhoto. A what of 1
     * carries an EleHealthCardRequest, and a null or empty sfzh on it toasts that no ID number was
     * recognized. Any other what carries a BaseResponse whose non-empty ret_info is toasted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    EleHealthCardRequest request = (EleHealthCardRequest) msg.obj;
                    if (request.getSfzh() == null || request.getSfzh().equals("")) {
                        Toast.makeText(mContext, "未识别到身份证号码", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    BaseResponse response = (BaseResponse) msg.obj;
                    if (response.getRet_info() != null && !response.getRet_info().equals("")) {
                        Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Public DCIM directory where the camera writes; onCreate creates it if it does not exist.
     */
    private String photoSavePath;
    /**
     * Name of the current camera shot, a millisecond timestamp plus .png. It is renewed on each
     * camera launch and read back in onActivityResult to rebuild the path.
     */
    private String photoSaveName;


    private LinearLayout ll_birthday, ll_date, ll_pick;
    private PopupWindow popWindow, popWindow_address, popWindow_date, popWindow_town;
    private LayoutInflater layoutInflater;
    private TextView photograph, albums;
    private LinearLayout cancel;
    private String path;
    private String idcard;
    private TextView BindNum_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electronic_health_card);
        ButterKnife.bind(this);
        head_title.setText("电子健康证查询");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        photoSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        File file = new File(photoSavePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        photoSaveName = System.currentTimeMillis() + ".png";
        // A name restored from saved state replaces the fresh one, so a photo taken while the
        // activity was recreated is still found under the name the camera was given.
        if (savedInstanceState != null && savedInstanceState.getString("photoSaveName") != null) {
            photoSaveName = savedInstanceState.getString("photoSaveName");
        }
        pushCardImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup opens here only when both checks return 0. Any other value leaves it
                // closed, and onRequestPermissionsResult opens it after a later grant.
                int externalRwPermission = AppPermission.isGrantExternalRW(ElectronicHealthCardActivity.this);
                if (externalRwPermission == 0) {
                    int cameraPermission = AppPermission.isCameraPermission(ElectronicHealthCardActivity.this);
                    if (cameraPermission == 0) {
                        showPopupWindow(view);
                    }
                }
            }
        });

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is checked as entered, without trimming, so a field of spaces counts as
                // input; only the empty case shows a toast.
                String trim = idcardEt.getText().toString();
                if (trim == null || trim.equals("")) {
                    Toast.makeText(mContext, "请输入身份证号码", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoSaveName", photoSaveName);
    }

    @Override
    public void parseJson2(int load_count2, JSONObject jb, String function, int statusCode, Object obj)
            throws JSONException {
        // For the dzjkz001 reply, ToolAnalysisData.getHandler receives the JSON, the current
        // handler, the data key and EleHealthCardRequest as the target type; its return value
        // replaces the handler field.
        if (function == "dzjkz001") {
            handler = ToolAnalysisData.getHandler(
                    jb, handler, "data", "", EleHealthCardRequest.class, null);

        }
    }

    //pop小窗口展示
    private void showPopupWindow(View view) {

        // The popup is inflated and wired by initPop only once; later taps reuse the same window
        // and just reapply the settings below.
        if (popWindow == null) {
            View contentView = layoutInflater.inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, true);
            initPop(contentView);
        }
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A non-null background is what lets a PopupWindow close on outside touches and the back
        // key.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }


    public void initPop(View view) {
        photograph = (TextView) view.findViewById(R.id.photograph);
        albums = (TextView) view.findViewById(R.id.albums);
        cancel = (LinearLayout) view.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                // Each capture gets a new timestamped name so it does not overwrite the previous
                // shot; onActivityResult reads this field for PHOTOTAKE.
                photoSaveName = System.currentTimeMillis() + ".png";
                File file = new File(photoSavePath, photoSaveName);
                file.getParentFile().mkdirs();
                // The authority string has to match a FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                Uri imgUri = FileProvider.getUriForFile(mContext, "com.veltania.activity.FileProvider", file);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("orientation", 0);
                // With EXTRA_OUTPUT set, the camera writes the full image to this file, which the
                // PHOTOTAKE case then reads by path.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intent, PHOTOTAKE);
            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
                // The picked image returns as a content URI under PHOTOZOOM, where MiPictureHelper
                // turns it into a file path.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PHOTOZOOM);

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For REQUEST_CAMERA a grant opens the picker directly.
        if (requestCode == AppPermission.REQUEST_CAMERA) {
            // An empty grantResults, as when the request is interrupted, is handled like a denial.
            if (grantResults.length >= 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPopupWindow(pushCardImg);
            } else {
                Toast.makeText(this, "无法获取摄像头权限，请手动设置", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == AppPermission.REQUEST_EXTERNAL_RW) {
            // For REQUEST_EXTERNAL_RW a grant chains into the camera check, which may in turn lead
            // to REQUEST_CAMERA.
            if (grantResults.length >= 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (AppPermission.isCameraPermission(this) == 0) {
                    showPopupWindow(pushCardImg);
                }
            } else {
                Toast.makeText(this, "手机存储权限获取失败，请手动设置", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here, so super.onActivityResult runs only for
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PHOTOZOOM:
                if (data == null) {
                    return;
                } else {
                    Uri uri = data.getData();
                    path = MiPictureHelper.getPath(this, uri);
                    // Exceptions from decoding or posting are only printed, and the screen stays
                    // as it was.
                    try {
                        //调用压缩方法
                        UpdateMemberPhoto(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case PHOTOTAKE:
                // The path is rebuilt from the directory and the name given to the camera; data is
                // not read in this case.
                path = photoSavePath + "/" + photoSaveName;
                try {
                    UpdateMemberPhoto(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case IMAGE_COMPLETE:
                // The file path comes from the path string extra of the returned intent.
                String filepath = data.getStringExtra("path");
                try {
                    UpdateMemberPhoto(filepath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void UpdateMemberPhoto(String g) {
        //调用压缩方法
        Bitmap smallBitmap = getSmallBitmap(g);
        // decodeFile returns null for a missing or undecodable file, so only a toast appears and
        // no dialog is opened.
        if (smallBitmap == null) {
            Toast.makeText(mContext, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.showDialog(mContext, "图片上传中...");
        EleHealthCardRequest qo = new EleHealthCardRequest();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Re-encodes at JPEG quality 60 whatever the source format was, including camera files
        // named .png.
        smallBitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);//把压缩后的数据存放到stream中
        byte[] bytes = stream.toByteArray();
        // Base64.DEFAULT wraps the output with line breaks every 76 characters, and these stay in
        // the string sent as the file field.
        String data = Base64.encodeToString(bytes, Base64.DEFAULT);
        // Only the encoded length is logged.
        android.util.Log.i("gogoing", "image data length: " + data.length());
        qo.setFile(data);
        qo.setContrast("20");
        // dzjkz001 is the same function code that parseJson2 checks when routing the reply.
        String mapToJson = JsonTool.complexMap2JsonM9ByResquestDoc("dzjkz001", qo);
        postNetworkString(Global.HOST, mapToJson, "dzjkz001");
    }




    //按480x800从file文件读取缩小后的Bitmap
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; it allocates no pixels, and
        // decodeFile returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Example: a 1920x2560 image gives a width ratio of 4 and a height ratio of 3, so 3 is
        // chosen. The decoder rounds this down to the power of two 2 and returns 960x1280.
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 计算inSampleSize
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Returns 1 when both sides already fit. Otherwise each side's ratio is rounded and the
        // smaller one is taken, so one side may stay above its target.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller ratio can round to 0. For example, 200x2000 gives a width ratio of
            // round(0.42)=0 and a height ratio of round(2.5)=3, so 0 is returned; BitmapFactory
            // treats values below 1 as 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    // 分段输出超长日志
    public static void LogLongString(String tag, String text) {
        // Each chunk is 2001 minus the tag length, for example 1994 characters for a 7-character
        // tag. The tag must be shorter than 2001 characters for this length to stay positive.
        int max_str_length = 2001 - tag.length();
        while (text.length() > max_str_length) {
            android.util.Log.i(tag, text.substring(0, max_str_length));
            text = text.substring(max_str_length);
        }
        // The remainder is always logged. An empty text still gives one empty line, and a text of
        // exactly one chunk length gives a single line.
        android.util.Log.i(tag, text);

    }


    /**
     * Fades in an image URI on its first completed load; later loads of the same URI show without
     * animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so all instances share the record of shown URIs for the life of the process. The
         * synchronized wrapper makes each single list call atomic.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A load that produced no bitmap is not recorded, so the next successful load of that
            // URI still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // 500 is the fade duration in milliseconds.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
