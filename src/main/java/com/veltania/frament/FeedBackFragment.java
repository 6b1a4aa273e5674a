/*
 * Lets a user type feedback text, attach images through three slot views, and post both to the
 * server as one FK0001 request. Tapping a slot either previews the images already chosen or, for
 * an empty slot, opens a picker after storage and camera permission checks. Both activities report
 * back through onActivityResult, which updates mResults and redraws the slots. Submitting checks
 * the text, opens a loading dialog, Base64-encodes each image into the request and posts it
 * through NetworkImpl with this fragment as callback. parseJson2 hands the FK0001 reply and handle
 * to ToolAnalysisData, and handleMessage closes the dialog and shows the outcome.
 */
package com.veltania.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.alibaba.fastjson.JSONObject;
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
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.util.AndroidLifecycleUtil;
import com.veltania.util.GlideApp;
import com.veltania.util.ImageUtil;
import com.veltania.util.LoadingDialog;
import com.veltania.zxing.NoDoubleClickListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * @descrip :意见反馈
 */

public class FeedBackFragment extends BaseFragment implements NetworkCallback {
    private static final String TAG = "FeedBackFragment";

    /**
     * Inflated root view, kept so the click lambdas can pass it to checkStoragePermission and
     * checkCameraPermission.
     */
    private View view;
    private Context mContext;

    private LinearLayout head_back;
    private TextView head_title;
    private EditText txt_content;
    private LinearLayout ll_add;
    private LinearLayout submit_ll;
    private ImageView iv0, iv1, iv2;

    /**
     * Created in onCreateView with this fragment as its callback; getNetwork and postNetworkString
     * send through it, so neither can run before the view is created.
     */
    private NetworkImpl networkImpl;

    /**
     * Request codes that let onActivityResult tell a picker result, which appends paths, from a
     * preview result, which replaces them.
     */
    private static final int REQUEST_PICK_IMG = 123;
    private static final int REQUEST_BROWSE_IMG = 124;

    /**
     * Local paths of the chosen images in slot order, index i shown in iv0, iv1 or iv2. pickImgs
     * asks for at most 3 minus the current count, so the list stays at three paths or fewer when
     * the picker keeps that cap.
     */
    private ArrayList<String> mResults = new ArrayList<>();

    /**
     * Shared between buildRequest, which opens it, and handleMessage, which closes it.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * parseJson2 replaces this field with whatever ToolAnalysisData.getHandler returns when given
     * this handler.
     */
    public Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is closed before any branch runs, so every reply, success or error, ends
            // the "上传中..." dialog that buildRequest opened.
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    MyApplication.showToast(baseResponse.getRet_info());
                    // A success reply closes the hosting activity after the toast, when the fragment
                    // is still attached as the message arrives.
                    Activity hostActivity = getActivity();
                    if (hostActivity != null) hostActivity.finish();
                    break;
                // Code 1002 carries no BaseResponse, so a fixed service-error string is shown
                // instead of ret_info.
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                // Any other code casts obj to BaseResponse and shows its ret_info; the page stays
                // open so the user can submit again.
                default:
                    BaseResponse baseResponse1 = (BaseResponse) msg.obj;
                    MyApplication.showToast(baseResponse1.getRet_info());
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container nothing is inflated and no listener is set.
        if (container == null) {
            return null;
        }

        mContext = getContext();
        networkImpl = new NetworkImpl(mContext, this);

        view = inflater.inflate(R.layout.feed_back, container,false);
        txt_content = view.findViewById(R.id.text_et);
        ll_add = view.findViewById(R.id.ll_add);
        submit_ll = view.findViewById(R.id.submit_ll);
        iv0 = view.findViewById(R.id.img_1);
        iv1 = view.findViewById(R.id.img_2);
        iv2 = view.findViewById(R.id.img_3);

