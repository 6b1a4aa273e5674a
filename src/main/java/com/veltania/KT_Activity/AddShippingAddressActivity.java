package com.veltania.KT_Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.AddressPick.AreaInfo;
import com.veltania.Entity.AddressPick.CityInfo;
import com.veltania.Entity.AddressPick.ProvinceInfo;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.D07000000;
import com.veltania.Entity.XuFang.ShouHuoAddress;
import com.veltania.activity.R;
import com.veltania.adapter.AddressPickWheel.AreaWheelAdapter;
import com.veltania.adapter.AddressPickWheel.CityWheelAdapter;
import com.veltania.adapter.AddressPickWheel.ProvinceWheelAdapter;
import com.veltania.adapter.AddressPickWheel.TownWheelAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.wheelview.OnWheelScrollListener3;
import com.veltania.view.wheelview.WheelView2;
import com.veltania.view.wheelview.WheelView3;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AddShippingAddressActivity extends BaseActivity {
    /**
     * These views are filled by the generated binder during ButterKnife.bind in onCreate and are
     * null before that call.
     */
    @Bind(R.id.consignee)
    EditText consignee;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.address_area)
    TextView addressArea;
    @Bind(R.id.address_area2)
    ImageView addressArea2;
    @Bind(R.id.address_street)
    TextView addressStreet;
    @Bind(R.id.address_street2)
    ImageView addressStreet2;
    @Bind(R.id.detail_address)
    EditText detailAddress;
    @Bind(R.id.address_area_lv)
    LinearLayout address_area_lv;
    @Bind(R.id.address_street_lv)
    LinearLayout address_street_lv;
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_text;
    @Bind(R.id.head_refresh)
    TextView head_refresh;
    /**
     * Set in onCreate and used by both popups to inflate their layouts, so neither popup can open
     * before onCreate has run.
     */
    private LayoutInflater inflater = null;
    private List<ProvinceInfo> provinceInfos = new ArrayList<ProvinceInfo>();
    // 所有省

    private List<CityInfo> cityInfos = new ArrayList<CityInfo>();
    // 所有市
    private List<AreaInfo> areaInfos = new ArrayList<AreaInfo>();
    // 所有区

    private WheelView3 province;
    private WheelView3 city;
    private WheelView3 area;
    private ProvinceWheelAdapter provinceWheelAdapter;
    private CityWheelAdapter cityWheelAdapter;
    private AreaWheelAdapter areaWheelAdapter;

    /**
     * Names and codes of the chosen province, city, district and street are set only when a picker
     * is confirmed; the save path does not read them and stores the on-screen text instead.
     */
    private String province_name;
    private String city_name;
    private String area_name;
    private String province_code;
    private String city_code;
    private String area_code;
    private String town_code;

    private PopupWindow popWindow_address;
    private PopupWindow popWindow_town;
    private LinearLayout ll_pick;

    private ShouHuoAddress shouHuoAddress;

    /**
     * True when the chosen region has a district level, so a street must be chosen before saving;
     * the region picker sets it to false when it falls back to the city level.
     */
    private boolean isHaveTown=true;
    /**
     * Holds the street query built by the region picker (parent id and layer) and, after the
     * street picker confirms, the chosen street entry itself.
     */
    private D07000000 street;
    private WheelView2 town;
    private TownWheelAdapter townWheelAdapter;
    /**
     * 街道数据
     */
    private List<D07000000> townObj = new ArrayList<>();
    private String town_name;
    /**
     * Receives the street list for the picker: what == 1 carries a list of D07000000, and any
     * other value carries a BaseResponse whose message may be shown.
     */
    private Handler handler_town = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The list is emptied before either branch, so an error reply or an empty list leaves
            // the street picker with nothing to confirm.
            townObj.clear();
            if (msg.what == 1) {
                List<D07000000> towns = (List<D07000000>) msg.obj;
                Log.i("towns_size1", String.valueOf(towns.size()));
                if (towns.size() > 0) {
                    townObj.addAll(towns);
                    // A fresh adapter is installed only when the picker view already exists;
                    // otherwise getTownPick builds one from townObj when the street popup first
                    // opens.
                    townWheelAdapter = new TownWheelAdapter<D07000000>(townObj, 26);
                    if (town != null) {
                        town.setCurrentItem(0);
                        town.setAdapter(townWheelAdapter);
                        Log.i("CurrentItem1", String.valueOf(town.getCurrentItem()));
                    }
                }
            } else {
                BaseResponse baseResponse = (BaseResponse) msg.obj;
                // The reply text is shown as a toast unless it is null or equals the success text.
                if (baseResponse.getRet_info() != null && !baseResponse.getRet_info().equals("成功")) {
                    Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_shipping_address);
        // Binding must come before any use of the view fields below, since they are null until
        // then.
        ButterKnife.bind(this);
        mContext = this;

        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden only when some view has focus and is attached to a
                // window; the screen then closes without saving.
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    // 隐藏软键盘
                    InputMethodManager manager = ((InputMethodManager) getSystemService(
                            Activity.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }
        });

        head_text.setText("添加收货地址");
        head_refresh.setText("保存");
        head_refresh.setVisibility(View.VISIBLE);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        address_area_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindowAddress(view);
            }
        });

        address_street_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The street picker opens only once the region label holds text, since the street
                // list is requested when a region is confirmed.
                if (addressArea.getText().toString()!=null&&!addressArea.getText().toString().equals("")) {
                    showPopupWindowTown(view);
                }
            }
        });

        // Restores the last saved record for this member. read() re-reads the file on each call
        // and returns null when the file is missing or unreadable, which skips the restore.
        if (read() != null && !read().equals("")) {
            shouHuoAddress = JSON.parseObject(read(),ShouHuoAddress.class);
            consignee.setText(Global.getInstance().Turnnulls(shouHuoAddress.getName()));
            consignee.setSelection(consignee.getText().toString().length());
            phone.setText(Global.getInstance().Turnnulls(shouHuoAddress.getPhone()));
            addressArea.setText(Global.getInstance().Turnnulls(shouHuoAddress.getArea()));
            addressStreet.setText( Global.getInstance().Turnnulls(shouHuoAddress.getStreet()));
            detailAddress.setText( Global.getInstance().Turnnulls(shouHuoAddress.getAddress_info()));
        }

        head_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs every field filled. The street may be empty only when isHaveTown is
                // false, that is, when the chosen region ended at city level.
                if (!consignee.getText().toString().equals("")&&!phone.getText().toString().equals("")&&!addressArea.getText().toString().equals("")&&(!addressStreet.getText().toString().equals("")||!isHaveTown)&&!detailAddress.getText().toString().equals("")) {
                    // The phone is checked only by length: exactly 11 characters are accepted,
                    // while 10 or 12 are rejected with a toast and nothing is saved.
                    if (phone.getText().toString().length() != 11) {
                        Toast.makeText(mContext, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                    } else {
                        shouHuoAddress = new ShouHuoAddress();
                        shouHuoAddress.setName(consignee.getText().toString());
                        shouHuoAddress.setPhone(phone.getText().toString());
                        shouHuoAddress.setArea(addressArea.getText().toString());
                        shouHuoAddress.setStreet(addressStreet.getText().toString());
                        shouHuoAddress.setAddress_info(detailAddress.getText().toString());
                        // The record replaces any earlier one in the member's file; if writing
                        // fails the screen stays open so the user can try again.
                        if (!write(JSON.toJSONString(shouHuoAddress))) {
                            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // The intent carries no data; only result code 1 signals that a record was
                        // saved.
                        setResult(1, intent);
                        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                            // 隐藏软键盘
                            InputMethodManager manager = ((InputMethodManager) getSystemService(
                                    Activity.INPUT_METHOD_SERVICE));
                            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        finish();
                    }
                }else {
                    Toast.makeText(mContext, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 写
     *
     * @param content 需要写入的内容
     */
    public boolean write(String content) {
        // Returns false for null content or for any exception while opening or writing, and true
        // only after the bytes are written and the stream closed; content is encoded with the
        // platform default charset.
        if (content == null) return false;

        try {
            FileOutputStream fos = null;

            // The file name is "Address" plus the member number plus ".txt", or "Address.txt" with
            // no member number. MODE_PRIVATE replaces the whole previous file.
            fos = openFileOutput("Address" + (Global.getInstance().getProperty("user.member_num") != null ? Global.getInstance().getProperty("user.member_num") : "") + ".txt", MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 读
     */
    public String read() {
        try {
            FileInputStream inStream = null;
            // Builds the same file name as write, so a record is read back only under the member
            // number that was current when it was saved.
            inStream = openFileInput("Address" + (Global.getInstance().getProperty("user.member_num") != null ? Global.getInstance().getProperty("user.member_num") : "") + ".txt");
            // Reads in 1024-byte chunks, appending each chunk as decoded text until read returns
            // -1.
            byte[] buffer = new byte[1024];
            int len = -1;
            StringBuilder builder = new StringBuilder();

            // 循环读数据，直到读完为止
            while ((len = inStream.read(buffer)) != -1) {
                builder.append(new String(buffer, 0, len));
            }
            inStream.close();

            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, for example when no record has been saved yet; onCreate
        // treats null as no record.
        return null;
    }




    private void subStreet() {
        String resquest_json = "";
        Log.i("resquest_json11111", resquest_json);
        resquest_json = JsonTool.complexMap2JsonM9From("D07.00.00.00", street);
        postNetworkString(Global.HOST, resquest_json, "D07.00.00.00");
    }

    @Override
    public void parseJson2(int method, JSONObject msgObj, String AppApi, int status_code, Object flag_id) throws JSONException {
        // Only replies to the street request are handled here. getHandler receives handler_town,
        // the JSON reply, the REG_INFOR key, the entity type and townObj, and the handler it
        // returns replaces handler_town.
        if (AppApi.equals("D07.00.00.00")) {
            handler_town = ToolAnalysisData.getHandler(msgObj, handler_town, "", "REG_INFOR", D07000000.class, townObj);
        }
    }
    private void showPopupWindowAddress(View view) {
        // The popup and its wheels are built only on the first call; later calls show the same
        // instance, so wheel positions and lists persist between openings.
        if (popWindow_address == null) {
            View popView = inflater.inflate(R.layout.pop_year_select, null);
            // 整个弹出框
            popWindow_address = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 整个弹出框中内容
            ll_pick = (LinearLayout) popView.findViewById(R.id.ll_pick);
            ll_pick.addView(getAddressPick());
        }
        popWindow_address.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 响应键盘事件
        popWindow_address.setFocusable(true);
        // 点击框外，框就会消失，如果不加下面这句代码，点击界面之外控件不会消失
        popWindow_address.setOutsideTouchable(true);
        popWindow_address.setBackgroundDrawable(new BitmapDrawable());
        popWindow_address.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow_address.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * 获取选择区域的行政地区选择器
     */
    private View getAddressPick() {
        View outerView = inflater.inflate(R.layout.address_picker, null);
        outerView.getLayoutParams();
        // provinceInfos keeps this parse for the wheels and labels, while initArea and the confirm
        // handler call getProvinceInfo again, re-reading and re-parsing the asset each time.
        provinceInfos = getProvinceInfo();

        province = (WheelView3) outerView.findViewById(R.id.address_province);
        provinceWheelAdapter = new ProvinceWheelAdapter(provinceInfos, 20);
        province.setAdapter(provinceWheelAdapter);
        province.setCyclic(true);
        /**
         * 滚动监听
         */
        province.addScrollingListener(scrollListener1);

        city = (WheelView3) outerView.findViewById(R.id.address_city);
        city.setCyclic(true);
        city.addScrollingListener(scrollListener2);
        area = (WheelView3) outerView.findViewById(R.id.address_area);
        // 设置省初始位置
        province.setCurrentItem(20);
        // 设置市初始位置
        intiCity(province.getCurrentItem());
        // The start-up order matters. The province wheel goes to item 20, intiCity(20) loads that
        // province's cities and calls initArea(0), then the city wheel moves to item 9 and
        // initArea(5) loads the districts of city 9 and selects district 5. Each of these indices
        // must exist in the asset data, or the list lookups throw.
        city.setCurrentItem(9);
        // 设置区初始位置
        initArea(5);
        area.setCyclic(true);

        TextView confirm_wheel = (TextView) outerView.findViewById(R.id.confirm);
        TextView cancel_wheel = (TextView) outerView.findViewById(R.id.cancel);
        cancel_wheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow_address.dismiss();
            }
        });
        confirm_wheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                street = new D07000000();
                // A district is used when the current city has districts and the selected one has
                // a non-empty id. The street query then asks for children of that district at
                // layer 3, and the label reads province-city-district, for example A-B-C.
                if (areaInfos!=null&&areaInfos.size()>0&&areaInfos.get(area.getCurrentItem()).getArea_id()!=null&&!areaInfos.get(area.getCurrentItem()).getArea_id().equals("")) {
                    street.setRGN_PARENT_ID(areaInfos.get(area.getCurrentItem()).getArea_id());
                    street.setRGN_LAYER("3");
                    addressArea.setText(provinceInfos.get(province.getCurrentItem()).getProvince_name() + "-" + cityInfos.get(city.getCurrentItem()).getCity_name() + "-" + areaInfos.get(area.getCurrentItem()).getArea_name());
                    isHaveTown=true;
                    // These codes come from a fresh parse of the asset at the same wheel indices,
                    // not from provinceInfos.
                    province_code=getProvinceInfo().get(province.getCurrentItem()).getProvince_id();
                    province_name=getProvinceInfo().get(province.getCurrentItem()).getProvince_name();
                    city_code=getProvinceInfo().get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getCity_id();
                    city_name=getProvinceInfo().get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getCity_name();
                    area_code =getProvinceInfo().get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getAreas().get(area.getCurrentItem()).getArea_id();
                    area_name =getProvinceInfo().get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getAreas().get(area.getCurrentItem()).getArea_name();
                }else {
                    // Without a usable district, the query asks for children of the city at layer
                    // 2 and the label has only province-city. isHaveTown becomes false, so saving
                    // no longer needs a street, and the district and street codes are cleared.
                    street.setRGN_PARENT_ID(cityInfos.get(city.getCurrentItem()).getCity_id());
                    street.setRGN_LAYER("2");
                    addressArea.setText(provinceInfos.get(province.getCurrentItem()).getProvince_name() + "-" + cityInfos.get(city.getCurrentItem()).getCity_name());
                    isHaveTown=false;
                    area_code = "";
                    area_name = "";
                    town_code = "";
                    town_name = "";
                }
                // Any earlier street is cleared because it belonged to the previous region; the
                // new street list is then requested.
                addressStreet.setText("");
                subStreet();
                popWindow_address.dismiss();
            }
        });
        return outerView;
    }
    /*
     * 根据当前的省,更新市WheelView的信息
     */
    private void intiCity(int city_posit) {
        // The parameter is a province index. The city wheel is reset to its first item before the
        // new list is installed.
        city.setCurrentItem(0);
        cityInfos.clear();
        cityInfos = provinceInfos.get(city_posit).getCitys();
        // Cyclic scrolling is turned on only when there is more than one entry, so a single city
        // does not repeat around the wheel.
        if (cityInfos.size() > 1) {
            city.setCyclic(true);
        } else {
            city.setCyclic(false);
        }
        cityWheelAdapter = new CityWheelAdapter(cityInfos, 20);
        city.setAdapter(cityWheelAdapter);
        // Calling initArea(0) after the new adapter keeps the district wheel in step with the
        // first city of the new province.
        initArea(0);
    }

    /*
     * 根据当前的市，更新区WheelView的信息
     */
    private void initArea(int area_posit) {
        // Selects area_posit, then takes the districts of the city at the city wheel's current
        // item under the province wheel's current item, so both wheels must already hold their
        // final positions.
        area.setCurrentItem(area_posit);
        areaInfos.clear();
        cityInfos = getProvinceInfo().get(province.getCurrentItem()).getCitys();
        areaInfos = cityInfos.get(city.getCurrentItem()).getAreas();
        if (areaInfos.size() > 1) {
            area.setCyclic(true);
        } else {
            area.setCyclic(false);
        }
        areaWheelAdapter = new AreaWheelAdapter(areaInfos, 20);
        area.setAdapter(areaWheelAdapter);
    }

    // 从assert获取省市区信息
    private List<ProvinceInfo> getProvinceInfo() {
        // Returns a new list on each call; if reading fails the error is printed and parsing goes
        // on with whatever text was read.
        List<ProvinceInfo> provinces = new ArrayList<ProvinceInfo>();
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager localAssetManager = mContext.getAssets();
            // The asset is opened twice: getCode reads and closes the first stream to pick the
            // charset, and the reader decodes the second stream from its start.
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    localAssetManager.open("address.json.txt"), getCode(localAssetManager.open("address.json.txt"))));
            String st = "";
            // Lines are joined without separators, which JSON parsing does not need.
            while ((st = br.readLine()) != null) {
                sb.append(st);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.i("address_string", sb.toString());
        JSONObject address = JSON.parseObject(sb.toString());
        // The text must be a JSON object with a provinces array. Each element is mapped to
        // ProvinceInfo, whose cities and districts are later read through getCitys and getAreas.
        JSONArray proveinces = address.getJSONArray("provinces");
        provinces.addAll(JSON.parseArray(proveinces.toJSONString(), ProvinceInfo.class));
        return provinces;
    }

    /**
     * 滚动监听
     */
    OnWheelScrollListener3 scrollListener1 = new OnWheelScrollListener3() {
        public void onScrollingStarted(WheelView3 wheel) {
        }

        // When the province wheel stops, the city and district lists are rebuilt for the new
        // province, and both reset to their first entry.
        public void onScrollingFinished(WheelView3 wheel) {
            int n_province = province.getCurrentItem();
            intiCity(n_province);
        }
    };
    OnWheelScrollListener3 scrollListener2 = new OnWheelScrollListener3() {
        public void onScrollingStarted(WheelView3 wheel) {
        }

        public void onScrollingFinished(WheelView3 wheel) {
            // When the city wheel stops, only the district list is rebuilt, for the current city,
            // starting at its first entry.
            initArea(0);
        }
    };
    // 根据文件头的 BOM 判断编码
    public String getCode(InputStream in) {
        String code = null;

        BufferedInputStream bin = new BufferedInputStream(in);
        int p = 0;
        try {
            // The first two bytes form one 16-bit value; for example, bytes EF BB give 0xefbb. An
            // empty stream gives (-1 << 8) + -1 = -257, which falls to the default.
            p = (bin.read() << 8) + bin.read();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // 0xefbb is the start of the UTF-8 byte order mark, and 0xfffe and 0xfeff are the two
        // UTF-16 marks; any other start is read as GBK.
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
        // The stream passed in is closed here, so the caller opens a new one for the actual read;
        // on a close error null is returned instead of a charset name.
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return code;
    }
    private void showPopupWindowTown(View view) {
        // Built once, like the region popup. It reuses the same popup layout and reassigns ll_pick
        // to the new view.
        if (popWindow_town == null) {
            View popView = inflater.inflate(R.layout.pop_year_select, null);
            // 整个弹出框
            popWindow_town = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 整个弹出框中内容
            ll_pick = (LinearLayout) popView.findViewById(R.id.ll_pick);
            ll_pick.addView(getTownPick());
        }
        popWindow_town.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 响应键盘事件
        popWindow_town.setFocusable(true);
        // 点击框外，框就会消失，如果不加下面这句代码，点击界面之外控件不会消失
        popWindow_town.setOutsideTouchable(true);
        popWindow_town.setBackgroundDrawable(new BitmapDrawable());
        popWindow_town.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow_town.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取街道选择器
     */
    private View getTownPick() {
        View outerView = inflater.inflate(R.layout.wheel_hos_picker, null);
        outerView.getLayoutParams();
        // The wheel shares townObj with handler_town, so a reply that arrived before the first
        // opening is shown at once.
        town = (WheelView2) outerView.findViewById(R.id.hos_name);
        townWheelAdapter = new TownWheelAdapter<D07000000>(townObj, 26);
        town.setAdapter(townWheelAdapter);
        town.setCyclic(true);

        TextView confirm_town = (TextView) outerView.findViewById(R.id.confirm);
        TextView cancel_town = (TextView) outerView.findViewById(R.id.cancel);
        cancel_town.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow_town.dismiss();
            }
        });
        confirm_town.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected entry from townObj becomes street. With no street loaded, the
                // picker just closes.
                if (townObj.isEmpty()) {
                    popWindow_town.dismiss();
                    return;
                }
                // street is replaced by the entry at the wheel's current index in townObj, and
                // that entry's name and code become the street label and town_code.
                street = new D07000000();
                street=townObj.get(town.getCurrentItem());
                Log.i("CurrentItem2", String.valueOf(town.getCurrentItem()));
                addressStreet.setText(street.getRGN_NAME());
                town_code = street.getRGN_CODE();
                town_name = street.getRGN_NAME();
                popWindow_town.dismiss();
            }
        });
        return outerView;
    }

}
