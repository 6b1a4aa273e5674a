/*
 * Builds a full-screen popup holding three linked wheels that pick a province, a city and an area.
 * The province list is loaded once from ToolAnalysisData. The city wheel is rebuilt from the
 * centered province, and the area wheel from the centered province and city, so moving an upper
 * wheel resets the ones below it. The wheels, their adapters and their lists are fields shared by
 * the builder, the two scroll listeners and the two rebuild methods. AddressChooseView(Context)
 * must run first, because every layout is inflated through the inflater it sets.
 */
package com.veltania.view.AddressView;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltania.Entity.AddressPick.AreaInfo;
import com.veltania.Entity.AddressPick.CityInfo;
import com.veltania.Entity.AddressPick.ProvinceInfo;
import com.veltania.activity.R;
import com.veltania.adapter.AddressPickWheel.AreaWheelAdapter;
import com.veltania.adapter.AddressPickWheel.CityWheelAdapter;
import com.veltania.adapter.AddressPickWheel.ProvinceWheelAdapter;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.wheelview.OnWheelScrollListener3;
import com.veltania.view.wheelview.WheelView3;

import java.util.ArrayList;
import java.util.List;

public class AddressChooseView {
    PopupWindow popWindow_address;
    Context context;
    LinearLayout ll_pick;
    LayoutInflater inflater = null;

    private WheelView3 province;
    private ProvinceWheelAdapter provinceWheelAdapter;
    private List<ProvinceInfo> provinceInfos = new ArrayList<ProvinceInfo>();

    private WheelView3 city;
    private CityWheelAdapter cityWheelAdapter;
    private List<CityInfo> cityInfos = new ArrayList<CityInfo>();

    private WheelView3 area;
    private AreaWheelAdapter areaWheelAdapter;
    private List<AreaInfo> areaInfos = new ArrayList<AreaInfo>();

    /**
     * Keeps the context and takes a LayoutInflater from it. The inflater stays null until this
     * runs.
     */
    public void AddressChooseView(Context context1) {
        this.context = context1;
        inflater = (LayoutInflater) context1
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Dismisses any popup still showing, then inflates pop_year_select, puts the picker into its
     * ll_pick container and shows it centered over the view. The view is cast to TextView, so it
     * must be one. The background drawable is set together with outside-touchable so that touches
     * outside the window can close it.
     */
    private void showPopupWindowAddress(View view) {
        if (popWindow_address != null) {
            popWindow_address.dismiss();
        }
        View popView = inflater.inflate(
                R.layout.pop_year_select, null);
        popWindow_address = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        ll_pick = (LinearLayout) popView.findViewById(R.id.ll_pick);
        ll_pick.addView(getAddressPick((TextView) view));
        popWindow_address.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow_address.setFocusable(true);
        popWindow_address.setOutsideTouchable(true);
        popWindow_address.setBackgroundDrawable(new BitmapDrawable());
        popWindow_address.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow_address.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * The order of steps matters here. The province adapter is set and positioned before intiCity
     * reads province.getCurrentItem(), and the city wheel is positioned before initArea reads
     * city.getCurrentItem().
     */
    private View getAddressPick(final TextView address_tv) {
        View pickerView = inflater.inflate(
                R.layout.address_picker, null);
        pickerView.getLayoutParams();

        provinceInfos = ToolAnalysisData.getProvinceInfo(context);
        province = (WheelView3) pickerView.findViewById(R.id.address_province);
        provinceWheelAdapter = new ProvinceWheelAdapter(provinceInfos, 20);
        province.setAdapter(provinceWheelAdapter);
        province.setCyclic(true);
        province.addScrollingListener(scrollListener1);

        city = (WheelView3) pickerView.findViewById(R.id.address_city);
        city.setCyclic(true);
        city.addScrollingListener(scrollListener2);

        area = (WheelView3) pickerView.findViewById(R.id.address_area);

        // Opens on province 20 and city 9. intiCity first rebuilds the cities with city 0 and area
        // 0, then city 9 is selected and initArea(5) rebuilds the areas for that city at position
        // 5. The province list needs at least 21 entries and that province at least 10 cities, or
        // the list lookups throw.
        province.setCurrentItem(20);
        intiCity(province.getCurrentItem());
        city.setCurrentItem(9);
        initArea(5);
        area.setCyclic(true);

        TextView confirm = (TextView) pickerView.findViewById(R.id.confirm);
        TextView cancel = (TextView) pickerView.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_address.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address_tv.getText().toString();
            }
        });
        return pickerView;
    }


    /**
     * When a province scroll stops, the city wheel is rebuilt for the newly centered province, and
     * that rebuild resets the area wheel too.
     */
    OnWheelScrollListener3 scrollListener1 = new OnWheelScrollListener3() {

        @Override
        public void onScrollingStarted(WheelView3 wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView3 wheel) {
            intiCity(province.getCurrentItem());
        }


    };

    /**
     * The city wheel goes back to position 0 before its list is replaced, so the following
     * initArea(0) reads the first city of the new province. The wheel wraps around only when it
     * has more than one city.
     */
    private void intiCity(int i) {
        city.setCurrentItem(0);
        cityInfos.clear();
        cityInfos = provinceInfos.get(i).getCitys();
        if (cityInfos.size() > 1) {
            city.setCyclic(true);
        } else {
            city.setCyclic(false);
        }
        cityWheelAdapter = new CityWheelAdapter(cityInfos, 20);
        city.setAdapter(cityWheelAdapter);
        initArea(0);
    }


    /**
     * When a city scroll stops, the area wheel is rebuilt for that city and starts at its first
     * area.
     */
    OnWheelScrollListener3 scrollListener2 = new OnWheelScrollListener3() {

        @Override
        public void onScrollingStarted(WheelView3 wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView3 wheel) {
            initArea(0);
        }
    };


    /**
     * Moves the area wheel to position i, then finds the areas from the current province and city
     * positions. This means both wheels must already hold valid positions. As with cities, the
     * wheel wraps around only when there is more than one entry.
     */
    private void initArea(int i) {
        area.setCurrentItem(i);
        areaInfos.clear();
        // city list is re-read from freshly loaded data, not from the cached provinceInfos
        cityInfos = ToolAnalysisData.getProvinceInfo(context).get(province.getCurrentItem()).getCitys();
        CityInfo cityInfo = cityInfos.get(city.getCurrentItem());
        areaInfos = cityInfo.getAreas();
        if (areaInfos.size() > 1) {
            area.setCyclic(true);
        } else {
            area.setCyclic(false);
        }
        areaWheelAdapter = new AreaWheelAdapter(areaInfos, 20);
        area.setAdapter(areaWheelAdapter);
    }
}
