/*
 * Runs the third step of a doctor registration: the user attaches a head photo, two practicing
 * certificates and a title certificate, then submits the data carried over from earlier steps.
 * Tapping a slot sets flag_id and opens a shared camera/gallery popup. The picked image is
 * previewed, Base64-encoded as JPEG and uploaded under the tag "WJ0003" plus the slot number.
 * parseJson2 queues that slot in replySlots and hands the reply to handlerImg, which stores the
 * returned photo string for that slot. Submit copies the four strings into docInfo and sends it
 * under "ES0001", and handlerRegister reacts to the result.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.ActivityManagerApplication;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.YiwuDoc.DocInfoRequest;
import com.veltania.Entity.YiwuDoc.DocTempId;
import com.veltania.Entity.YiwuDoc.YiwuDcoResgisterImgInfos;
import com.veltania.Entity.YiwuDoc.YiwuDocRegisterImg;
import com.veltania.Entity.YiwuDoc.YiwuDocResgisterImgInfo;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MiPictureHelper;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.util.ImageUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class YiwuDocRegisterthreeAcitivity extends BaseActivity{

    private LinearLayout docImg;
    private LinearLayout docPracticingCertificate0;
    private LinearLayout docPracticingCertificate1;
    private LinearLayout docTitleCertificate;
    private TextView submitTv;
    private LinearLayout back;
    private TextView head_title;

    /* 请求识别码 */
    private static final int CODE_GALLERY_REQUEST = 0;
    /**
     * Request codes for startActivityForResult. onActivityResult matches them to choose how the
     * result path is found.
     */
    private static final int CODE_CAMERA_REQUEST = 1;
    private static final int CODE_RESULT_REQUEST = 2;


    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreate. They are
     * package-visible because that binder assigns them directly.
     */
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.img_practicing_certificate0)
    ImageView imgPracticingCertificate0;
    @Bind(R.id.img_practicing_certificate1)
    ImageView imgPracticingCertificate1;
    @Bind(R.id.img_certificate)
    ImageView imgCertificate;

    private LayoutInflater layoutInflater;
    private TextView photograph;    //拍照
    private TextView albums;    //相册
    private LinearLayout cancel;     //取消
    private PopupWindow popWindow;

    private TextView BindNum_tv;
    private LinearLayout ll_birthday;
    private LinearLayout ll_date;
    private LinearLayout ll_pick;
    private String idcard;
    /**
     * Output file for the camera. It is created just before capture, and its path is read back
     * when the camera result arrives.
     */
    private File file;
    /**
     * Kept in a field so that the storage-permission callback can retry the upload with the same
     * image after the user grants access.
     */
    private String path;//图片全路径
    /**
     * Registration data passed in from the earlier step as the "docInfo" extra. Submit adds the
     * image fields and sends it as is.
     */
    private DocInfoRequest docInfo;

    /**
     * 传入服务器的照片
     */
    private String imgHead_s;
    /**
     * Photo strings returned by the server, one per slot. Each stays null until its upload reply
     * is handled, and a newer reply for the same slot overwrites it.
     */
    private String imgPracticingCertificate0_s;
    private String imgPracticingCertificate1_s;
    private String imgCertificate_s;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_register_3);
        mContext = this;
        // Must follow setContentView, because the binder looks the views up in the layout that has
        // just been set.
        ButterKnife.bind(this);
        layoutInflater = LayoutInflater.from(mContext);

        docInfo = (DocInfoRequest) getIntent().getSerializableExtra("docInfo");

        back = (LinearLayout) findViewById(R.id.head_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.showDialog(mContext, "请求中...");
                finish();
            }
        });
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("医生注册");

        docImg = (LinearLayout) findViewById(R.id.doc_img);
        docPracticingCertificate0 = (LinearLayout) findViewById(R.id.doc_practicing_certificate0);
        docPracticingCertificate1 = (LinearLayout) findViewById(R.id.doc_practicing_certificate1);
        docTitleCertificate = (LinearLayout) findViewById(R.id.doc_title_certificate);
        submitTv = (TextView) findViewById(R.id.submit_tv);

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The head photo and title certificate are passed as stored, so a slot whose
                // upload never got a reply is sent as null.
                docInfo.setHead_portrait(imgHead_s);
                // Both practicing-certificate replies are joined with ";". A slot that never got a
                // reply is joined as an empty string.
                docInfo.setDoc_work_certificate((imgPracticingCertificate0_s == null ? "" : imgPracticingCertificate0_s) + ";" + (imgPracticingCertificate1_s == null ? "" : imgPracticingCertificate1_s));
                docInfo.setDoc_title_certificate(imgCertificate_s);
                sub(docInfo);

            }
        });

        docImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag_id must be set before the popup opens. UpdateMemberPhoto and subImg read it
                // later to know which slot the chosen image belongs to.
                flag_id = 1;
                showPopupWindow(imgHead);
            }
        });
        docPracticingCertificate0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag_id = 2;
                showPopupWindow(imgPracticingCertificate0);
            }
        });
        docPracticingCertificate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag_id = 3;
                showPopupWindow(imgPracticingCertificate1);
            }
        });
        docTitleCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag_id = 4;
                showPopupWindow(imgCertificate);
            }
        });

    }

    /**
     * Serializes the whole registration with JsonTool and posts it to Global.HOST. The reply
     * arrives in parseJson2 tagged "ES0001".
     */
    private void sub(DocInfoRequest docInfo) {

        loadingDialog.showDialog(mContext, "注册请求中...");
        String bodyData = JsonTool.complexMap2JsonM9ByRequest("ES0001", docInfo);
        RequestParams requestParams = new RequestParams();
        requestParams.add("XmlString", bodyData);
        // The last argument is the tag that parseJson2 later receives as jsonException to tell
        // replies apart.
        postNetworkString(Global.HOST, bodyData, "ES0001");
    }

    /**
     * Sends one image per request. flag_id is read at send time, so the tag records the slot that
     * was current when this image was picked.
     */
    private void subImg(YiwuDocRegisterImg docRegisterImg) {
        String bodyData = JsonTool.complexMap2JsonM9ByRequest("WJ0003", docRegisterImg);
        RequestParams requestParams = new RequestParams();
        requestParams.add("XmlString", bodyData);
        // The tag carries the slot the photo was picked for, so its reply fills that slot.
        postNetworkString(Global.HOST, bodyData, "WJ0003" + flag_id);
    }

    @Override
    public void parseJson2(int reqType, JSONObject response, String jsonException, int handleType, Object obj)
            throws JSONException {

        // The upload tag carries a slot suffix, so it is matched by prefix. "WJ0003" is six
        // characters long, so for the tag "WJ00032", substring(6) gives "2", which is slot 2.
        if (jsonException.startsWith("WJ0003")) {
            // The slot is queued before the reply is passed on, so handlerImg finds it when it
            // polls for its message.
            replySlots.add(Integer.valueOf(jsonException.substring(6)));
            handlerImg = ToolAnalysisData.getHandler(response, handlerImg, "photos", "", YiwuDocRegisterImg.class, null);
        }
        // The registration tag has no suffix, so an exact match is enough.
        if (jsonException.equals("ES0001")) {
            handlerRegister = ToolAnalysisData.getHandler(response, handlerRegister, "", "", DocTempId.class, null);
        }

    }

    /**
     * Handles the registration reply. Message code 1 carries a DocTempId, and code 3 is ignored.
     * Any other code is treated as a BaseResponse, and its ret_info is shown if it is not empty.
     */
    private Handler handlerRegister = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closed first, so the dialog opened in sub() goes away whatever the outcome.
            loadingDialog.closeDialog();


            switch (msg.what) {

                case 1:
                    DocTempId docTempId = (DocTempId) msg.obj;

                    // Success is judged only by a temp id that is not null and not empty. Either
                    // missing case shows the failure toast and keeps the screen open.
                    if (docTempId.getReg_temp_id() != null && !docTempId.getReg_temp_id().equals("")) {
                        Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
                        // Closes the activities registered under these names, so that leaving this
                        // screen does not return to the earlier steps.
                        ActivityManagerApplication.destoryActivity("RegisterOne");
                        ActivityManagerApplication.destoryActivity("RegisterTwo");
                        finish();
                    } else {
                        Toast.makeText(mContext, "注册失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    break;
                default:

                    //返回错误信息提示
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    if (baseResponse.getRet_info() != null && !baseResponse.getRet_info().equals("")) {
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    /** The slots of the upload replies parsed and not yet handled, in the order of their messages. */
    private final LinkedList<Integer> replySlots = new LinkedList<Integer>();

    private Handler handlerImg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The slot is taken before the switch, so error replies also use up their entry and
            // the queue stays aligned with later messages. poll returns null on an empty list, and
            // null cannot be unboxed to int.
            int slot = replySlots.poll();
            switch (msg.what) {

                case 1:
                    YiwuDocRegisterImg yiwuDocRegisterImg = (YiwuDocRegisterImg) msg.obj;
                    // The reply goes to the slot its request was sent for, even when the user has
                    // picked another slot since.
                    switch (slot) {
                        case 1:
                            imgHead_s = yiwuDocRegisterImg.getPhoto();
                            break;
                        case 2:
                            imgPracticingCertificate0_s = yiwuDocRegisterImg.getPhoto();
                            break;
                        case 3:
                            imgPracticingCertificate1_s = yiwuDocRegisterImg.getPhoto();
                            break;
                        case 4:
                            imgCertificate_s = yiwuDocRegisterImg.getPhoto();
                            break;
                    }

                    //bindRecevier
                    if (mRecevier == null) {
                        mRecevier = new FinishActivityRecevier();
                        registerFinishReciver();
                    }
                    break;
                default:
                    // Any code other than 1 is treated as an error reply, and its ret_info is
                    // shown as a toast.
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };



    public static final int PHOTOTAKE = 1;//拍照
    public static final int PHOTOZOOM = 0; // 缩放
    public static final int IMAGE_COMPLETE = 2; // 结果
    public static final int CROPREQCODE = 3;
    private String photoSaveName;  //图片名称
    private String photoSavePath;  //图片存储路径

    /**
     * Wires the popup's three buttons. It is called once, when the popup is first inflated,
     * because the popup and its listeners are then reused for every slot.
     */
    public void initPop(View view) {

        //拍照
        photograph = (TextView) view.findViewById(R.id.photograph);
        //相册
        albums = (TextView) view.findViewById(R.id.albums);
        //取消
        cancel = (LinearLayout) view.findViewById(R.id.cancel);

        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();


                // Without the camera permission, capture is deferred to
                // onRequestPermissionsResult.
                if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                        == PermissionChecker.PERMISSION_DENIED) {
                    // Request code 1 is handled in onRequestPermissionsResult, which starts capture
                    // once the user grants the permission.
                    ActivityCompat.requestPermissions(YiwuDocRegisterthreeAcitivity.this,
                            new String[] { Manifest.permission.CAMERA }, 1);
                } else {
                    photoSaveName = String.valueOf(System.currentTimeMillis())
                            + ".png";
                    // The capture file is named by the current time in milliseconds and placed in
                    // a "test" folder on external storage. mkdirs creates that folder first, so
                    // the camera app has somewhere to write.
                    file = new File(Environment
                            .getExternalStorageDirectory().getAbsolutePath() +  "/test/"
                           +System.currentTimeMillis()+ ".jpg");
                    file.getParentFile().mkdirs();
                    // FileProvider turns the file into a content uri. The authority string has to
                    // match a provider declared in the app's manifest.
                    Uri uri = FileProvider.getUriForFile(mContext, "com.veltania.activity.provider", file);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("orientation", 0);  //指定图像竖向采集
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // When the camera returns RESULT_OK, onActivityResult reads the image back
                    // from the file created above.
                    startActivityForResult(intent, CODE_CAMERA_REQUEST);

                }
            }
        });


        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();


                // The gallery result comes back as a uri in the returned intent, not as a file.
                // onActivityResult converts it into a path.
                Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(galleryIntent, CODE_GALLERY_REQUEST);
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });


    }


    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * 显示选择照片来源弹窗
     */
    private void showPopupWindow(View view) {
        // Built only once. Later calls reuse the same popup and its listeners, and the passed view
        // only anchors showAtLocation. Width and height of -1 are MATCH_PARENT, so the popup fills
        // the window.
        if (popWindow == null) {
            View popView = layoutInflater.inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow(popView, -1, -1, true);

            initPop(popView);

        }
        // 设置动画效果
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Centered over the whole window. The zero offsets keep it exactly in the middle.
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only one permission is requested per code, so exactly one result is expected.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-runs the camera button's click handler. It checks the permission again,
                    // now finds it granted and starts capture.
                    photograph.performClick();
                }
                return;
            case 2:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Retries the upload with the path saved before the permission request.
                        // flag_id still holds the slot chosen then.
                        UpdateMemberPhoto(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(this, "手机存储权限获取失败，请手动设置", Toast.LENGTH_LONG).show();
                }

                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //非正常操作
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
			
			//相机数据
            case CODE_CAMERA_REQUEST:
				// file was set when capture started. path is copied into the field so that
				// permission code 2 can reuse it.
				path = file.getAbsolutePath();

                if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PermissionChecker.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(YiwuDocRegisterthreeAcitivity.this,
                            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 2);
                }else{
                    try {
                        UpdateMemberPhoto(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

				break;

            //相册数据
            case CODE_GALLERY_REQUEST:
                // A gallery result without data has no uri to read, so nothing is uploaded.
                if(data==null)
                    return ;
                // MiPictureHelper turns the returned content uri into the file path that
                // UpdateMemberPhoto decodes.
                path = MiPictureHelper.getPath(this, data.getData());
                if (PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PermissionChecker.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(YiwuDocRegisterthreeAcitivity.this,
                            new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 2);
                }else{
                    try {
                        UpdateMemberPhoto(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

				break;

            case CODE_RESULT_REQUEST:
                // This case takes a ready path from the "path" extra and uploads it straight away,
                // without the storage-permission check used by the other two cases.
                String s = data.getStringExtra("path");
                try {
                    UpdateMemberPhoto(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }

				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}


    /**
     * Slot of the pending pick, written by the four slot click handlers. A value outside 1 to 4
     * matches no case in UpdateMemberPhoto, so no preview is set and no pic_type is given.
     */
    private int flag_id;        //  1：头像   2：执业证书第一张  3：执业证书第二张  4：职称证书

    /**
     * 更新会员头像
     */
    private void UpdateMemberPhoto(String path) {

        // A null MIME type means BitmapFactory could not read the file's header. The image is
        // rejected before anything is shown or sent.
        if (bitmapType(path) == null) {
            Toast.makeText(mContext, "图片读取失败，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }

        YiwuDocRegisterImg yiwuDocRegisterImg = new YiwuDocRegisterImg();
        yiwuDocRegisterImg.setEncode_type("base64");

        // Both practicing-certificate slots send pic_type "2". Only the slot suffix on the request
        // tag tells their replies apart.
        switch (flag_id) {
            case 1:
                imgHead.setImageBitmap(ImageUtil.adjustImg(path, 320, 320));
                yiwuDocRegisterImg.setPic_type("1");
                break;
            case 2:
                imgPracticingCertificate0.setImageBitmap(ImageUtil.adjustImg(path, 320, 320));
                yiwuDocRegisterImg.setPic_type("2");
                break;
            case 3:
                imgPracticingCertificate1.setImageBitmap(ImageUtil.adjustImg(path, 320, 320));
                yiwuDocRegisterImg.setPic_type("2");
                break;
            case 4:
                imgCertificate.setImageBitmap(ImageUtil.adjustImg(path, 320, 320));
                yiwuDocRegisterImg.setPic_type("3  ");
                break;
        }

        // The request holds a list with a single wrapped photo, because each upload carries
        // exactly one image.
        List<YiwuDcoResgisterImgInfos> listInfos = new ArrayList<YiwuDcoResgisterImgInfos>();
        YiwuDocResgisterImgInfo yiwuDcoResgisterImgInfo = new YiwuDocResgisterImgInfo();
        // The image is adjusted from the path again here, separately from the preview above, and
        // the result is encoded for upload.
        yiwuDcoResgisterImgInfo.setPhoto_content(bitmapToString(ImageUtil.adjustImg(path, 320, 320)));
        // Keeps the part after "/", so "image/png" becomes "png". A file that cannot be decoded
        // was already rejected at the top of this method.
        yiwuDcoResgisterImgInfo.setPhoto_type(bitmapType(path).substring(bitmapType(path).indexOf("/") + 1));
        Log.i("imgType", bitmapType(path).substring(bitmapType(path).indexOf("/") + 1));

        YiwuDcoResgisterImgInfos yiwuDcoResgisterImgInfos = new YiwuDcoResgisterImgInfos();
        yiwuDcoResgisterImgInfos.setPhoto(yiwuDcoResgisterImgInfo);
        listInfos.add(yiwuDcoResgisterImgInfos);
        yiwuDocRegisterImg.setPhotos(listInfos);

        subImg(yiwuDocRegisterImg);

    }

    /**
     * 将bitmap转成String
     */
    private String bitmapToString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        // Always re-encoded as JPEG at quality 40 out of 100, whatever the source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bStream);
        byte[] bytes = bStream.toByteArray();
        Log.d("d", "压缩后的大小=" + bytes.length);

        // Base64.DEFAULT breaks the output into lines with newline characters.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }


    /**
     * 获取图片文件的MIME类型
     */
    private String bitmapType(String path) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空
         * ，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Holds a type such as "image/jpeg" when the header was read, and null when the file could
        // not be decoded.
        return options.outMimeType;
    }


    /**
     * Fades an image in only the first time its uri finishes loading; later loads of the same uri
     * appear without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * The list is static, so the uris it remembers are shared by all instances for as long as
         * the process lives. It is synchronized because loading callbacks may come from more than
         * one thread.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }


    /**
     * Stays null until the first successful upload, and onDestroy uses that to decide whether to
     * unregister.
     */
    private FinishActivityRecevier mRecevier;

    /**
     * 接收其它页面传来广播，让该界面finish
     */
    private class FinishActivityRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Either action closes this screen. The filter registered below listens for exactly
            // these two actions.
            if ("YiwuDocRegisteroneAcitivity".equals(intent.getAction())
                    || "YiwuDocRegistertwoActivity".equals(intent.getAction())) {
                finish();
            }
        }
    }

    // 注册广播的方法
    private void registerFinishReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("YiwuDocRegisteroneAcitivity");
        filter.addAction("YiwuDocRegistertwoActivity");
        registerReceiver(mRecevier, filter);
    }

    // 销毁广播
    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException. So
        // the call happens only once an upload has registered it.
        if (mRecevier != null) {
            unregisterReceiver(mRecevier);
        }
        super.onDestroy();
    }

}
