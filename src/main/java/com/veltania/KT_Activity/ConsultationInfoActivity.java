/*
 * Collects a patient's consultation request, made of up to 300 characters of symptom text and up
 * to three photos, and submits it through a chain of network calls. Tapping confirm checks the
 * text length and calls sub_getDoc. Its getContractEmp reply, handled in parseJson2, stores the
 * doctor's empId and empName and calls sub. sub posts the xzcf request, whose reply is passed to
 * ToolAnalysisData with handler; on success, handler sends a push to the doctor and opens the
 * conversation screen. Photo paths are kept in mResults, and refreshImg mirrors them into
 * addPhotoUrls for the horizontal list, with a trailing empty entry that works as the add slot.
 */
package com.veltania.KT_Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.MemGetDocList;
import com.veltania.Entity.MessagePushRequest;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.Entity.XuFang.AddNewChufangRequest;
import com.veltania.Entity.XuFang.AddPhotoUrl;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.KT_Activity.conversation.ImConversationActivity;
import com.veltania.activity.R;
import com.veltania.adapter.AddPhotoItemAdapter;
import com.veltania.tools.AppPermission;
import com.veltania.tools.FileHelper;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.camera.ImageEcode;
import com.veltania.util.ImageUtil;
import com.veltania.view.HorizontalListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * Implements AddPhotoItemAdapter.DataControlDelegate; onResume registers this activity with the
 * photo adapter through that interface.
 */
