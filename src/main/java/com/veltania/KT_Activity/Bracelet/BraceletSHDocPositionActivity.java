/*
 * Shows a bracelet's reported position on a Baidu map, alongside the phone's own location.
 * onCreate sets up the map and a location client, then posts a "location" request for the IMEI
 * from the intent. When parseJson2 routes a code 1 reply to handler, a "dwsj" position request
 * goes out and a 60-second CountDownTimer resends it at set seconds. A code 1 position reply
 * reaching handler_position is drawn by UpDate and cancels the timer, while MyLocationListener
 * feeds phone fixes into the same location layer.
 */
package com.veltania.KT_Activity.Bracelet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHCheckRequest;
import com.veltania.Entity.BraceletSH.SHPositionResponse;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.util.GPSUtil;

import org.json.JSONException;

public class BraceletSHDocPositionActivity extends BaseActivity {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.mv)
    MapView mv;

    BaiduMap mBaiduMap;
    /**
     * onCreate replaces this initial value with the "imei" intent extra, so it becomes null when
     * that extra is missing.
     */
    private String Imei = "350000000000000";
    /**
     * Cleared on the first phone fix, so only that fix recentres the map and shows the address or
     * error toast.
     */
    boolean isFirstLoc = true;
    LatLng latLng;
    /**
     * Bracelet position last drawn by UpDate; it stays null until a position reply with
     * coordinates arrives.
     */
    MyLocationData locData;
    LocationClient mLocationClient;
    /**
     * Retry timer created in getPosition; it is cancelled by a code 1 position reply and in
     * onDestroy.
     */
    CountDownTimer timer;
    /**
     * The timer's onTick keeps resending the position request for as long as this is null.
     */
    SHPositionResponse positionResponse;
    MyLocationListener myListener = new MyLocationListener();
    private String lat;
    private String idcard;
    private String name;
    private String lon;
    /**
     * Heading given to the bracelet position in UpDate; phone fixes use a fixed 100 instead.
     */
    int mCurrentDirection = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_position);
        ButterKnife.bind(this);
        Imei = getIntent().getStringExtra("imei");
        mContext = this;
        headTitle.setText("用户定位");
        // Creates mBaiduMap and mLocationClient, which UpDate, the listener and onDestroy all rely
        // on being set.
        initMap();
        // Starts the request chain: only a code 1 reply to this request leads on to the position
        // request and the timer.
        sub();

    }

    /**
     * Handles the "location" reply. msg.obj is cast to BaseResponse before the switch because the
     * default branch reads its ret_info.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse obj = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    // Sends one position request at once and starts the timer that resends it;
                    // each sub_position opens the loading dialog that handler_position closes.
                    sub_position();
                    getPosition();
                    break;
                case 2001:
                    Util.LogoutListener(BraceletSHDocPositionActivity.this);
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    /**
                     * 网请求失败
                     */
                    MyApplication.getInstance().showToastShort(obj.getRet_info().toString());
                    break;
            }
        }
    };
    /**
     * Handles every "dwsj" reply, the first one and each retry. The dialog is closed before the
     * switch, on every branch, because every sub_position call opened it.
     */
    private Handler handler_position = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    SHPositionResponse obj = (SHPositionResponse) msg.obj;
                    if (obj.getLon() != null && obj.getLat() != null) {
                        // Both coordinates must be non-null before parsing; lat and lon go in that
                        // order, and the result is read back as element 0 for latitude and element
                        // 1 for longitude.
                        double[] doubles = GPSUtil.gcj02_To_Bd09(Double.parseDouble(obj.getLat() + ""), Double.parseDouble(obj.getLon()));
                        UpDate(doubles[0], doubles[1]);
                    }
                    // Retries stop after any code 1 reply, even one that had no coordinates to
                    // draw.
                    if (timer != null) {
                        timer.cancel();
                    }
                    break;
                case 2001:
                    Util.LogoutListener(BraceletSHDocPositionActivity.this);
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    /**
                     * 网请求失败
                     */
                    BaseResponse obj1 = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(obj1.getRet_info().toString());
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mv.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mv.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from sending requests or showing the failure
        // toast, and stopping the client ends fixes to the listener.
        if (timer != null) {
            timer.cancel();
        }
        mLocationClient.stop();
        // 退出时关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // Called last, after the layer is switched off through mBaiduMap, which was obtained from
        // this view.
        mv.onDestroy();

    }


    /**
     * Posts the IMEI under action "location"; parseJson2 matches this same string to send the
     * reply to handler.
     */
    private void sub() {
        SHCheckRequest zhcx = new SHCheckRequest();
        zhcx.setImei(Imei);
        String str = JsonTool.complexMap2JsonM9ByRequest("location", zhcx);
        postNetworkString(Global.HOST, str, "location");
    }

    /**
     * Opens the loading dialog and posts the IMEI under action "dwsj". It is called once from
     * handler and again from each retry tick.
     */
    private void sub_position() {
        loadingDialog.showDialog(this);
        SHCheckRequest zhcx = new SHCheckRequest();
        zhcx.setImei(Imei);
        String str = JsonTool.complexMap2JsonM9ByRequest("dwsj", zhcx);
        postNetworkString(Global.HOST, str, "dwsj");
    }

    @Override
    public void parseJson2(int resultCode, JSONObject obj, String action, int actImageToByte, Object other) throws JSONException {
        if (action.equals("location")) {
            handler = ToolAnalysisData.getHandler(obj, handler, null, null, BaseResponse.class, null);
        }
        if (action.equals("dwsj")) {
            handler_position = ToolAnalysisData.getHandler(obj, handler_position, "data", null, SHPositionResponse.class, null);
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {


        /**
         * The phone's own fix, delivered about once per second (scan span 1000 ms). It shares the
         * one location layer with UpDate(), so fixes are drawn only until the bracelet position is.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Stores the phone's fix in the field, unlike the locData below.
            latLng = new LatLng(location.getLatitude(),location.getLongitude());
            // This local shadows the locData field, so the check below has to name the field
            // through BraceletSHDocPositionActivity.this.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(100)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();

            if (BraceletSHDocPositionActivity.this.locData == null) {
                mBaiduMap.setMyLocationData(locData);
            }

            // Runs on the first fix only. It centres the map at zoom 18 and toasts the address for
            // GPS, network or offline fixes, or a message for server, network or mode errors;
            // other types show no toast.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng latLng = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                if (location.getLocType() == BDLocation.TypeGpsLocation) {

                    Toast.makeText(mContext, location.getAddrStr(), Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    Toast.makeText(mContext, location.getAddrStr(), Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    Toast.makeText(mContext, location.getAddrStr(), Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    Toast.makeText(mContext, "服务器错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    Toast.makeText(mContext, "网络错误，请检查", Toast.LENGTH_SHORT).show();
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    Toast.makeText(mContext, "手机模式错误，请检查是否飞行", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void initMap() {
        //得到地图控件
        mBaiduMap = mv.getMap();
        //设置地图类型为普通地图.普通地图显示矢量街道图；卫星地图显示卫星地图；实时交通地图显示实时交通路况；百度城市地图显示百度城市地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 设置地图类型为普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //定位初始化
        mLocationClient = new LocationClient(getApplicationContext());

        //设置定位的相关配置
        initLocation();
        // The listener is registered and options are set before start, so the first fix already
        // reaches MyLocationListener under those options.
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        mLocationClient.requestLocation();

    }

    /**
     * 关于更新定位数据的设置
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回的定位结果是百度经纬度，默认值gcj02
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔时间为1000ms
        option.setScanSpan(1000);
        //返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        //选择去GPS定位
        option.setOpenGps(true);
        option.setLocationNotify(true);
        //设置地址信息
        option.setIsNeedLocationDescribe(true);
        //返回的定位结果含有周边PoI信息
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        //打开GPS
        option.setOpenGps(true);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        // These options are in force from the first fix because initMap calls this before start().
        mLocationClient.setLocOption(option);
    }

    /**
     * Puts the bracelet position in the location layer, with a fixed accuracy of 188 and heading
     * mCurrentDirection, then animates the camera to it at zoom 18.
     */
    public void UpDate(double lat, double lon) {
        locData = new MyLocationData.Builder()
                .accuracy(188)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection).latitude(lat)
                .longitude(lon).build();
        mBaiduMap.setMyLocationData(locData);
        LatLng latLng = new LatLng(lat, lon);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @OnClick(R.id.head_back)
    public void back() {
        finish();
    }

    public void getPosition() {
        // Counts down 60 s, ticking about once a second; onFinish shows the failure toast unless a
        // code 1 position reply or onDestroy cancels the timer first.
        timer = new CountDownTimer(60000,  1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, so this gives whole seconds left: for
                // example 49999 ms gives 49.
                int i = (int) millisUntilFinished/1000;
                //定位数据还没获取到，不停请求
                if (positionResponse==null) {
                    // While no position is held, sends up to six more requests, at 50, 40, 30, 20,
                    // 10 and 1 seconds left.
                    if (i == 50 || i == 40 || i == 30 || i == 20 || i == 10 || i == 1) {
                        sub_position();
                    }
                }
            }

            @Override
            public void onFinish() {
                MyApplication.showToastShort("定位数据获取失败");
            }
        }.start();
    }
}