        // Each slot picks its action from the list size: slot i with i below the size previews the
        // chosen images opened at i, otherwise it opens the picker. Example: with two images,
        // tapping iv1 previews from index 1 and tapping iv2 picks more.
        iv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResults .size() > 0){
                    Log.d(TAG, "onClick: iv0, 1");
                    // Previewing only asks for storage permission.
                    checkStoragePermission(view, (isTrue)->{
                        if (isTrue){
                            browseImgs(0);
                        }
                    });
                }
                else{
                    Log.d(TAG, "onClick: iv0, 0");
                    // Picking asks for storage first and only then for camera, and pickImgs runs
                    // only if both are granted.
                    checkStoragePermission(view, (isTrue)->{
                        Log.d(TAG, "onClick: iv0, 0-storage"+isTrue);
                        if (isTrue){
                            checkCameraPermission(view, (camera)->{
                                Log.d(TAG, "onClick: iv0, 0-camera"+camera);
                                if (camera){
                                    pickImgs();
                                }
                            });
                        }
                    });
                }
            }
        });
        // Same rule as iv0 with index 1; every empty slot calls the same pickImgs, which appends
        // what is picked whichever slot was tapped.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 < mResults .size()){
                    Log.d(TAG, "onClick: iv1, 1");
                    checkStoragePermission(view, (isTrue)->{
                        if (isTrue){
                            browseImgs(1);
                        }
                    });
                }
                else{
                    Log.d(TAG, "onClick: iv1, 0");
                    checkStoragePermission(view, (isTrue)->{
                        Log.d(TAG, "onClick: iv1, 0-storage"+isTrue);
                        if (isTrue){
                            checkCameraPermission(view, (camera)->{
                                Log.d(TAG, "onClick: iv1, 0-camera"+camera);
                                if (camera){
                                    pickImgs();
                                }
                            });
                        }
                    });
                }
            }
        });
        // Same rule with index 2, the last slot.
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (2 < mResults .size()){
                    Log.d(TAG, "onClick: iv2, 1");
                    checkStoragePermission(view, (isTrue)->{
                        if (isTrue){
                            browseImgs(2);
                        }
                    });
                }
                else{
                    Log.d(TAG, "onClick: iv2, 0");
                    checkStoragePermission(view, (isTrue)->{
                        Log.d(TAG, "onClick: iv2, 0-storage"+isTrue);
                        if (isTrue){
                            checkCameraPermission(view, (camera)->{
                                Log.d(TAG, "onClick: iv2, 0-camera"+camera);
                                if (camera){
                                    pickImgs();
                                }
                            });
                        }
                    });
                }
            }
        });
        submit_ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Whitespace-only text counts as empty, so "   " is rejected with a toast before
                // any dialog opens or any image is encoded.
                if (txt_content.getText() == null || "".equals(txt_content.getText().toString().trim())){
                    MyApplication.showToast("反馈内容不能为空！");
                    return;
                }
                //提交反馈内容
                subFKPhoto(buildRequest());
            }
        });
        return view;
    }

    @Override
    public void parseJson(int post_flag, org.json.JSONObject json, String method, int db_flag, Object object) throws JSONException {
    }

    @Override
    public void parseJson2(int post_flag, JSONObject json, String method, int db_flag, Object object) throws JSONException {
        // The method string is the same "FK0001" that subFKPhoto sends, which ties this reply to
        // the feedback request.
        switch (method) {
            case "FK0001":
                // The reply JSON, the current handle and BaseResponse.class go to
                // ToolAnalysisData.getHandler, and its return value becomes the new handle.
                handle = ToolAnalysisData.getHandler(json, handle, null, null, BaseResponse.class, null);
                break;
        }

    }

    @Override
    public void getNetwork(String json, String method) {
        // Sends a GET through NetworkImpl with db_flag -1 and no extra object.
        networkImpl.loadData(json, null, method, -1, null, NetworkImpl.Request.Get);
    }

    @Override
    public void postNetwork(String path, RequestParams json, String method) {

    }

    @Override
    public void postNetworkString(String path, String xml, String method) {
        // Posts the JSON string as the body to path, with the same -1 and null arguments that
        // getNetwork uses.
        networkImpl.loadDataStringByResponse(path, xml, method, -1, null, NetworkImpl.Request.Post);
    }

    /**
     * 生成需要提交的数据
     */
    private FKPhoto buildRequest() {
        // The dialog opens before the images are encoded, so it is already showing while getPhotos
        // works through the chosen bitmaps.
        loadingDialog.showDialog(mContext, "上传中...");

        FKPhoto pwd = new FKPhoto();
        // When no user is logged in, no member number is set and the field keeps FKPhoto's
        // default.
        if (Global.getInstance().isLogin()) {
            pwd.setMain_health_id(Global.getInstance().getProperty("user.member_num"));
        }
        //反馈内容
        pwd.setContent(String.valueOf(txt_content.getText()).trim());
        //反馈图片
        pwd.setPhotos(getPhotos(mResults));
        return pwd;
    }

    /**
     * Builds one Photos entry per non-empty path, in list order. photo_num is the 1-based list
     * index, not a running count: paths [a, "", c] give numbers 1 and 3.
     */
    private List<Photos> getPhotos(List<String> mResults) {
        List<Photos> photos_list = new ArrayList<>();
        int size = 0;
        if (mResults != null) {
            size = mResults.size();
            for (int i = 0; i < size; i++) {
                String imgps = mResults.get(i);
                if (!TextUtils.isEmpty(imgps)) {
                    //位图处理
                    Bitmap bitmap = ImageUtil.adjustImg(imgps, 720, 720);
                    Photos p = new Photos();
                    Photo pp = new Photo();
                    pp.setPhoto_num(String.valueOf(i + 1));
                    // NO_WRAP keeps the Base64 text free of line breaks inside the JSON value.
                    pp.setPhoto_content(Base64.encodeToString(ImageEcode.BitmaptoByte(bitmap), Base64.NO_WRAP));
                    pp.setPhoto_type("0");
                    p.setPhoto(pp);
                    photos_list.add(p);
                }
            }
        }
        return photos_list;
    }

    private void subFKPhoto(FKPhoto fkPhoto) {
        // The type is set here, after buildRequest, so every feedback request is sent with type
        // "1".
        fkPhoto.setType("1");
        String xmlParames = "XmlString";
        // The request JSON is built around the FK0001 code, and this string is what gets posted to
        // Global.HOST.
        String jsonFkData = JsonTool.complexMap2JsonM9ByRequest("FK0001", fkPhoto);
        RequestParams params = new RequestParams();
        params.add(xmlParames, jsonFkData);
        postNetworkString(Global.HOST, jsonFkData, "FK0001");
    }

    //选择图片
    private void pickImgs(){
        // Asks only for the free slots: with one image chosen, maxChooseCount is 2.
        // selectedPhotos(null) opens the picker with nothing ticked, because onActivityResult
        // appends its result rather than replacing the list.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(FileHelper.getAlbumDir())
                .maxChooseCount(3 - mResults.size())
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build(), REQUEST_PICK_IMG);
    }

    //浏览图片
    private void browseImgs(int position){
        // Passes the whole list as both preview and selection, so an image unticked in the preview
        // drops out when its result replaces mResults.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(getActivity())
                .previewPhotos(mResults)
                .selectedPhotos(mResults)
                .maxChooseCount(3)
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), REQUEST_BROWSE_IMG);
    }

    /**
     * 为ImageView设置图片
     */
    private void setImageView(ImageView imgView, String imgUrl){
        // The slot is made visible before the lifecycle check, so when loading is refused it shows
        // with whatever image it held.
        imgView.setVisibility(View.VISIBLE);
        if (AndroidLifecycleUtil.canLoadImage(FeedBackFragment.this)) {
            // Glide center-crops the image into a square of 50 dp, turned into pixels by
            // DensityUtil.
            GlideApp.with(imgView)
                    .load(imgUrl)
                    .centerCrop()
                    .override(DensityUtil.dp2px(50))
                    .into(imgView);
        }
    }

    /**
     * Puts the camera drawable into the first free slot as its add-image button; a tap there goes
     * to pickImgs, since its index is not below the size of mResults.
     */
    private void setCameraImageView(ImageView addView){
        addView.setVisibility(View.VISIBLE);
        if (AndroidLifecycleUtil.canLoadImage(FeedBackFragment.this)) {
            GlideApp.with(addView)
                    .load(R.drawable.camera)
                    .centerCrop()
                    .override(DensityUtil.dp2px(50))
                    .into(addView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result is used only with RESULT_OK; its paths are added after the existing
        // ones, then the slots are redrawn from the new size.
        if (requestCode == REQUEST_PICK_IMG) {
            if (resultCode == Activity.RESULT_OK) {
                mResults.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                // Filled slots show their image, the first free slot shows the camera and later
                // slots are hidden. Example: size 1 gives iv0 the image, iv1 the camera and hides
                // iv2; size 3 leaves no camera slot.
                switch ((mResults == null) ? 0 : mResults.size()){
                    case 0:
                        setCameraImageView(iv0);
                        iv1.setVisibility(View.GONE);
                        iv2.setVisibility(View.GONE);
                        break;
                    case 1:
                        setImageView(iv0, mResults.get(0));
                        setCameraImageView(iv1);
                        iv2.setVisibility(View.GONE);
                        break;
                    case 2:
                        setImageView(iv0, mResults.get(0));
                        setImageView(iv1, mResults.get(1));
                        setCameraImageView(iv2);
                        break;
                    case 3:
                        setImageView(iv0, mResults.get(0));
                        setImageView(iv1, mResults.get(1));
                        setImageView(iv2, mResults.get(2));
                        break;
                }
            }
        }else if(requestCode == REQUEST_BROWSE_IMG && data != null && BGAPhotoPickerActivity.getSelectedPhotos(data) != null){
            mResults = BGAPhotoPickerActivity.getSelectedPhotos(data);
            switch ((mResults == null) ? 0 : mResults.size()){
                case 0:
                    setCameraImageView(iv0);
                    iv1.setVisibility(View.GONE);
                    iv2.setVisibility(View.GONE);
                    break;
                case 1:
                    setImageView(iv0, mResults.get(0));
                    setCameraImageView(iv1);
                    iv2.setVisibility(View.GONE);
                    break;
                case 2:
                    setImageView(iv0, mResults.get(0));
                    setImageView(iv1, mResults.get(1));
                    setCameraImageView(iv2);
                    break;
                case 3:
                    setImageView(iv0, mResults.get(0));
                    setImageView(iv1, mResults.get(1));
                    setImageView(iv2, mResults.get(2));
                    break;
            }
        }
    }
}