public class ConsultationInfoActivity extends BaseActivity implements AddPhotoItemAdapter.DataControlDelegate {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_back)
    LinearLayout back;
    @Bind(R.id.check_btn1)
    CheckBox gaoXueYa;
    @Bind(R.id.check_btn2)
    CheckBox touYun;
    @Bind(R.id.check_btn3)
    CheckBox eXin;
    @Bind(R.id.check_btn4)
    CheckBox faRe;
    @Bind(R.id.check_btn5)
    CheckBox baoGaoJieDu;
    @Bind(R.id.check_btn6)
    CheckBox touTeng;
    @Bind(R.id.check_btn7)
    CheckBox ouTu;
    @Bind(R.id.check_btn8)
    CheckBox siZhiMaMu;
    @Bind(R.id.check_btn9)
    CheckBox guanXinBing;
    @Bind(R.id.check_btn10)
    CheckBox check_btn10;

    @Bind(R.id.input_info)
    EditText inputInfo;
    @Bind(R.id.word_count)
    TextView wordCount;
    @Bind(R.id.add_phone_list)
    HorizontalListView addPhoneList;


    @Bind(R.id.confirm)
    Button confirm;
    /**
     * Prescription data taken from the launching Intent. sub reads its presId and subMesPush its
     * patient name, so it must be present.
     */
    private MedicineYYYResponse medicineResponse;//处方信息
    /**
     * Request codes that let onActivityResult tell a picker result from a preview result.
     */
    private static final int REQUEST_PICK_IMG = 1;
    private static final int REQUEST_BROWSE_IMG = 2;
    /**
     * File paths of the chosen photos, in display order; pickImgs limits each pick to the slots
     * left out of three.
     */
    private ArrayList<String> mResults = new ArrayList<>();
    private AddPhotoItemAdapter addPhotoItemAdapter;
    /**
     * Backs the adapter with one entry per path in mResults, plus an empty-URL entry for the add
     * slot while there are fewer than three.
     */
    private List<AddPhotoUrl> addPhotoUrls = new ArrayList<>();//添加图片
    private List<AddNewChufangRequest.photos> photosList = new ArrayList<>();
    /**
     * Index of the tapped photo, or -1 when the tap was on the add slot. After storage access is
     * granted, onRequestPermissionsResult reads it to choose between previewing and picking.
     */
    private int pendingBrowsePosition = -1;

    /**
     * Registers this activity as the adapter's delegate each time it comes to the front; onDestroy
     * sets the delegate back to null.
     */
    @Override
    public void onResume() {
        super.onResume();
        addPhotoItemAdapter.setDataControlDelegate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        addPhotoItemAdapter.setDataControlDelegate(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consultation_info);
        ButterKnife.bind(this);
        mContext = this;
        headTitle.setText("填写问诊信息");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getExtras() must be non-null and must carry "chufangInfo"; an Intent without extras
        // throws here during startup.
        medicineResponse = (MedicineYYYResponse) getIntent().getExtras().getSerializable("chufangInfo");
        Log.i("medicineResponse", JSON.toJSONString(medicineResponse));
        inputInfo.addTextChangedListener(textWatcher);
        // Seeds the list with one empty-URL entry so the add slot shows before any photo is
        // chosen; refreshImg later rebuilds this same list.
        AddPhotoUrl addPhotoUrl = new AddPhotoUrl();
        addPhotoUrl.setPhotoUrl("");
        addPhotoUrls.add(addPhotoUrl);
        addPhotoItemAdapter = new AddPhotoItemAdapter(addPhotoUrls, mContext, "");
        addPhoneList.setAdapter(addPhotoItemAdapter);
        // 以第一项的高度作为列表的最小高度
        ListAdapter listAdapter = addPhoneList.getAdapter();
        if (listAdapter != null) {
            // measure(0, 0) passes UNSPECIFIED for both width and height, so the item reports its
            // natural height.
            View itemView = listAdapter.getView(0, null, addPhoneList);
            itemView.measure(0, 0);
            addPhoneList.setMinimumHeight(itemView.getMeasuredHeight());
        }
        addPhotoItemAdapter.notifyDataSetChanged();
        addPhoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below mResults.size() are photos, and the position equal to it is the
                // add slot. With two photos, position 1 previews the second photo and position 2
                // picks new ones.
                pendingBrowsePosition = position < mResults.size() ? position : -1;
                if (position < mResults.size()) {
                    // The action starts here only when the check returns 0. Otherwise the grant is
                    // handled in onRequestPermissionsResult, which uses the pendingBrowsePosition
                    // set just above.
                    if (AppPermission.isGrantExternalRW(ConsultationInfoActivity.this) == 0) {
                        browseImgs(position);
                    }
                } else {
                    // Picking needs both checks to return 0. Because of &&, the camera check runs
                    // only after the storage check passes.
                    if (AppPermission.isGrantExternalRW(ConsultationInfoActivity.this) == 0 && AppPermission.isCameraPermission(ConsultationInfoActivity.this) == 0) {
                        pickImgs();
                    }
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // len ends up equal to the length of the trimmed text. For example, "  abcdefghi
                // " gives 9 and is rejected, while any ten non-space characters pass.
                String str = inputInfo.getText().toString();
                int len = 0;
                for (int i = 0; i < str.trim().length(); i++) {
                    if (String.valueOf(str.substring(i, i + 1)).matches("[\u4e00-\u9fa5]")) {

                    }
                    len++;
                }
                if (inputInfo.getText().toString() == null || len < 10) {
                    Toast.makeText(mContext, "请填写您目前的病情信息（至少10个字）", Toast.LENGTH_SHORT).show();
                } else {
                    // Submission starts with sub_getDoc because sub needs the doctor's empId from
                    // that reply.
                    sub_getDoc();
                }
            }
        });

    }

    /**
     * Builds the xzcf request from the text, the stored member properties, the prescription id and
     * empId, which parseJson2 sets just before calling this. createTime is local time in
     * yyyy-MM-dd HH:mm:ss form. getPhotos scales and encodes every photo inside this call, before
     * the post.
     */
    private void sub() {
        AddNewChufangRequest addNewChufangRequest = new AddNewChufangRequest();
        addNewChufangRequest.setContent(inputInfo.getText().toString());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        addNewChufangRequest.setCreateTime(simpleDateFormat.format(date));
        addNewChufangRequest.setEmpId(empId);
        addNewChufangRequest.setIdCard(Global.getInstance().getProperty("user.member_idcard"));
        addNewChufangRequest.setMedcineId("");
        addNewChufangRequest.setMemId(Global.getInstance().getProperty("user.member_num"));
        addNewChufangRequest.setName(Global.getInstance().getProperty("user.member_name"));
        addNewChufangRequest.setPhotoes(getPhotos(mResults));
        addNewChufangRequest.setPrescriptionNumber(medicineResponse.getPresId());
        addNewChufangRequest.setState("1");
        addNewChufangRequest.setArchiveId(Global.getInstance().getProperty("user.third_user_id"));
        String jsonString = JsonTool.complexMap2JsonM9ByRequest("xzcf", addNewChufangRequest);
        postNetworkString(Global.HOST, jsonString, "xzcf");
    }

    /**
     * Filled from the getContractEmp reply and null until it arrives. sub, subMesPush and the
     * conversation intent all read these values.
     */
    private String empId = null;
    private String empName = null;

    /**
     * Receives the xzcf result, and msg.obj must be a BaseResponse. It closes the loading dialog
     * that sub_getDoc opened, which stays up across both requests.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            // On ret_code "0" it pushes a notice to the doctor and opens the chat; any other code
            // shows ret_info in a toast.
            if (baseResponse.getRet_code().equals("0")) {
                subMesPush();
                Bundle bundle = new Bundle();
                MemGetDocList doctor = new MemGetDocList();
                doctor.setResEmpId(empId);
                doctor.setName(empName);
                bundle.putSerializable("doctor", doctor);
                Intent intent = new Intent(mContext, ImConversationActivity.class);
                // The conversation URI carries empId as targetId, and the doctor bundle repeats it
                // together with empName.
                intent.setData(Uri.parse("conversation://" + getPackageName() + "/private?targetId=" + empId));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 通知签约医生有新的开方咨询
     */
    private void subMesPush() {
        // Addressed to empId through doc_code. The text embeds the patient name from
        // medicineResponse and today's date in yyyy年MM月dd日 form.
        MessagePushRequest messagePushRequest = new MessagePushRequest();
        messagePushRequest.setPushtype("0");
        messagePushRequest.setType("6");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        String timeStr = simpleDateFormat.format(date);
        messagePushRequest.setMsg(medicineResponse.getPatName() + "患者于" + timeStr + "发起新的开方咨询 ，请尽快处理！");
        messagePushRequest.setTitle("线上开方");
        messagePushRequest.setMember("2");
        messagePushRequest.setDoc_code(empId);
        String jsonString = JsonTool.complexMap2JsonM9ByRequest("YWTS001", messagePushRequest);
        // Posted under the tag JGTS, which has no case in parseJson2's switch, so this class's
        // switch does not act on its reply.
        postNetworkString(Global.HOST, jsonString, "JGTS");
    }

    /**
     * Shows the loading dialog and asks for the member's contracted doctor by ID card. The dialog
     * is closed in parseJson2 if that lookup fails, or later in handler.
     */
    private void sub_getDoc() {
        loadingDialog.showDialog(mContext, "请求中");
        UserMemberResponse getMem = new UserMemberResponse();
        getMem.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
        String jsonString = JsonTool.complexMap2JsonM9ByResquestDoc("getContractEmp", getMem);
        postNetworkString(Global.HOST, jsonString, "getContractEmp");
    }

    @Override
    public void parseJson2(int code, JSONObject jsonObject, String config_type, int index, Object user) throws JSONException {
        super.parseJson2(code, jsonObject, config_type, index, user);
        switch (config_type) {
            case "xzcf":
                // Replaces handler with what ToolAnalysisData returns for this reply, passing in
                // the current handler and BaseResponse as the type.
                handler = ToolAnalysisData.getHandler(jsonObject, handler, "", "", BaseResponse.class, null);
                break;
            case "getContractEmp":
                // Continues only if ret_code is "0" and gpEmpId is non-empty. For example,
                // ret_code "0" with an empty gpEmpId takes the failure branch and closes the
                // dialog.
                if (jsonObject.getString("ret_code") != null && jsonObject.getString("ret_code").equals("0") && jsonObject.getString("gpEmpId") != null && !jsonObject.getString("gpEmpId").equals("")) {
                    empId = jsonObject.getString("gpEmpId");
                    empName = jsonObject.getString("gpEmpName");
                    Log.i("getContractEmp", empId);
                    // This toast appears as soon as sub posts, before the xzcf reply is known.
                    sub();
                    Toast.makeText(mContext, "申请已提交", Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.closeDialog();
                    Toast.makeText(mContext, "申请提交失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 删除指定位置的图片
     *
     * @param petNew 图片位置
     */
    @Override
    public void LookDetail(int petNew) {
        if (mResults.size() > 0) {
            mResults.remove(petNew);
            refreshImg();
        }
    }

    /**
     * Caps the text at 300 characters and updates the counter. The listener is removed before
     * editing and added back afterwards, because delete and setText would otherwise trigger
     * afterTextChanged again.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = inputInfo.getSelectionStart();
            editEnd = inputInfo.getSelectionEnd();
            inputInfo.removeTextChangedListener(textWatcher);
            // Deletes the character just before the cursor until 300 remain. Pasting 5 characters
            // at the end of 298 gives 303, so the loop runs three times and removes the last three
            // pasted characters.
            while (s.length() > 300) {
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            int len = editStart;
            // setText resets the cursor, so it is moved back to len, its position after trimming.
            inputInfo.setText(s);
            inputInfo.setSelection(len);
            wordCount.setText(s.length() + "/" + "300");
            inputInfo.addTextChangedListener(textWatcher);
        }
    };

    /**
     * Rebuilds addPhotoUrls from mResults: one entry per path, then an empty entry while there are
     * fewer than three. So 0 photos give 1 item, and 3 photos give 3 items with no add slot.
     */
    private void refreshImg() {
        addPhotoUrls.clear();
        for (int i = 0; i < mResults.size(); i++) {
            Log.i("photoUrl", mResults.get(i));
            AddPhotoUrl addPhotoUrl = new AddPhotoUrl();
            addPhotoUrl.setPhotoUrl(mResults.get(i));
            addPhotoUrls.add(addPhotoUrl);
        }
        if (addPhotoUrls.size() < 3) {
            AddPhotoUrl addPhotoUrl1 = new AddPhotoUrl();
            addPhotoUrl1.setPhotoUrl("");
            addPhotoUrls.add(addPhotoUrl1);
        }
        addPhotoItemAdapter.notifyDataSetChanged();
    }


    /**
     * Opens the picker for the remaining slots only: with 1 photo chosen, maxChooseCount is 2.
     * Camera shots are saved in FileHelper.getAlbumDir().
     */
    private void pickImgs() {
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(ConsultationInfoActivity.this)
                .cameraFileDir(FileHelper.getAlbumDir())
                .maxChooseCount(3 - mResults.size())
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(photoPickerIntent, REQUEST_PICK_IMG);
    }

    /**
     * Previews all chosen photos starting at position, with every one preselected; the preview's
     * final selection comes back in onActivityResult.
     */
    private void browseImgs(int position) {
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(ConsultationInfoActivity.this)
                .previewPhotos(mResults)
                .selectedPhotos(mResults)
                .maxChooseCount(3)
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, REQUEST_BROWSE_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMG) {
            if (resultCode == Activity.RESULT_OK) {
                // New picks are appended after the existing paths.
                mResults.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));
                refreshImg();
            }
        } else if (requestCode == REQUEST_BROWSE_IMG) {
            // Replaces mResults with the preview's returned selection, so photos deselected in the
            // preview are dropped.
            mResults = BGAPhotoPickerActivity.getSelectedPhotos(data);
            refreshImg();
        }
    }

    /**
     * Turns each non-empty path into its own photos object holding one Base64 image, scaled by
     * ImageUtil.adjustImg to 720 by 720 and encoded NO_WRAP so it has no line breaks. The slot
     * follows the list index: 0 fills photo1, 1 fills photo2 and 2 fills photo3. So paths [a, b]
     * give two objects, one with only photo1 set and one with only photo2 set, and a null list
     * gives an empty result.
     */
    private List<AddNewChufangRequest.photos> getPhotos(List<String> photosList) {
        List<AddNewChufangRequest.photos> addPhotos = new ArrayList<>();
        if (photosList != null) {
            for (int i = 0; i < photosList.size(); i++) {
                String url = photosList.get(i);
                if (!TextUtils.isEmpty(url)) {
                    byte[] bit = ImageEcode.BitmaptoByte(ImageUtil.
                            adjustImg(url, 720, 720));
                    String photoBase64 = Base64.encodeToString(bit, Base64.NO_WRAP);
                    AddNewChufangRequest.photos userPhotos = new AddNewChufangRequest.photos();
                    switch (i) {
                        case 0:
                            userPhotos.setPhoto1(photoBase64);
                            break;
                        case 1:
                            userPhotos.setPhoto2(photoBase64);
                            break;
                        case 2:
                            userPhotos.setPhoto3(photoBase64);
                            break;
                    }
                    addPhotos.add(userPhotos);
                }
            }
        }
        return addPhotos;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // REQUEST_CAMERA is answered with the camera message and REQUEST_EXTERNAL_RW with the
        // storage one. Granting storage goes on to the camera check, and granting the camera opens
        // the picker.
        if (requestCode == AppPermission.REQUEST_CAMERA) {
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImgs();
            } else {
                Toast.makeText(mContext, "无法获取摄像头权限，请手动设置", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == AppPermission.REQUEST_EXTERNAL_RW) {
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A tap on an existing photo left pendingBrowsePosition at its index, so the grant
                // resumes the preview. A tap on the add slot left -1, so the grant goes on to the
                // camera check instead.
                if (pendingBrowsePosition >= 0) {
                    browseImgs(pendingBrowsePosition);
                } else if (AppPermission.isCameraPermission(this) == 0) {
                    pickImgs();
                }
            } else {
                Toast.makeText(mContext, "手机存储权限获取失败，请手动设置", Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
