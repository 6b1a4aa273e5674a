package com.veltania.KT_Activity.slides;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.AddressPick.AreaInfo;
import com.veltania.Entity.AddressPick.CityInfo;
import com.veltania.Entity.AddressPick.ProvinceInfo;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ClickLogRequest;
import com.veltania.Entity.D07000000;
import com.veltania.Entity.FKPhoto;
import com.veltania.Entity.FilterUrl;
import com.veltania.Entity.HeadPhotoResponse;
import com.veltania.Entity.Perfectinfo;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.Entity.VisitCardResponse;
import com.veltania.Entity.getPopulationInfo;
import com.veltania.activity.R;
import com.veltania.adapter.AddressPickWheel.AreaWheelAdapter;
import com.veltania.adapter.AddressPickWheel.CityWheelAdapter;
import com.veltania.adapter.AddressPickWheel.ProvinceWheelAdapter;
import com.veltania.adapter.AddressPickWheel.TownWheelAdapter;
import com.veltania.tools.CircleBitmapDisplayer;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MiPictureHelper;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.tools.Util;
import com.veltania.tools.camera.ImageEcode;
import com.veltania.util.DialogUtil;
import com.veltania.util.ImageUtil;
import com.veltania.view.wheelview.NumericWheelAdapter;
import com.veltania.view.wheelview.OnWheelScrollListener;
import com.veltania.view.wheelview.OnWheelScrollListener3;
import com.veltania.view.wheelview.WheelView;
import com.veltania.view.wheelview.WheelView2;
import com.veltania.view.wheelview.WheelView3;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

/**
 * 完善个人信息
 */

