/*
 * Two-wheel province and city picker. onCreate builds the province wheel from the list stored by
 * setProvinceList, selects the first province and asks the hosting WithdrawActivity to load its
 * cities. setCityList refills the city wheel and resets the city choice to its first entry. The
 * changing and scrolling listeners keep the four selected* fields in step with the wheels and
 * re-highlight the centred item, and AddressConfirmListener reads those fields on confirm.
 */
package com.rd.sfqz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.activity.account.WithdrawActivity;
import com.rd.sfqz.model.AreaVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.WheelView;

/**
 * 城市选择弹窗
 */
public class AddressDialog extends Dialog {

    private TextView confirmButton;
    private WheelView provinceWheel;
    private WheelView cityWheel;

    private ArrayList<AreaVo> cities;
    private ArrayList<AreaVo> provinces;
    AreaWheelAdapter cityAdapter;
    AreaWheelAdapter provinceAdapter;

    /**
     * Current selection, package-visible so the wheel listeners can write it and
     * AddressConfirmListener can read it; it stays empty until a list with entries is shown.
     */
    String selectedProvince = "";
    String selectedCity = "";
    String selectedProvinceId = "";
    String selectedCityId = "";

    /**
     * Text sizes in scaled pixels for the highlighted item and for all other items; both are
     * handed to every AreaWheelAdapter and used by highlightSelected.
     */
    private int selectedTextSize = 24;
    private int textSize = 14;

    /**
     * Must be a WithdrawActivity, because onCreate and ProvinceChangedListener cast it to call
     * loadCities.
     */
    Context context;

    AddressSelectListener selectListener;

    private Map<String, String[]> areaCache;

    public void setSelectListener(AddressSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public AddressDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
        areaCache = new HashMap<String, String[]>();
        cities = new ArrayList<AreaVo>();
        provinces = new ArrayList<AreaVo>();
    }

    /**
     * 滚动选择器后，将字体调整到选中样式
     *
     * @param currentText
     * @param adapter
     */
    public void highlightSelected(String currentText, AreaWheelAdapter adapter) {
        // Matches by text, so every item with the same name is enlarged.
        ArrayList<View> textViews = adapter.getTestViews();
        int count = textViews.size();
        for (int i = 0; i < count; i++) {
            TextView view = (TextView) textViews.get(i);
            if (currentText.equals(view.getText().toString())) {
                view.setTextSize(selectedTextSize);
            } else {
                view.setTextSize(textSize);
            }
        }
    }

    /**
     * Replaces the city list and, when it has entries, builds a new adapter, scrolls the wheel to
     * the top and selects the first city. It uses cityWheel, which is assigned only in onCreate,
     * so it must run after the dialog is created. An empty list keeps the old adapter and
     * selection.
     */
    public void setCityList(ArrayList<AreaVo> cities) {
        this.cities = cities;
        if (!cities.isEmpty() && cities.size() > 0) {
            cityAdapter = new AreaWheelAdapter(this, context, cities, 0,
                    selectedTextSize, textSize);
            cityWheel.setViewAdapter(cityAdapter);
            cityWheel.setCurrentItem(0);
            selectedCity = cities.get(0).getName();
            selectedCityId = cities.get(0).getId();
        }

    }

    /**
     * Only stores the list; the province wheel reads it in onCreate, so the list must be set
     * before the dialog is first shown.
     */
    public void setProvinceList(ArrayList<AreaVo> provinces) {

        this.provinces = provinces;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);

        this.provinceWheel = (WheelView) findViewById(R.id.dialog_address_wv_province);
        this.cityWheel = (WheelView) findViewById(R.id.dialog_address_wv_city);
        this.confirmButton = (TextView) findViewById(R.id.dialog_address_btn);
        confirmButton.setOnClickListener(new AddressConfirmListener(this));

        // 设置省份
        provinceWheel.setVisibleItems(5);
        provinceAdapter = new AreaWheelAdapter(this,
                context, provinces, 0, selectedTextSize, textSize);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(0);
        // With an empty list the wheel stays blank, the selection stays empty and no cities are
        // requested.
        if (provinces != null && provinces.size() > 0) {
            selectedProvince = provinces.get(0).getName();
            selectedProvinceId = provinces.get(0).getId();
            ((WithdrawActivity) context).loadCities(provinces.get(0).getId());
        }

        // 设置城市
        cityWheel.setVisibleItems(5);
        // Built from whatever cities are held now, which may be none; setCityList replaces this
        // adapter when it is given a non-empty list.
        cityAdapter = new AreaWheelAdapter(
                this, context, cities, 0, selectedTextSize, textSize);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(0);

        // The listeners are registered after the initial setCurrentItem(0) calls, so those calls
        // cannot trigger them.
        provinceWheel.addChangingListener(new ProvinceChangedListener(this));
        provinceWheel.addScrollingListener(new ProvinceScrollListener(this));

        cityWheel.addChangingListener(new CityChangedListener(this));
        cityWheel.addScrollingListener(new CityScrollListener(this));

    }

    @Override
    protected void onStart() {
        super.onStart();

    }
}
