/*
 * Shows a complaint form where the user picks an organisation, writes text and attaches up to
 * three photos, then uploads it. On creation the fragment requests the hospital list under code
 * SG0001, and parseJson2 routes each reply by its code to handler_hos, which fills the spinner, or
 * to handle, which reports the upload result. The image slots and the add button pass through
 * storage and camera permission checks to the photo picker or to a preview, and onActivityResult
 * keeps mResults and the slots in step. Submitting validates the text, shows a loading dialog,
 * encodes the photos as Base64 and posts the request under code FK0001.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FKPhoto;
import com.veltania.Entity.LocationHos;
import com.veltania.Entity.LocationHosRes;
import com.veltania.Entity.Photo;
import com.veltania.Entity.Photos;
import com.veltania.activity.R;
import com.veltania.adapter.OrgSpinnerAdapter;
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
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ComplainFragment extends BaseFragment implements NetworkCallback {
    private static final String TAG = "ComplainFragment";
    private View view;
    private LinearLayout ll_add;
    private LinearLayout submit_ll;
    private EditText text_et;
    private Context mContext;
    private ImageView iv0;
    private ImageView iv1;
    private ImageView iv2;

    private static final int REQUEST_CODE = 123;
    private static final int REQUEST_PICK_IMG = 123;
    private static final int REQUEST_BROWSE_IMG = 124;
    /**
     * Paths of the chosen photos; entry i is shown in image slot i, and the list size decides
     * whether a slot click opens a preview or the picker.
     */
    private ArrayList<String> mResults = new ArrayList<>();

    private Spinner sp_org;
    OrgSpinnerAdapter orgAdapter;
    /**
     * Hospital id sent with the complaint; it defaults to the first hospital when the list
     * arrives, follows the spinner selection afterwards, and is null until a non-empty list is
     * received.
     */
    private String org_code;
    private String org_name;

    private NetworkImpl networkImpl;
    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Backing list shared with orgAdapter; it is only cleared and refilled in place, so the
     * adapter keeps seeing the same instance.
     */
    ArrayList<LocationHosRes> hospitalResponse = new ArrayList<>();

    /**
     * Handles the reply to the complaint upload: what 1 is success, 1002 a service error, and any
     * other value carries a BaseResponse whose ret_info is shown.
     */
    public Handler handle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the dialog that buildRequest opened, whatever the outcome, so the dialog never
            // stays up after a reply.
            loadingDialog.closeDialog();
            BaseResponse hm;
            switch (msg.what) {
                case 1:
                    hm = (BaseResponse) msg.obj;
                    MyApplication.showToast(hm.getRet_info());
                    // On success the hosting activity is closed, which ends the form.
                    getActivity().finish();
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    hm = (BaseResponse) msg.obj;
                    MyApplication.showToast(hm.getRet_info());
                    break;
            }

        }
    };

    /**
     * Handles the hospital-list reply with the same message codes as handle; on success msg.obj is
     * the list of hospitals.
     */
    private Handler handler_hos = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse hm;
            List<LocationHosRes> locationHosRes;
            switch (msg.what) {
                case 1:
                    // Clearing and refilling in place, rather than assigning a new list, keeps
                    // orgAdapter bound to the data it displays.
                    hospitalResponse.clear();
                    locationHosRes = (List<LocationHosRes>) msg.obj;
                    hospitalResponse.addAll(locationHosRes);
                    orgAdapter.notifyDataSetChanged();
                    // Defaults org_code to the first hospital so a complaint carries an
                    // organisation even if the user never touches the spinner; an empty list sets
                    // it to null.
                    org_code = hospitalResponse.isEmpty() ? null : hospitalResponse.get(0).getHospital_id();
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    hm = (BaseResponse) msg.obj;
                    MyApplication.showToast(hm.getRet_info());
                    break;
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without a container no view is built and no request is sent.
        if (container == null) {
            return null;
        }
        mContext = getContext();
        // networkImpl must exist before subRegHospital below, because that request goes out
        // through postNetworkString.
        networkImpl = new NetworkImpl(mContext, this);
        view = inflater.inflate(R.layout.complain_main, container, false);
        // ButterKnife attaches the add and submit click listeners here; the listener on submit_ll
        // is replaced further down.
        ButterKnife.bind(this, view);

        LocationHos locationHos = new LocationHos();

        // Requests the hospital list with an empty LocationHos; the reply fills hospitalResponse,
        // the list the spinner adapter is built on below.
        subRegHospital(locationHos);

        iv0 = (ImageView) view.findViewById(R.id.img_1);
        iv1 = (ImageView) view.findViewById(R.id.img_2);
        iv2 = (ImageView) view.findViewById(R.id.img_3);
        ll_add = (LinearLayout) view.findViewById(R.id.ll_add);

        // Each slot previews the photo it shows or, when it lies past the last chosen photo, opens
        // the picker; with two photos, iv0 and iv1 preview at index 0 and 1 and iv2 picks.
        iv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResults.size() > 0) {
                    Log.d(TAG, "onClick: iv0, 1");
                    // Previewing asks only for storage permission, while picking asks for storage
                    // and then camera permission, each only after the previous one was granted.
                    checkStoragePermission(view, (ok) -> {
                        if (ok) {
                            browseImgs(0);
                        }
                    });
                }else {
                    Log.d(TAG, "onClick: iv0, 0");
                    checkStoragePermission(view, (ok) -> {
                        Log.d(TAG, "onClick: iv0, 0-storage" + ok);
                        if (ok) {
                            checkCameraPermission(view, (cameraOk) -> {
                                Log.d(TAG, "onClick: iv0, 0-camera" + cameraOk);
                                if (cameraOk) {
                                    pickImgs();
                                }
                            });
                        }
                    });
                }
            }
        });

        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as iv0 for index 1: it previews only when a second photo exists.
                if (1 < mResults.size()) {
                    Log.d(TAG, "onClick: iv1, 1");
                    checkStoragePermission(view, (ok) -> {
                        if (ok) {
                            browseImgs(1);
                        }
                    });
                }else {
                    Log.d(TAG, "onClick: iv1, 0");
                    checkStoragePermission(view, (ok) -> {
                        Log.d(TAG, "onClick: iv1, 0-storage" + ok);
                        if (ok) {
                            checkCameraPermission(view, (cameraOk) -> {
                                Log.d(TAG, "onClick: iv1, 0-camera" + cameraOk);
                                if (cameraOk) {
                                    pickImgs();
                                }
                            });
                        }
                    });
                }
            }
        });

        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for index 2: it previews only when all three photos exist.
                if (2 < mResults.size()) {
                    Log.d(TAG, "onClick: iv2, 1");
                    checkStoragePermission(view, (ok) -> {
                        if (ok) {
                            browseImgs(2);
                        }
                    });
                }else {
                    Log.d(TAG, "onClick: iv2, 0");
                    checkStoragePermission(view, (ok) -> {
                        Log.d(TAG, "onClick: iv2, 0-storage" + ok);
                        if (ok) {
                            checkCameraPermission(view, (cameraOk) -> {
                                Log.d(TAG, "onClick: iv2, 0-camera" + cameraOk);
                                if (cameraOk) {
                                    pickImgs();
                                }
                            });
                        }
                    });
                }
            }
        });

        text_et = (EditText) view.findViewById(R.id.text_et);

        submit_ll = (LinearLayout) view.findViewById(R.id.submit_ll);
        // Setting this listener replaces the one ButterKnife attached, so a click runs this
        // validation and upload rather than submit.
        submit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation runs before buildRequest because buildRequest shows the loading dialog.
                // An empty or whitespace-only complaint returns without showing it.
                if (text_et.getText() == null || "".equals(text_et.getText().toString().trim())) {
                    MyApplication.showToast("投诉内容不能为空！");
                    return;
                }

                // buildRequest opens the loading dialog, and handle closes it when the FK0001
                // reply arrives.
                FKPhoto fkPhoto = buildRequest();
                subFKPhoto(fkPhoto);

            }
        });

        sp_org = (Spinner) view.findViewById(R.id.sp_org);
        orgAdapter = new OrgSpinnerAdapter(getActivity(), R.layout.item_list_drop_down, hospitalResponse);
        sp_org.setAdapter(orgAdapter);
        // Keeps org_code and org_name in step with the chosen hospital, overriding the first-entry
        // default set in handler_hos.
        sp_org.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                org_code = hospitalResponse.get(position).getHospital_id();
                org_name = hospitalResponse.get(position).getHospital_name();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        return view;
    }

    private void subRegHospital(LocationHos locationHos) {
        // The same code SG0001 is used as the tag, which is the case parseJson2 matches to send
        // the reply to handler_hos.
        String strXml = JsonTool.complexMap2JsonM9ByRequest("SG0001", locationHos);
        postNetworkString(Global.HOST, strXml, "SG0001");
        RequestParams params = new RequestParams();
        params.add("XmlString", strXml);
    }


    @Override
    public void parseJson(int type, org.json.JSONObject jsonObject, String tag, int listItem, Object object) throws JSONException {

    }

    @Override
    public void parseJson2(int status, JSONObject jsonObject, String code, int listItem, Object object) throws JSONException {
        // Each request type reaches its own handler through its code; replies with any other code
        // are ignored.
        switch (code) {
            case "SG0001":
                // Hospital replies are read under the hospitals and hospital keys as
                // LocationHosRes items, with hospitalResponse passed along.
                handler_hos = ToolAnalysisData.getHandler(jsonObject, handler_hos, "hospitals", "hospital", LocationHosRes.class, hospitalResponse);
                break;
            case "FK0001":
                // Upload replies are read as a single BaseResponse with no list keys.
                handle = ToolAnalysisData.getHandler(jsonObject, handle, null, null, BaseResponse.class, null);
                break;
        }
    }

    @Override
    public void getNetwork(String url, String tag) {
        networkImpl.loadData(url, null, tag, -1, null, NetworkImpl.Request.Get);
    }

    @Override
    public void postNetwork(String url, RequestParams params, String tag) {
    }

    @Override
    public void postNetworkString(String url, String strxml, String tag) {
        // Posts the JSON string as the body; parseJson2 matches on the same codes passed here as
        // tag.
        networkImpl.loadDataStringByResponse(url, strxml, tag, -1, null, NetworkImpl.Request.Post);
    }

    /**
     * Add button: asks for storage and then camera permission and opens the picker for the
     * remaining slots; unlike the slots, it never previews.
     */
    @OnClick(R.id.ll_add)
    public void add(View v) {

        checkStoragePermission(v, (ok) -> {
            Log.d(TAG, "onClick: ll_add, 0-storage" + ok);
            if (ok) {
                checkCameraPermission(v, (cameraOk) -> {
                    Log.d(TAG, "onClick: ll_add, 0-camera" + cameraOk);
                    if (cameraOk) {
                        pickImgs();
                    }
                });
            }
        });


    }

    /**
     * Turns photo paths into upload entries: each non-empty path is scaled with 720 by 720 bounds,
     * converted to bytes and Base64-encoded without line wraps, so the text fits in one JSON
     * string. A null list gives an empty result.
     */
    private List<Photos> getPhotos(List<String> input) {
        List<Photos> result = new ArrayList<>();
        if (input != null) {
            for (int i = 0; i < input.size(); i++) {
                String pathname = input.get(i);
                if (!TextUtils.isEmpty(pathname)) {
                    Bitmap photo = ImageUtil.adjustImg(pathname,720,720);
                    Photos photos = new Photos();
                    Photo photo1 = new Photo();
                    // Numbering follows the position in input, not in result, so skipped empty
                    // paths leave gaps; for example, paths a, empty and c yield photo numbers 1
                    // and 3.
                    photo1.setPhoto_num(String.valueOf(i + 1));
                    photo1.setPhoto_content(Base64.encodeToString(ImageEcode.BitmaptoByte(photo),Base64.NO_WRAP));
                    photo1.setPhoto_type("0");
                    photos.setPhoto(photo1);
                    result.add(photos);
                }
            }
        }
        return result;
    }

    private FKPhoto buildRequest() {
        // The dialog opens before the photo encoding below and stays up until handle receives a
        // reply.
        loadingDialog.showDialog(mContext, "上传中...");
        FKPhoto fkPhoto = new FKPhoto();
        // org_code is null if the hospital list has not arrived or was empty.
        fkPhoto.setOrg_code(org_code);
        fkPhoto.setType("2");
        // The member number is sent only for a logged-in user; otherwise main_health_id is left
        // unset.
        if (Global.getInstance().isLogin()){
            fkPhoto.setMain_health_id(Global.getInstance().getProperty("user.member_num"));
        }
        // String.valueOf would turn a null Editable into the text null, but the submit listener
        // has already rejected null and blank input.
        fkPhoto.setContent(String.valueOf(text_et.getText()).trim());
        fkPhoto.setPhotos(getPhotos(mResults));
        return fkPhoto;
    }


    private void subFKPhoto(FKPhoto fkPhoto) {
        // Sets the same org_code and type as buildRequest, then serialises the request under code
        // FK0001, which parseJson2 sends to handle.
        fkPhoto.setOrg_code(org_code);
        fkPhoto.setType("2");
        String strXml = JsonTool.complexMap2JsonM9ByRequest("FK0001",fkPhoto);
        RequestParams params = new RequestParams();
        params.add("XmlString", strXml);
        postNetworkString(Global.HOST, strXml, "FK0001");
    }

    @OnClick(R.id.submit_ll)
    public void submit(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMG:
                if (resultCode == Activity.RESULT_OK) {
                    // Picked photos are appended, so earlier choices keep the lower slots; one
                    // chosen photo plus two picked gives three and fills every slot.
                    mResults.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    int imgCount = mResults == null ? 0 : mResults.size();
                    // The slot after the last photo shows the camera icon as the place to add
                    // more, and later slots are hidden; with three photos no camera slot remains.
                    switch (imgCount) {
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
                break;
            case REQUEST_BROWSE_IMG:
                // When the preview returns no data, the current photos stay as they are.
                if (data == null || BGAPhotoPickerActivity.getSelectedPhotos(data) == null) {
                    break;
                }
                // The preview result replaces mResults rather than being appended; if it returns
                // one photo, iv0 shows it, iv1 shows the camera icon and iv2 is hidden.
                mResults = BGAPhotoPickerActivity.getSelectedPhotos(data);
                int iv = mResults == null ? 0 : mResults.size();
                switch (iv) {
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
                break;
        }
    }


    private void pickImgs() {
        // The picker may add only as many photos as slots remain; with one photo chosen it allows
        // two more.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(mContext)
                .cameraFileDir(FileHelper.getAlbumDir())
                .maxChooseCount(3 - mResults.size())
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build(), REQUEST_PICK_IMG);
    }

    private void browseImgs(int iv) {
        // Opens the preview on the tapped photo with all chosen photos marked as selected; its
        // result replaces mResults in onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(getActivity())
                .previewPhotos(mResults)
                .selectedPhotos(mResults)
                .maxChooseCount(3)
                .currentPosition(iv)
                .isFromTakePhoto(false)
                .build(), REQUEST_BROWSE_IMG);
    }

    /**
     * The slot is shown at once, but the photo loads only when canLoadImage returns true,
     * centre-cropped to a 50 dp square converted to pixels.
     */
    private void setImageView(ImageView imageView, String res) {
        imageView.setVisibility(View.VISIBLE);
        if (AndroidLifecycleUtil.canLoadImage(this)) {
            GlideApp.with(imageView).load(res).centerCrop().override(DensityUtil.dp2px(50)).into(imageView);
        }
    }

    /**
     * Same as setImageView but with the camera drawable, marking the slot where the next photo is
     * added.
     */
    private void setCameraImageView(ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        if (AndroidLifecycleUtil.canLoadImage(this)) {
            GlideApp.with(imageView).load(R.drawable.camera).centerCrop().override(DensityUtil.dp2px(50)).into(imageView);
        }
    }

}