public class NewUserBasicInfoActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. IMAGE_COMPLETE is
     * also handed to setResult as a result code when the card-list reply succeeds, so the caller
     * then receives 2.
     */
    public static final int PHOTOZOOM = 0; // 相册
    public static final int PHOTOTAKE = 1; // 拍照
    public static final int IMAGE_COMPLETE = 2; // 结果
    public static final int CROPREQCODE = 3;

    /**
     * The loader is the library's process-wide singleton. Every avatar display here uses it with
     * the current options and the fade-in listener.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private LayoutInflater layoutInflater = null;
    private PopupWindow popWindow;
    private PopupWindow popWindow_date;
    private PopupWindow popWindow_address;
    private PopupWindow popWindow_town;

    private TextView photograph;
    private TextView albums;
    private LinearLayout cancel;
    private LinearLayout per_avatar_ll;
    private LinearLayout head_back;
    private TextView head_title;
    private TextView head_refresh;
    private ImageView per_avatar_img;

    private Spinner patient_sex;
    private Spinner modify_per_id_type;

    /**
     * Last picked or captured photo file. It is set before the storage permission check, and the
     * permission callback reads it later to upload the image.
     */
    private String path = null;
    /**
     * Directory for camera output. onCreate creates it on the first run, and each camera launch
     * writes a new file name into photoSaveName so that each shot gets its own file.
     */
    private String photoSavePath;
    private String photoSaveName;

    /**
     * ID type code that follows the spinner position, "0" to "4". Only "0" (the first entry)
     * starts the name lookup from the ID number, runs the ID checksum in InfoIsnull and triggers
     * the name-match check on save. All other codes require a birthday.
     */
    private String id_type = "0";
    /**
     * Sex code sent in SG0038. Spinner positions 0, 1 and 2 map to "1", "2" and "9", and "1" is
     * used when nothing is selected.
     */
    private String sexType = "1";

    private DisplayImageOptions options;

    private TextView BindNum_tv;

    private ImageView user_headpic;
    private RelativeLayout change_img;

    private TextView date_tv;
    private EditText modify_per_name;
    private TextView modify_per_address1;
    private EditText modify_per_address_info1;
    private TextView modify_per_address_street1;

    private EditText modify_per_idcard;

    private TextView modify_per_sex1;
    private TextView modify_per_id_type1;
    private TextView modify_per_birthday;

    private ImageView modify_per_address2, modify_per_address_info2, modify_per_address_street2;

    private LinearLayout modify_per_address_ll;

    /**
     * Holds two kinds of value. Before a town is confirmed it is the town query (parent region id
     * plus layer) sent by subStreet. After the town popup confirms, it is the chosen town record,
     * and buildPRequest reads the town code and name from it.
     */
    private D07000000 street;

    //新界面
    private LinearLayout ll_birthday, birthday;
    private TextView tips_tv;

    private WheelView year;
    private WheelView month;
    private WheelView day;

    private LinearLayout ll_date;
    private LinearLayout ll_pick;

    /**
     * Starting position of the date wheels: year 2000, month index 0 (January) and day 1.
     * getDataPick reads these once, when the date popup is first built.
     */
    private int mYear = 2000;
    private int mMonth = 0;
    private int mDay = 1;
    private Calendar calendar = Calendar.getInstance();

    private LayoutInflater inflater = null;

    /**
     * Birthday as yyyy-MM-dd, written only by scrollListener. It stays empty until a date wheel
     * stops scrolling or the date popup is confirmed, and it is sent as the birthday in SG0038.
     */
    private String firstday = "";
    /**
     * Base of the year wheel, set to the current year minus 120 in getDataPick. A year wheel index
     * plus initYear gives the calendar year.
     */
    int initYear = 0;

    //第一个省级选择变量
    private WheelView3 province, city, area;
    //镇级选择
    private WheelView2 town;
    //第一个省级wheelview 适配器
    private ProvinceWheelAdapter provinceWheelAdapter;
    //第一个市级适配器
    private CityWheelAdapter cityWheelAdapter;
    //第一个区级适配器
    private AreaWheelAdapter areaWheelAdapter;
    //镇级适配器
    private TownWheelAdapter townWheelAdapter;
    //选择完毕时，所需要的code和name
    private String province_code;
    /**
     * These codes and names are what both request builders send. In edit mode onCreate loads them
     * from Global, and the address and town popups overwrite them on confirm.
     */
    private String province_name;
    private String city_code;
    private String city_name;
    private String area_code;
    private String area_name;
    private String town_code;
    private String town_name;

    /**
     * Lists behind the three region wheels. cityInfos and areaInfos are reassigned to the city and
     * area lists of the current selection whenever a wheel is rebuilt.
     */
    private List<ProvinceInfo> provinceInfos = new ArrayList<>();
    private List<CityInfo> cityInfos = new ArrayList<>();
    private List<AreaInfo> areaInfos = new ArrayList<>();

    /**
     * True unless the last address confirm found no area for the chosen city. When true, a town is
     * required on save and the area and town values are added to the requests.
     */
    private boolean isHaveTown = true;

    private List<D07000000> townObj = new ArrayList<>();

    /**
     * Name returned by the population lookup for the typed ID number. An empty value means no
     * match yet. On save with ID type "0", the name field must equal it exactly.
     */
    private String real_name = "";

    /**
     * Rebuilds the display options on every resume, so later avatar loads always have a fresh
     * options object.
     */
    public void onResume() {
        super.onResume();
        LoadOptions();
    }

    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FilterUrl.instance().clear();
        if (handler_photo != null)
            handler_photo.removeCallbacksAndMessages(null);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (handler_perinfo != null)
            handler_perinfo.removeCallbacksAndMessages(null);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.modify_per_info);
        LoadOptions();
        mContext = this;
        mPageName = "NewUserBasicInfoActivity";
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        tips_tv = (TextView) findViewById(R.id.tips_tv);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        //日期选择
        ll_birthday = (LinearLayout) findViewById(R.id.ll_birthday);
        date_tv = (TextView) findViewById(R.id.date_tv);

        date_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindowDate(date_tv);
            }
        });

        modify_per_address2 = (ImageView) findViewById(R.id.modify_per_address2);
        modify_per_address_info2 = (ImageView) findViewById(R.id.modify_per_address_info2);
        modify_per_address_street2 = (ImageView) findViewById(R.id.modify_per_address_street2);
        modify_per_id_type = (Spinner) findViewById(R.id.modify_per_id_type);
        modify_per_id_type1 = (TextView) findViewById(R.id.modify_per_id_type1);
        modify_per_birthday = (TextView) findViewById(R.id.modify_per_birthday);
        modify_per_sex1 = (TextView) findViewById(R.id.modify_per_sex1);
        birthday = (LinearLayout) findViewById(R.id.birthday);
        change_img = (RelativeLayout) findViewById(R.id.change_img);
        head_refresh = (TextView) findViewById(R.id.head_refresh);
        head_refresh.setText("保存");
        if (Global.getInstance().isPerfectinfo()) {
            head_refresh.setVisibility(View.VISIBLE);
        } else {
            head_refresh.setVisibility(View.VISIBLE);
        }
        patient_sex = (Spinner) findViewById(R.id.patient_sex);
        // Turns the spinner position into sexType. For example, picking the third entry sets "9".
        patient_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        sexType = "1";
                        break;
                    case 1:
                        sexType = "2";
                        break;
                    case 2:
                        sexType = "9";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                sexType = "1";
            }
        });
        modify_per_name = (EditText) findViewById(R.id.modify_per_name);
        modify_per_address1 = (TextView) findViewById(R.id.modify_per_address1);
        modify_per_idcard = (EditText) findViewById(R.id.modify_per_id_no);
        // The adapters are attached here. setSex already has its listener, so its forced selection
        // of position 0 sets sexType to "1". The ID-type listener is added just below.
        setId_Type();
        setSex();
        // The birthday row is hidden only for the first ID type. For every other type a birthday
        // is required by InfoIsnull, so the row is shown.
        modify_per_id_type.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                switch (pos) {
                    case 0:
                        id_type = "0";
                        ll_birthday.setVisibility(View.GONE);
                        break;
                    case 1:
                        id_type = "1";
                        ll_birthday.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        id_type = "2";
                        ll_birthday.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        id_type = "3";
                        ll_birthday.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        id_type = "4";
                        ll_birthday.setVisibility(View.VISIBLE);
                        break;
                }
                modify_per_address1.postInvalidate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                id_type = "0";
            }
        });
        per_avatar_ll = (LinearLayout) findViewById(R.id.per_avatar_ll);
        // Opens the province, city and area popup. The popup is built on the first click and
        // reused after that.
        modify_per_address1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindowAddress(modify_per_address1);
                Global.getInstance().isPerfectinfo();
            }
        });
        modify_per_address_ll = (LinearLayout) findViewById(R.id.modify_per_address);
        modify_per_address_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Global.getInstance().isPerfectinfo();
            }
        });
        user_headpic = (ImageView) findViewById(R.id.per_avatar_img);
        imageLoader.displayImage(String.valueOf(Global.getInstance().getProperty("user.member_photo")),
                user_headpic, options, animateFirstListener);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        modify_per_address_street1 = (TextView) findViewById(R.id.modify_per_address_street1);
        modify_per_address_info1 = (EditText) findViewById(R.id.modify_per_address_info1);
        // The town popup needs a region first. In edit mode with no stored region the text is "-",
        // which counts as filled.
        modify_per_address_street1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modify_per_address1.getText().toString() == null || modify_per_address1.getText().toString().equals("")) {
                    Toast.makeText(mContext, "请选选择您所在的地区", Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("towns_size2", String.valueOf(townObj.size()));
                    // When the last town query returned nothing, the click does nothing and shows
                    // no message.
                    if (townObj.size() > 0) {
                        showPopupWindowTown(modify_per_address_street1);
                    }
                }
            }
        });

        // Edit mode fills the form from Global properties and falls back to "" or "-" for missing
        // values. The ID number is shown through Tools.showIdcard, and the ID type, birthday and
        // sex go through their own formatters into the read-only text views.
        if (Global.getInstance().isPerfectinfo()) {
            Log.i("birthday+sex", String.valueOf("" + Global.getInstance().getProperty("user.member_birthday") + "+" + Global.getInstance().getProperty("user.member_sex")));
            if (Global.getInstance().getProperty("user.member_name") != null && !"".equals(Global.getInstance().getProperty("user.member_name"))) {
                modify_per_name.setText(String.valueOf("" + Global.getInstance().getProperty("user.member_name")));
            } else {
                modify_per_name.setText("");
            }
            if (Global.getInstance().getProperty("user.member_address") != null && !"".equals(Global.getInstance().getProperty("user.member_address"))) {
                modify_per_address_info1.setText(String.valueOf("" + Global.getInstance().getProperty("user.member_address")));
            } else {
                modify_per_address_info1.setText("");
            }


            // Region text joins names with hyphens: province-city-area when an area name is
            // stored, otherwise province-city. For example, stored names P, C and A show as
            // "P-C-A".
            if (Global.getInstance().getProperty("user.province_name") != null && !"".equals(Global.getInstance().getProperty("user.province_name")) &&
                    Global.getInstance().getProperty("user.city_name") != null && !"".equals(Global.getInstance().getProperty("user.city_name"))) {
                if (Global.getInstance().getProperty("user.area_name") != null && !"".equals(Global.getInstance().getProperty("user.area_name"))) {
                    modify_per_address1.setText(String.valueOf(Global.getInstance().getProperty("user.province_name") + "-" + Global.getInstance().getProperty("user.city_name")) + "-" + Global.getInstance().getProperty("user.area_name"));
                } else {
                    modify_per_address1.setText(String.valueOf(Global.getInstance().getProperty("user.province_name") + "-" + Global.getInstance().getProperty("user.city_name")));
                }

            } else {
                modify_per_address1.setText("-");
            }

            if (Global.getInstance().getProperty("user.town_name") != null && !"".equals(Global.getInstance().getProperty("user.town_name"))) {
                modify_per_address_street1.setText(String.valueOf("" + Global.getInstance().getProperty("user.town_name")));
            } else {
                modify_per_address_street1.setText("-");
            }

            if (Global.getInstance().getProperty("user.member_idcard") != null && !"".equals(Global.getInstance().getProperty("user.member_idcard"))) {
                modify_per_idcard.setText(Tools.showIdcard(String.valueOf("" + Global.getInstance().getProperty("user.member_idcard"))));
            } else {
                modify_per_idcard.setText("");
            }

            if (Global.getInstance().getProperty("user.member_idcard_type") != null && !"".equals(Global.getInstance().getProperty("user.member_idcard_type"))) {
                modify_per_id_type1.setText(Tools.showIdcardType(String.valueOf("" + Global.getInstance().getProperty("user.member_idcard_type"))));
            } else {
                modify_per_id_type1.setText("");
            }
            if (Global.getInstance().getProperty("user.member_birthday") != null && !"".equals(Global.getInstance().getProperty("user.member_birthday"))) {
                modify_per_birthday.setText(Global.getInstance().TurnDate(String.valueOf("" + Global.getInstance().getProperty("user.member_birthday"))));
            } else {
                modify_per_birthday.setText("");
            }
            if (Global.getInstance().getProperty("user.member_sex") != null && !"".equals(Global.getInstance().getProperty("user.member_sex"))) {
                modify_per_sex1.setText(Tools.Sex(String.valueOf("" + Global.getInstance().getProperty("user.member_sex"))));
            } else {
                modify_per_sex1.setText("");
            }
            tips_tv.setVisibility(View.GONE);

            // Copying the stored codes and names lets a save without reopening any picker send the
            // region unchanged.
            province_name = Global.getInstance().getProperty("user.province_name");
            province_code = Global.getInstance().getProperty("user.province_code");
            city_name = Global.getInstance().getProperty("user.city_name");
            city_code = Global.getInstance().getProperty("user.city_code");
            area_name = Global.getInstance().getProperty("user.area_name");
            area_code = Global.getInstance().getProperty("user.area_code");
            town_name = Global.getInstance().getProperty("user.town_name");
            town_code = Global.getInstance().getProperty("user.town_code");

        } else {
            // First-time mode: the inputs are enabled, the tips are shown, and a watcher is
            // attached so that typing a full ID number fetches the registered name.
            modify_per_idcard.setEnabled(true);
            modify_per_name.setEnabled(true);
            modify_per_address_info1.setEnabled(true);
            modify_per_address_info1.setFocusable(true);
            modify_per_address_info1.requestFocus();
            modify_per_address_info1.setFocusableInTouchMode(true);
            tips_tv.setVisibility(View.VISIBLE);
            //文本改变监听
            modify_per_idcard.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Runs on every edit while the text has 18 or more characters and the type is
                    // "0". Each run resets real_name and sends a new lookup, so a stale name never
                    // stays while the query is pending.
                    if (editable.length() >= 18 && id_type.equals("0")) {
                        subCZRK(editable.toString());
                    }
                }
            });
        }
        // Edit mode shows the ID type and birthday as fixed text and hides the spinner. First-time
        // mode shows the spinner and the editable birthday row, which the spinner listener may
        // hide again for the first type.
        if (Global.getInstance().isPerfectinfo()) {
            head_title.setText("修改个人信息");
            modify_per_id_type.setVisibility(View.GONE);
            modify_per_id_type1.setVisibility(View.VISIBLE);
            birthday.setVisibility(View.VISIBLE);
            modify_per_address_info1.setEnabled(true);

            modify_per_address_info1.setFocusable(true);
            modify_per_address_info1.requestFocus();
            modify_per_address_info1.setFocusableInTouchMode(true);

            modify_per_address_street1.setClickable(true);
            modify_per_address1.setClickable(true);
            modify_per_address2.setVisibility(View.VISIBLE);
            modify_per_address_street2.setVisibility(View.VISIBLE);
            modify_per_address_info2.setVisibility(View.VISIBLE);

        } else {
            head_title.setText("完善个人信息");
            tips_tv.setVisibility(View.VISIBLE);
            modify_per_address2.setVisibility(View.VISIBLE);
            modify_per_address_street2.setVisibility(View.VISIBLE);
            modify_per_address_info2.setVisibility(View.VISIBLE);
            modify_per_id_type.setVisibility(View.VISIBLE);
            modify_per_id_type1.setVisibility(View.GONE);
            birthday.setVisibility(View.GONE);
            ll_birthday.setVisibility(View.VISIBLE);
            modify_per_address_info1.setEnabled(true);
            modify_per_address_street1.setClickable(true);
            modify_per_address1.setClickable(true);
        }

        // Save: the name-match rule is checked first and applies in both modes, then edit mode
        // posts SG0020 and first-time mode posts SG0038.
        head_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks saving when a lookup returned a name for an ID card and the typed name
                // differs from it. For example, real_name "X" with the field set to "Y" shows the
                // mismatch dialog.
                if (!real_name.equals("") && (id_type.equals("0") && !modify_per_name.getText().toString().equals(real_name))) {
                    DialogUtil.showMsgDialog(mContext, "姓名与身份证号信息不一致", "确定");
                } else if (Global.getInstance().isPerfectinfo()) {
                    // Edit mode needs region text, detailed address and, while isHaveTown is true,
                    // town text. All three are plain non-empty checks.
                    if (modify_per_address1.getText() == null || "".equals(modify_per_address1.getText().toString())
                            || modify_per_address_info1.getText() == null || "".equals(modify_per_address_info1.getText().toString())
                            || (isHaveTown && (
                            modify_per_address_street1.getText() == null || "".equals(modify_per_address_street1.getText().toString())))) {

                        Toast.makeText(mContext, "请将地址填写完整", Toast.LENGTH_LONG).show();
                    } else {
                        sub(buildRequest());

                    }
                } else {
                    // InfoIsnull shows its own message and returns false on the first missing or
                    // invalid field, so nothing is posted in that case.
                    if (InfoIsnull()) {
                        subinfo(buildPRequest());
                    }
                }
            }
        });
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Camera files go to a folder under the public DCIM directory, created here if it does not
        // exist.
        photoSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/YiWu";/*// 保存的确定目录*/
        File file = new File(photoSavePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        photoSaveName = System.currentTimeMillis() + ".png";/*// 照片的命名，目标文件*/

        // Only signed-in members can change the avatar. Storage permission is requested first,
        // camera permission only after that is granted, and the photo source popup opens only when
        // both are granted.
        change_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.getInstance().isLogin()) {
                    View view1 = NewUserBasicInfoActivity.this.getWindow().getDecorView();
                    checkStoragePermission(view1, bool -> {

                        if (bool) {
                            checkCameraPermission(view1, b -> {

                                if (b) {
                                    showPopupWindow(user_headpic);
                                }
                            });
                        }
                    });
                } else {
                    MyApplication.showToast("未登录，请先登录");
                }

            }
        });

        // Default town query: a fixed parent region id with layer "3". The address confirm
        // replaces street with the query for the picked region.
        street = new D07000000();
        street.setRGN_PARENT_ID("330782");
        street.setRGN_LAYER("3");
        subStreet();

    }

    /**
     * Builds the SG0020 body: the detailed address is read from the input, and the region comes
     * from the code and name fields, not from the displayed text.
     */
    private UserBasicinfo buildRequest() {
        UserBasicinfo userinfo = new UserBasicinfo();
        userinfo.setAccess_token(String.valueOf(Global.getInstance().getProperty("user.access_token")));
        userinfo.setMember_num(String.valueOf(Global.getInstance().getProperty("user.member_num")));
        userinfo.setAddress(modify_per_address_info1.getText().toString());
        userinfo.setProvince_code(province_code);
        userinfo.setProvince_name(province_name);
        userinfo.setCity_code(city_code);
        userinfo.setCity_name(city_name);

        // Area and town are added when isHaveTown is true or a city code exists. After a confirm
        // with no area, the fields are still added, but that confirm has already set them to "".
        if (isHaveTown || (city_code != null && !city_code.equals(""))) {
            userinfo.setArea_code(area_code);
            userinfo.setArea_name(area_name);

            userinfo.setTown_code(town_code);
            userinfo.setTown_name(town_name);
        }
        return userinfo;
    }

    /**
     * JsonTool wraps the body under SG0020, and postNetworkString posts it to Global.HOST with the
     * same tag. The reply arrives in parseJson2, and the handler that closes this loading dialog
     * processes it.
     */
    private void sub(UserBasicinfo userinfor) {
        loadingDialog.showDialog(mContext, "请求中");
        String jsonString = JsonTool.complexMap2JsonM9ByRequest("SG0020", userinfor);
        RequestParams rp = new RequestParams();
        rp.add("XmlString", jsonString);
        postNetworkString(Global.HOST, jsonString, "SG0020");
    }

    /**
     * Same flow for the first-time form. The reply goes to handler_perinfo, which closes the
     * dialog.
     */
    private void subinfo(Perfectinfo perfectinfo) {
        loadingDialog.showDialog(mContext, "提交中...");
        String jsonString = JsonTool.complexMap2JsonM9ByRequestHD("SG0038", perfectinfo);
        RequestParams rp = new RequestParams();
        rp.put("XmlString", jsonString);
        postNetworkString(Global.HOST, jsonString, "SG0038");
    }

    /**
     * Town query for the current street. No loading dialog is shown, and the reply fills townObj
     * through handler_town.
     */
    private void subStreet() {
        Log.d("resquest_jsonTT", "");
        String jsonString = JsonTool.complexMap2JsonM9From("D07.00.00.00", street);
        postNetworkString(Global.HOST, jsonString, "D07.00.00.00");
    }

    /**
     * Builds the SG0038 body from the inputs plus shared state: firstday for the birthday,
     * sexType, id_type and the picked region.
     */
    private Perfectinfo buildPRequest() {
        Perfectinfo perfectinfo = new Perfectinfo();
        perfectinfo.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        perfectinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));
        perfectinfo.setIdcard(modify_per_idcard.getText().toString());
        perfectinfo.setName(modify_per_name.getText().toString());
        perfectinfo.setAddress(modify_per_address_info1.getText().toString());
        // For the first ID type the birthday row is hidden, so this is usually empty unless the
        // date wheels were used before.
        perfectinfo.setBrithday(firstday);
        perfectinfo.setSex(sexType);
        perfectinfo.setIdcard_type(id_type);
        // Province, city and area are read from the saved *_code fields, which the address
        // popup's confirm sets to the region shown on screen.
        perfectinfo.setProvince_code(province_code);
        perfectinfo.setProvince_name(province_name);
        perfectinfo.setCity_code(city_code);
        perfectinfo.setCity_name(city_name);
        //如果界面上有镇级地址选项，则需要设置镇级地址
        if (isHaveTown) {
            perfectinfo.setArea_code(area_code);
            perfectinfo.setArea_name(area_name);

            // The town comes from street, not from town_code. street holds the chosen record only
            // after the town popup confirms.
            perfectinfo.setTown_code(street.getRGN_CODE());
            perfectinfo.setTown_name(street.getRGN_NAME());
        }
        return perfectinfo;
    }

    //初始化性别
    private void setSex() {
        // Spinner entries in the same order as the codes in the sex listener. setSelection(0,
        // true) selects the first entry and triggers the listener right away.
        List<String> type_name = new ArrayList<String>();/* 定义一个List FOR SPINNER*/
        type_name.add("男");
        type_name.add("女");
        type_name.add("未知");
        ArrayAdapter<String> adapter_hos = new ArrayAdapter<String>(
                mContext, R.layout.relation_spinner_selected, type_name);
        adapter_hos.setDropDownViewResource(R.layout.relation_spinner_item);/* SPINNER默认的ITEM布局为SIMPLE_DROPDOWN_ITEM_1LINE，可以换成俺自己定义的*/
        patient_sex.setAdapter(adapter_hos);/* 绑定ADAPTER*/
        patient_sex.setSelection(0, true);
    }

    /**
     * Entry positions 0 to 4 become id_type "0" to "4" in the listener in onCreate, so reordering
     * the list changes the codes sent.
     */
    private void setId_Type() {
        /*初始化证件类型*/
        List<String> type_name = new ArrayList<String>();/* 定义一个List FOR SPINNER*/
        type_name.add("身份证");
        type_name.add("护照");
        type_name.add("军官证");
        type_name.add("驾驶证");
        type_name.add("残疾证");
        ArrayAdapter<String> adapter_hos = new ArrayAdapter<String>(
                this, R.layout.relation_spinner_selected, type_name);
        adapter_hos.setDropDownViewResource(R.layout.relation_spinner_item);/* SPINNER默认的ITEM布局为SIMPLE_DROPDOWN_ITEM_1LINE，可以换成俺自己定义的*/
        modify_per_id_type.setAdapter(adapter_hos);/* 绑定ADAPTER*/
    }

    /**
     * Card query for YWEHC0006. Only ID type "0" fills in the card type "01" and the number; other
     * types send only the member number and token.
     */
    private void sub_card(String id_type, String id_no) {
        VisitCardResponse req = new VisitCardResponse();
        req.setMember_num(Global.getInstance().getProperty("user.member_num"));
        req.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        if (id_type.equals("0")) {
            req.setIdType("01");
            req.setIdNumber(id_no);
        }
        String jsonString = JsonTool.complexMap2JsonM9ByRequest("YWEHC0006", req);
        postNetworkString(Global.HOST, jsonString, "YWEHC0006");
    }

    /**
     * 方法介绍：此接口主要实现：根据身份证号查询常住人口姓名
     */
    private void subCZRK(String C_idcard) {
        // Cleared before the query so that the save check cannot match against the name of an
        // earlier number.
        real_name = "";
        getPopulationInfo czrkRequest = new getPopulationInfo();
        czrkRequest.setCardId(C_idcard);
        String jsonString = JsonTool.complexMap2JsonM9ByRequest("getPopulationInfo", czrkRequest);
        postNetworkString(Global.HOST, jsonString, "getPopulationInfo");
    }

    /**
     * 方法介绍：此借口主要实现：提交点击记录
     */
    private void subClickLog(String C_type, String C_content) {
        // Sends a click record tagged "xxcc"; czrk_handler uses it with type "6" and the matched
        // name.
        ClickLogRequest log = new ClickLogRequest(C_type, C_content);
        String jsonString = JsonTool.complexMap2JsonM9ByRequest("xxcc", log);
        postNetworkString(Global.HOST, jsonString, "xxcc");
    }


    final String HOST_LOGIN = Global.HOST_API + "/KtbaseMember/GetLoginbaseMember";
    final String HOST_BASICINFO = Global.HOST_API + "/KtbaseMember/alterMemebrInfo";
    /**
     * Sends each reply by its method tag to ToolAnalysisData.getHandler, together with the handler
     * that reads it, the result class and the JSON key of the list. The D07 branch also passes
     * townObj.
     */
    @Override
    public void parseJson2(int requestCode, JSONObject obj, String method, int rep, Object function_api) throws JSONException {

        if (method == "SG0020") {
            handler = ToolAnalysisData.getHandler(obj, handler, "", "", null, null);
        }
        if (method.equals("SG0038")) {
            handler_perinfo = ToolAnalysisData.getHandler(obj, handler_perinfo, "", "", UserMemberResponse.class, null);
        }
        if (method.equals("HY0010"))
            handler_photo = ToolAnalysisData.getHandler(obj, handler_photo, "", "", HeadPhotoResponse.class, null);
        if (method.equals("D07.00.00.00")) {
            handler_town = ToolAnalysisData.getHandler(obj, handler_town, "", "REG_INFOR", D07000000.class, townObj);
        }
        if (method.equals("YWEHC0006")) {
            handler_CardList = ToolAnalysisData.getHandler(obj, handler_CardList, "cards", "card", VisitCardResponse.class, null);
            // Keeps the ID number from the raw card reply. handler_CardList compares it with the
            // stored member ID number.
            MatchIdcard = obj.get("idcard").toString();
        }
        if (method.equals("getPopulationInfo")) {
            czrk_handler = ToolAnalysisData.getHandler(obj, czrk_handler, "", "datas", getPopulationInfo.class, null);
        }
    }

    /**
     * Name of the private preferences file. sp is opened lazily by setUserSp or by the card-list
     * handler.
     */
    private String FILE = "saveUserNamePwdtz";
    private SharedPreferences sp = null;
    private String idcard;
    private String MatchIdcard = "";

    /**
     * Reply to YWEHC0006. On success it opens the preferences when the returned ID number matches
     * the member's ID card, sets IMAGE_COMPLETE as the result and closes. Code 3 means no card
     * data, and any other code shows the server message.
     */
    private Handler handler_CardList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    // The loop opens the preferences file only when the match holds. The check
                    // does not depend on the loop index, so each pass gives the same result.
                    List<VisitCardResponse> list_Card = (List<VisitCardResponse>) msg.obj;
                    for (int i = 0; i < list_Card.size(); i++) {
                        if (MatchIdcard.equals(Global.getInstance().getProperty("user.member_idcard"))) {
                            if (Global.getInstance().getProperty("user.member_idcard_type") != null && Global.getInstance().getProperty("user.member_idcard_type").equals("0")) {
                                sp = getSharedPreferences(FILE, Context.MODE_PRIVATE);

                            }
                        }
                    }
                    //提交发生成功，走这里
                    setResult(IMAGE_COMPLETE, null);
                    // Closes after every success, whether or not any card matched.
                    finish();
                    break;
                case 3:
                    Toast.makeText(mContext, "您无义乌健康卡、社保卡数据，若需要请到医院或当地人社单位进行办理。", Toast.LENGTH_LONG).show();
                    break;
                default:
                    BaseResponse base = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, base.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Reply to SG0020. Success stores the saved address and region in Global and closes, 1002
     * shows a service error, 2001 runs the logout listener, and other codes show the server's
     * message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    // On success the message text is still taken from the response body, so the
                    // server's wording is shown.
                    BaseResponse base1 = (BaseResponse) msg.obj;
                    MyApplication.showToastShort(base1.getRet_info());
                    // Each buildRequest() call reads the form fields again. The values stored are
                    // whatever the form shows when the response arrives, not a snapshot taken at
                    // submit time.
                    Global.getInstance().setProperty("user.member_address", Global.getInstance().Turnnulls(buildRequest().getAddress()));
                    Global.getInstance().setProperty("user.province_code", Global.getInstance().Turnnulls(buildRequest().getProvince_code()));
                    Global.getInstance().setProperty("user.city_code", Global.getInstance().Turnnulls(buildRequest().getCity_code()));
                    Global.getInstance().setProperty("user.area_code", Global.getInstance().Turnnulls(buildRequest().getArea_code()));
                    Global.getInstance().setProperty("user.town_code", Global.getInstance().Turnnulls(buildRequest().getTown_code()));
                    Global.getInstance().setProperty("user.province_name", Global.getInstance().Turnnulls(buildRequest().getProvince_name()));
                    Global.getInstance().setProperty("user.city_name", Global.getInstance().Turnnulls(buildRequest().getCity_name()));
                    Global.getInstance().setProperty("user.area_name", Global.getInstance().Turnnulls(buildRequest().getArea_name()));
                    Global.getInstance().setProperty("user.town_name", Global.getInstance().Turnnulls(buildRequest().getTown_name()));
                    // Closing here returns to the caller, which then reads the updated Global
                    // properties.
                    finish();
                    break;
                // Codes 1002 and 2001 are handled before the default case, so the default can cast
                // msg.obj to BaseResponse.
                case 1002:
                    Toast.makeText(NewUserBasicInfoActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(NewUserBasicInfoActivity.this);
                    break;
                default:
                    BaseResponse base = (BaseResponse) msg.obj;
                    Toast.makeText(NewUserBasicInfoActivity.this, base.getRet_info(),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Reply to SG0038. Success saves the returned member into Global, marks the profile as
     * complete and records the phone in preferences, then closes even when the body is null.
     */
    private Handler handler_perinfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    UserMemberResponse token = (UserMemberResponse) msg.obj;
                    MyApplication.getInstance().showToastShort("信息提交成功");
                    // A null body still counts as success, but then no member data or phone is
                    // stored.
                    if (token != null) {
                        Log.i("isNul", "false");
                        Global.getInstance().saveUserInfo(token);
                        // Sets the completion flag in Global after the member data is saved.
                        Global.getInstance().setIsinfo(true);
                        setUserSp("" + token.getPhone());
                    }
                    //提交发生成功，走这里
                    finish();
                    break;

                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(NewUserBasicInfoActivity.this);
                    break;
                default:
                    BaseResponse base = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(base.getRet_info());
                    break;
            }
        }
    };

    /**
     * Reply to the town query. townObj is emptied before the result is checked, so a failed query
     * also leaves the town field unable to open.
     */
    private Handler handler_town = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            townObj.clear();
            switch (msg.what) {
                case 1:
                    List<D07000000> towns = (List<D07000000>) msg.obj;
                    Log.i("towns_size1", String.valueOf(towns.size()));
                    if (towns.size() > 0) {
                        townObj.addAll(towns);
                        // A new adapter is needed because the list content changed. The wheel
                        // exists only after the town popup has been built once, and it is reset to
                        // the first town.
                        townWheelAdapter = new TownWheelAdapter<D07000000>(townObj, 26);
                        if (town != null) {
                            town.setCurrentItem(0);
                            town.setAdapter(townWheelAdapter);
                            //设置默认位置
                            Log.i("CurrentItem1", String.valueOf(town.getCurrentItem()));
                        }
                    }
                    break;
                default:
                    BaseResponse base = (BaseResponse) msg.obj;
                    // Errors are shown unless the message equals the success text, so a reply that
                    // counts as an error but says "成功" stays silent.
                    if (base.getRet_info() != null && (!base.getRet_info().equals("成功"))) {
                        Toast.makeText(mContext, base.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    };

    //本地身份证读取姓名
    private Handler czrk_handler = new Handler() {
        // Population lookup reply. Only code 1 is handled: the first record's non-empty name
        // replaces the name field, becomes real_name and is logged as click type "6". Other codes
        // leave real_name empty.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    List<getPopulationInfo> populationList = (List<getPopulationInfo>) msg.obj;
                    Log.i("getPopulationInfo", String.valueOf(populationList.size()));
                    // A warning is shown only when the returned name differs from the typed one.
                    // The field is overwritten in both cases.
                    if (null != populationList && populationList.size() > 0) {
                        if (populationList.get(0).getName() != null && !(populationList.get(0).getName()).equals("")) {
                            if (!(populationList.get(0).getName()).equals(modify_per_name.getText().toString())) {
                                Toast.makeText(mContext, "姓名与证件号码不符，已为您修正", Toast.LENGTH_SHORT).show();
                            }
                            modify_per_name.setText(populationList.get(0).getName());
                            real_name = populationList.get(0).getName();
                            subClickLog("6", real_name);
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Avatar upload reply. Success shows the new URL through the loader and stores it as
     * user.member_photo, which onCreate displays next time. Failures show the server message after
     * a "too large" prefix.
     */
    private Handler handler_photo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    HeadPhotoResponse idNameResult = (HeadPhotoResponse) msg.obj;
                    imageLoader.displayImage(String.valueOf(idNameResult.getPhoto_new_url()), user_headpic, options, animateFirstListener);
                    Toast.makeText(mContext, idNameResult.getRet_info(), Toast.LENGTH_SHORT).show();
                    // Later screens read this property to show the updated avatar.
                    Global.getInstance().setProperty("user.member_photo", idNameResult.getPhoto_new_url().toString());
                    break;

                default:
                    BaseResponse base = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, "图片太大" + base.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * The photo-source popup is created once and its views are wired by initPop. Later calls only
     * set it up and show it again.
     */
    private void showPopupWindow(View obj) {
        if (popWindow == null) {
            // -----------初始化---------------------------------
            View selectPicView = layoutInflater.inflate(R.layout.pop_select_photo,
                    null);
            // Full-screen and focusable, so taps fall to the popup's own cancel area instead of
            // the screen below.
            popWindow = new PopupWindow(selectPicView,
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
            initPop(selectPicView);
        }
        // -----------显示到屏幕---------------------------------
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);// 设置加载动画
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // ---这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景（貌似有一个效果更好）
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Reads the soft-input constant through the window attributes. It keeps the popup resizing
        // when a keyboard is shown.
        popWindow.setSoftInputMode(this.getWindow().getAttributes().SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(obj, Gravity.CENTER, 0, 0);
    }

    /**
     * 初始化popuwindow
     */
    public void initPop(View v) {
        // Wires the popup's three actions. Each one dismisses the popup before acting.
        photograph = (TextView) v.findViewById(R.id.photograph);
        albums = (TextView) v.findViewById(R.id.albums);
        cancel = (LinearLayout) v.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // A new file name for each capture. onActivityResult rebuilds the path from
                // photoSavePath and this name, so the name must not change between the launch and
                // the result.
                photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
                File file1 = new File(photoSavePath, photoSaveName);
                file1.getParentFile().mkdirs();
                // The camera app gets a FileProvider content URI under the app's authority, not a
                // raw file path.
                Uri uri = FileProvider.getUriForFile(NewUserBasicInfoActivity.this.mContext, "com.veltania.activity.FileProvider", file1);
                Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
                intent1.putExtra("orientation", 0);
                // With EXTRA_OUTPUT the camera writes the full image to the file, which is why the
                // PHOTOTAKE result does not read the returned intent.
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent1, PHOTOTAKE);
            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                // Asks for any image content. The returned URI is turned into a file path in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, PHOTOZOOM);

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

            }
        });
    }

    /**
     * Sends picker results by request code. Any result other than RESULT_OK returns early and
     * skips the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;
        View obj = NewUserBasicInfoActivity.this.getWindow().getDecorView();
        switch (requestCode) {
            // Request code 4 brings an address back as the "address" extra; the stored member
            // address is then written over it.
            case 4:
                modify_per_address1.setText(data.getStringExtra("address"));
                modify_per_address1.setText(String.valueOf(Global.getInstance().getProperty("user.member_address")));
                break;
            case PHOTOZOOM:// PHOTOZOOM
                if (data == null)
                    return;
                // Converts the picked content URI to a file path. Storage permission is checked
                // again before the file is read.
                path = MiPictureHelper.getPath(this, data.getData());
                checkStoragePermission(obj, bool -> {

                    if (bool) {

                        try {
                            UpdateMemberPhoto(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case PHOTOTAKE:// PHOTOTAKE
                // Rebuilds the camera output path from the directory and the name chosen when the
                // camera was launched.
                path = photoSavePath + "/" + photoSaveName;
                checkStoragePermission(obj, bool -> {

                    if (bool) {

                        try {
                            UpdateMemberPhoto(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case IMAGE_COMPLETE:// IMAGE_COMPLETE
                // The "path" extra is uploaded. The preview is then replaced with a 200x200 decode
                // of the same file.
                String filepath = data.getStringExtra("path");
                try {
                    UpdateMemberPhoto(filepath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                user_headpic.setImageBitmap(ImageUtil.adjustImg(filepath, 200, 200));
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows and uploads a 320x320 decode of the file. The image is Base64-encoded without line
     * breaks so it fits in one JSON string value, and is posted as HY0010 with photo type "4".
     */
    private void UpdateMemberPhoto(String path) {
        user_headpic.setImageBitmap(ImageUtil.adjustImg(path, 320, 320));
        // Decoded a second time for the upload, so the displayed bitmap and the uploaded one are
        // separate objects.
        Bitmap small = ImageUtil.adjustImg(path, 320, 320);
        loadingDialog.showDialog(mContext, "图片上传中...");
        FKPhoto reqBody = new FKPhoto();
        reqBody.setMember_num(Global.getInstance().getProperty("user.member_num"));
        reqBody.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        reqBody.setPhoto_content(Base64.encodeToString(ImageEcode.BitmaptoByte(small), Base64.NO_WRAP));
        reqBody.setPhoto_type("4");
        String jsonString = JsonTool.complexMap2JsonM9ByRequest("HY0010", reqBody);
        RequestParams rp = new RequestParams();
        rp.add("XmlString", jsonString);
        postNetworkString(Global.HOST, jsonString, "HY0010");
    }

    /**
     * Checks the first-time form in order: name, ID number, the address parts (region, detail, and
     * town while isHaveTown), then rules that depend on the type. The first failure shows a
     * message and returns false. For example, a name with an empty number shows the ID number
     * prompt.
     */
    private boolean InfoIsnull() {
        if (modify_per_name.getText() == null || "".equals(modify_per_name.getText().toString())) {
            Toast.makeText(mContext, "请输入您的姓名", Toast.LENGTH_LONG).show();
            return false;
        } else if (modify_per_idcard.getText() == null || "".equals(modify_per_idcard.getText().toString())) {
            Toast.makeText(mContext, "请输入您的证件号码", Toast.LENGTH_LONG).show();
            return false;
        }
        else if (modify_per_address1.getText() == null || "".equals(modify_per_address1.getText().toString())
                || modify_per_address_info1.getText() == null || "".equals(modify_per_address_info1.getText().toString())
                || (isHaveTown &&
                (modify_per_address_street1.getText() == null || "".equals(modify_per_address_street1.getText().toString())))) {
            Toast.makeText(mContext, "请将地址填写完整", Toast.LENGTH_LONG).show();
            return false;
        } else {
            // For the first ID type, the result of ToolAnalysisData.checkIdcard on the typed
            // number decides the outcome. No birthday is required in that case.
            if ("0".equals(id_type)) {
                return ToolAnalysisData.checkIdcard(modify_per_idcard.getText().toString());
            } else {
                // date_tv is only filled from firstday by the date popup's confirm.
                if (!"0".equals(id_type) && (date_tv.getText() == null || "".equals(date_tv.getText().toString()))) {
                    Toast.makeText(mContext, "请输入您的出生日期", Toast.LENGTH_LONG).show();
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * 保存更新用户信息方法
     */
    private void setUserSp(String be_user) {
        // Stores the phone under "name" and the flag "isData" as "yes". commit writes
        // synchronously before returning.
        if (sp == null) {
            sp = getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("name", be_user);
        ed.putString("isData", "yes");
        ed.commit();
    }


    /**
     * 图片缓存
     */
    private void LoadOptions() {
        // Caches in memory and on disk, shows head_s when the URI is empty, and draws avatars
        // through the circular displayer.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.head_s)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /**
     * Fades an image in the first time each URI loads. Later loads of the same URI appear without
     * the animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Static, so the set of URIs already shown lasts for the whole process and is shared by
         * every instance. The synchronized wrapper covers loads that finish on different threads.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Fades in over 500 ms only when the URI is not in the list yet, then records it.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    //初始化日期选择器
    private View getDataPick() {
        // Builds the year, month and day wheels and sets them to the saved date. All three share
        // scrollListener, which keeps the day count and firstday current.
        Calendar c = Calendar.getInstance();
        int norYear = c.get(Calendar.YEAR);
        // The year wheel covers 121 years: if the current year is Y, it runs from Y-120 to Y.
        initYear = c.get(Calendar.YEAR) - 120;
        int curYear = mYear;
        int curMonth = mMonth + 1;//通过Calendar算出的月数要+1
        int curDate = mDay;
        View year_layout = inflater.inflate(R.layout.wheel_date_picker, null);
        year_layout.getLayoutParams();
        // 年
        year = (WheelView) year_layout.findViewById(R.id.year);
        // Inclusive range from initYear to the current year, so a year index plus initYear gives
        // the year.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(initYear, norYear);
        year.setAdapter(numericWheelAdapter1);// 设置"年"的显示数据
        year.setLabel("年");// 添加文字
        year.setCyclic(true);// 可循环滚动

        year.addScrollingListener(scrollListener);


        // 月
        month = (WheelView) year_layout.findViewById(R.id.month);

        // Months 1 to 12 with two digits, so the wheel shows 01 to 12.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12, "%02d");
        month.setAdapter(numericWheelAdapter2);// 设置"月"的显示数据
        month.setLabel("月");// 添加文字
        month.setCyclic(true);// 可循环滚动

        month.addScrollingListener(scrollListener);


        // 日
        day = (WheelView) year_layout.findViewById(R.id.day);
        // The day adapter must exist before its current item is set. Its length depends on the
        // starting year and month.
        initDay(curYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);

        day.addScrollingListener(scrollListener);


        // 设置当前的年月日
        year.setCurrentItem(curYear - initYear);
        // Wheel indexes start at 0. For example, with mYear 2000 the year index is 2000 -
        // initYear, and January is month index 0.
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        final TextView confirm = (TextView) year_layout.findViewById(R.id.confirm);
        TextView cancel = (TextView) year_layout.findViewById(R.id.cancel);
        // Cancel only closes the popup. Scrolling has already updated firstday even though date_tv
        // is unchanged.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_date.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds firstday from the wheels as shown, then copies it.
                scrollListener.onScrollingFinished(day);
                date_tv.setText(firstday);
                popWindow_date.dismiss();

            }
        });
        return year_layout;
    }

    /**
     * Shared by all three date wheels. When any wheel stops, the day list is rebuilt for the
     * chosen year and month and firstday is recomputed.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Index plus base converts wheel positions back into calendar values.
            int n_year = year.getCurrentItem() + initYear;//年
            int n_month = month.getCurrentItem() + 1;//月

            // Replaces the day adapter with one that matches the month length.
            initDay(n_year, n_month);


            // Builds a zero-padded yyyy-MM-dd string. For example, initYear 1900 with indexes 100,
            // 2 and 4 gives "2000-03-05". The date popup's confirm also calls this, so firstday
            // matches the wheels shown.
            firstday = new StringBuilder()
                    .append((year.getCurrentItem() + initYear)).append("-")
                    .append((month.getCurrentItem() + 1) < 10 ? "0" + (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)).append("-")
                    .append((day.getCurrentItem() + 1) < 10 ? "0" + (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1))
                    .toString();
        }
    };

    // 添加大小月份并将其转换为list,方便之后的判断
    String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
    /**
     * Month numbers are kept as strings because getDay looks them up with String.valueOf(month).
     */
    String[] months_little = {"4", "6", "9", "11"};

    final List<String> list_big = Arrays.asList(months_big);
    final List<String> list_little = Arrays.asList(months_little);

    // 根据年份和月份确定日数
    private void initDay(int arg1, int arg2) {
        // Day values 1 to getDay(year, month), shown with two digits.
        day.setAdapter(new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d"));
    }

    /**
     * Returns 31 for months 1, 3, 5, 7, 8, 10 and 12, 30 for months 4, 6, 9 and 11, and 28 or 29
     * for month 2. Any other month value falls back to 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // A year counts as leap exactly when year % 4 == 0. For example, (2004, 2) gives 29 and
        // (2001, 2) gives 28.
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        if (month == 2)
            day = flag ? 29 : 28;
        else if (list_big.contains(String.valueOf(month)))
            day = 31;
        else if (list_little.contains(String.valueOf(month)))
            day = 30;
        return day;
    }

    /**
     * 初始化popuwindow
     */
    private void showPopupWindowDate(View obj) {
        // The date popup is built once, so later openings keep the last wheel positions.
        if (popWindow_date == null) {
            // -----------初始化---------------------------------
            View selectPicView = inflater.inflate(R.layout.pop_year_select,
                    null);
            popWindow_date = new PopupWindow(selectPicView,
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
            ll_pick = (LinearLayout) selectPicView.findViewById(R.id.ll_pick);
            // ll_pick is shared by all three popups; each builder points it at its own container
            // before adding its picker.
            ll_pick.addView(getDataPick());
        }
        // -----------显示到屏幕---------------------------------
        popWindow_date.setAnimationStyle(android.R.style.Animation_InputMethod);// 设置加载动画
        popWindow_date.setFocusable(true);
        popWindow_date.setOutsideTouchable(true);
        // ---这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景（貌似有一个效果更好）
        popWindow_date.setBackgroundDrawable(new BitmapDrawable());
        popWindow_date.setSoftInputMode(this.getWindow().getAttributes().SOFT_INPUT_ADJUST_RESIZE);
        popWindow_date.showAtLocation(obj, Gravity.CENTER, 0, 0);
    }

    /**
     * 初始化popuwindow
     */
    private void showPopupWindowAddress(View obj) {
        // Uses the same popup layout as the date picker, with the address wheels placed in its
        // container.
        if (popWindow_address == null) {
            // -----------初始化---------------------------------
            View selectPicView = inflater.inflate(R.layout.pop_year_select,
                    null);
            popWindow_address = new PopupWindow(selectPicView,
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
            ll_pick = (LinearLayout) selectPicView.findViewById(R.id.ll_pick);
            // Built only on the first opening, so the wheel positions carry over between openings.
            ll_pick.addView(getAddressPick());
        }
        // -----------显示到屏幕---------------------------------
        popWindow_address.setAnimationStyle(android.R.style.Animation_InputMethod);// 设置加载动画
        popWindow_address.setFocusable(true);
        popWindow_address.setOutsideTouchable(true);
        // ---这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景（貌似有一个效果更好）
        popWindow_address.setBackgroundDrawable(new BitmapDrawable());
        popWindow_address.setSoftInputMode(this.getWindow().getAttributes().SOFT_INPUT_ADJUST_RESIZE);
        popWindow_address.showAtLocation(obj, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds three linked wheels for province, city and area. Moving a wheel rebuilds the ones
     * below it, and confirm stores codes and names and starts a town query.
     */
    private View getAddressPick() {
        View addressPick = inflater.inflate(R.layout.address_picker, null);
        addressPick.getLayoutParams();

        // Parses the asset file; this list backs the province wheel and the displayed names.
        provinceInfos = getProvinceInfo();


        // Each scroll that finishes on the province wheel rebuilds the city and area lists through
        // scrollListener1.
        province = (WheelView3) addressPick.findViewById(R.id.address_province);
        //省份适配器
        provinceWheelAdapter = new ProvinceWheelAdapter(provinceInfos, 20);
        //设置适配器
        province.setAdapter(provinceWheelAdapter);//设置“省”市”区“地址
        //设置循环滚动
        province.setCyclic(true);
        //设置滚动监听。
        province.addScrollingListener(scrollListener1);


        //城市
        city = (WheelView3) addressPick.findViewById(R.id.address_city);
        //设置循环滚动
        city.setCyclic(true);
        //设置滚动监听
        city.addScrollingListener(scrollListener2);


        //区
        area = (WheelView3) addressPick.findViewById(R.id.address_area);


        // 设置当前的“省”“市”“区”
        province.setCurrentItem(20);
        // Builds the city list of the current province and resets cities and areas to index 0. The
        // next lines then move the city wheel to index 9 and the area wheel to index 5.
        intiCity(province.getCurrentItem());
        city.setCurrentItem(9);
        // The argument only sets the area wheel position. The area list itself is re-read for the
        // current province and city.
        initArea(5);

        area.setCyclic(true);

        final TextView confirm = (TextView) addressPick.findViewById(R.id.confirm);
        TextView cancel = (TextView) addressPick.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_address.dismiss();
            }
        });

        // Confirm has two outcomes. When the current area has a non-empty id, towns are queried
        // under that area with layer "3". Otherwise they are queried under the city with layer
        // "2", and the area and town values are cleared.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new query object is built here, so a previously chosen town record does not
                // stay in street.
                street = new D07000000();
                // The area's id must be non-empty to act as a town parent. Otherwise the pick
                // counts as having no area level.
                if (areaInfos != null && areaInfos.size() > 0
                        && areaInfos.get(area.getCurrentItem()).getArea_id() != null
                        && !(areaInfos.get(area.getCurrentItem()).getArea_id()).equals("")) {
                    // Layer "3" marks an area as the parent; the other branch uses layer "2" for a
                    // city parent.
                    street.setRGN_PARENT_ID(areaInfos.get(area.getCurrentItem()).getArea_id());
                    street.setRGN_LAYER("3");
                    //显示所选地址
                    modify_per_address1.setText(
                            provinceInfos.get(province.getCurrentItem()).getProvince_name() + "-" +
                                    cityInfos.get(city.getCurrentItem()).getCity_name() + "-" +
                                    areaInfos.get(area.getCurrentItem()).getArea_name());

                    //如果选择有街道，则可以选镇(有第四级)
                    isHaveTown = true;

                    //提交服务器所需要的code和name
                    province_code = getProvinceInfo().get(province.getCurrentItem()).getProvince_id();
                    // Each of these calls parses the asset file again, then reads the same
                    // province, city and area indexes as the display text above.
                    province_name = getProvinceInfo().get(province.getCurrentItem()).getProvince_name();
                    city_code = getProvinceInfo().get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getCity_id();
                    city_name = getProvinceInfo().get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getCity_name();
                    area_code = getProvinceInfo().get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getAreas().get(area.getCurrentItem()).getArea_id();
                    area_name = getProvinceInfo().get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getAreas().get(area.getCurrentItem()).getArea_name();
                } else {
                    // With no usable area, the city itself becomes the parent of the town query.
                    street.setRGN_PARENT_ID(cityInfos.get(city.getCurrentItem()).getCity_id());
                    street.setRGN_LAYER("2");
                    modify_per_address1.setText(
                            provinceInfos.get(province.getCurrentItem()).getProvince_name() + "-" +
                                    cityInfos.get(city.getCurrentItem()).getCity_name());

                    //如果选择没有街道，则跳过选镇选择(最多三级)
                    isHaveTown = false;
                    // Names come from the lists currently shown, so the stored values match the
                    // text set just above.
                    province_code = provinceInfos.get(province.getCurrentItem()).getProvince_id();
                    province_name = provinceInfos.get(province.getCurrentItem()).getProvince_name();
                    city_code = cityInfos.get(city.getCurrentItem()).getCity_id();
                    city_name = cityInfos.get(city.getCurrentItem()).getCity_name();
                    // With no area level, the area and town codes are blanked so buildRequest does
                    // not send values left from an earlier pick.
                    area_code = "";
                    area_name = "";
                    town_code = "";
                    town_name = "";
                }

                //每次选择区之后，将镇级保存选择清除
                modify_per_address_street1.setText("");

                // The town field was cleared just above, and the new query refills townObj for the
                // next town pick.
                subStreet();

                popWindow_address.dismiss();
            }
        });
        return addressPick;
    }

    //重置市级
    private void intiCity(int provinceName) {
        // The city wheel goes back to its first entry before the list changes, so the old index
        // cannot point past the new list.
        city.setCurrentItem(0);

        // At this point cityInfos is either the first empty list or a list from a fresh parse made
        // by initArea, so clearing it does not touch provinceInfos.
        cityInfos.clear();
        cityInfos = provinceInfos.get(provinceName).getCitys();
        // A list with one entry is not cyclic, so the single city does not repeat on the wheel.
        if (cityInfos.size() > 1) {
            city.setCyclic(true);
        } else {
            city.setCyclic(false);
        }
        cityWheelAdapter = new CityWheelAdapter(cityInfos, 20);
        city.setAdapter(cityWheelAdapter);

        // 初始化区
        initArea(0);
    }

    //重置区级
    private void initArea(int cityName) {
        area.setCurrentItem(cityName);
        areaInfos.clear();
        // Reads cities and areas from a fresh parse, using the current province and city wheel
        // positions. For example, province index 3 and city index 2 load the areas of that city.
        cityInfos = getProvinceInfo().get(province.getCurrentItem()).getCitys();
        areaInfos = cityInfos.get(city.getCurrentItem()).getAreas();
        // As with cities, a single-entry area list is not cyclic.
        if (areaInfos.size() > 1) {
            area.setCyclic(true);
        } else {
            area.setCyclic(false);
        }
        areaWheelAdapter = new AreaWheelAdapter(areaInfos, 20);
        area.setAdapter(areaWheelAdapter);
    }

    /**
     * After the province wheel stops, the city list is rebuilt, which also resets the area wheel.
     */
    OnWheelScrollListener3 scrollListener1 = new OnWheelScrollListener3() {
        @Override
        public void onScrollingStarted(WheelView3 wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView3 wheel) {
            // Uses the province's index to choose the city list.
            intiCity(province.getCurrentItem());
        }
    };

    /**
     * After the city wheel stops, the area list is rebuilt for the new city and starts at its
     * first entry.
     */
    OnWheelScrollListener3 scrollListener2 = new OnWheelScrollListener3() {
        @Override
        public void onScrollingStarted(WheelView3 wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView3 wheel) {
            // 0 is the area wheel's start position.
            initArea(0);
        }
    };

    //从Json文件中读取地址信息

    private List<ProvinceInfo> getProvinceInfo() {
        List<ProvinceInfo> result = new ArrayList<>();

        BufferedReader bufferedReader = null;
        String reds = "";
        StringBuilder sb_ = new StringBuilder();
        InputStream caInput = null;

        try {
            AssetManager am = mContext.getAssets();
            // This stream is read for the content. A second stream opened on the same line is used
            // only to detect the encoding.
            caInput = am.open("address.json.txt");
            // 编码判断会关闭传入的流，因此单独打开一次
            bufferedReader = new BufferedReader(new InputStreamReader(caInput, getCode(am.open("address.json.txt"))));
            // Lines are joined without separators. That leaves a single JSON text, since the line
            // breaks carry no data.
            while ((reds = bufferedReader.readLine()) != null)
                sb_.append(reds);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes caInput; caInput is closed directly only when the
                // reader was never created.
                if (bufferedReader != null)
                    bufferedReader.close();
                else if (caInput != null)
                    caInput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        Log.i("address_string", sb_.toString());

        // Only the "provinces" array is kept and converted into ProvinceInfo objects with
        // fastjson.
        JSONObject jsonObject = JSON.parseObject(sb_.toString());
        JSONArray jsonArray = jsonObject.getJSONArray("provinces");
        String provincInfoString = jsonArray.toJSONString();
        List<ProvinceInfo> provinceInfos = JSON.parseArray(provincInfoString, ProvinceInfo.class);
        result.addAll(provinceInfos);

        return result;
    }

    //判断地址文件编码格式
    public String getCode(InputStream inputStream) {
        // Chooses a charset from the first two bytes, which are compared with the byte-order-mark
        // prefixes. EF BB gives UTF-8, FF FE gives "Unicode", FE FF gives UTF-16BE, and any other
        // pair, including a file with no mark, gives GBK.
        String code = null;
        try {
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            // Combines the first two bytes into one big-endian value. For example, the bytes EF
            // and BB give 0xefbb.
            int p = (bis.read() << 8) + bis.read();
            switch (p) {
                case 0xefbb:
                    code = "UTF-8";
                    break;
                case 0xfffe:
                    code = "Unicode";
                    break;
                case 0xfeff:
                    code = "UTF-16BE";
                    break;
                default:
                    code = "GBK";
            }
            // Reading the mark consumes the stream, so it is closed here, and the caller reads the
            // content from a separate stream.
            inputStream.close();
            return code;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void showPopupWindowTown(View obj) {
        // The town popup is built once. handler_town later swaps the wheel's adapter when a new
        // town list arrives.
        if (popWindow_town == null) {
            // -----------初始化---------------------------------
            View selectPicView = inflater.inflate(R.layout.pop_year_select,
                    null);
            popWindow_town = new PopupWindow(selectPicView,
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
            ll_pick = (LinearLayout) selectPicView.findViewById(R.id.ll_pick);
            ll_pick.addView(getTownPick());
        }
        // -----------显示到屏幕---------------------------------
        popWindow_town.setAnimationStyle(android.R.style.Animation_InputMethod);// 设置加载动画
        popWindow_town.setFocusable(true);
        popWindow_town.setOutsideTouchable(true);
        // ---这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景（貌似有一个效果更好）
        popWindow_town.setBackgroundDrawable(new BitmapDrawable());
        popWindow_town.setSoftInputMode(this.getWindow().getAttributes().SOFT_INPUT_ADJUST_RESIZE);
        popWindow_town.showAtLocation(obj, Gravity.CENTER, 0, 0);
    }

    private View getTownPick() {
        // One wheel over townObj. Confirm copies the selected record into street and the town
        // fields.
        View TownPick = inflater.inflate(R.layout.wheel_hos_picker, null);
        TownPick.getLayoutParams();

        //镇级适配器
        town = (WheelView2) TownPick.findViewById(R.id.hos_name);
        // The adapter wraps the shared townObj list, so a refill plus the new adapter from
        // handler_town changes what this wheel shows.
        townWheelAdapter = new TownWheelAdapter<D07000000>(townObj, 26);
        town.setAdapter(townWheelAdapter);
        //设置循环滚动
        town.setCyclic(true);

        //配置确定和取消按钮
        final TextView confirm = (TextView) TownPick.findViewById(R.id.confirm);
        TextView cancel = (TextView) TownPick.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_town.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                street = new D07000000();
                // Replaces the query object with the chosen town entry. buildPRequest later reads
                // the town code and name from street.
                street = townObj.get(town.getCurrentItem());
                Log.i("CurrentItem2", String.valueOf(town.getCurrentItem()));
                modify_per_address_street1.setText(street.getRGN_NAME());

                // town_code and town_name feed buildRequest and the Global update after an
                // edit-mode save.
                town_code = street.getRGN_CODE();
                town_name = street.getRGN_NAME();

                popWindow_town.dismiss();
            }
        });
        return TownPick;
    }


}
