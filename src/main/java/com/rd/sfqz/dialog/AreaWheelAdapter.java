/*
 * Wheel adapter that shows one AreaVo name per row and maps a row index back to that item's id.
 */
package com.rd.sfqz.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rd.sfqz.R;
import com.rd.sfqz.model.AreaVo;

import java.util.ArrayList;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class AreaWheelAdapter extends AbstractWheelTextAdapter{
    final AddressDialog owner;
    ArrayList<AreaVo> areas;
    /**
     * The list is stored by reference, not copied. The item text resource passed to super is 0,
     * and setItemTextResource then points each row at its tempValue view.
     */
    protected AreaWheelAdapter(AddressDialog addressDialog,Context context, ArrayList list, int currentItem, int maxsize, int minsize) {
        super(context, R.layout.layout_wheelview_item, 0, currentItem, maxsize, minsize);
        this.owner = addressDialog;
        areas = list;
        setItemTextResource(R.id.tempValue);
    }
    /**
     * The position must lie within the list, as for getItemText.
     */
    public String getAreaId(int position){
        return areas.get(position).getId();
    }
    @Override public View getItem(int index, View cachedView, ViewGroup parent) {
        return super.getItem(index, cachedView, parent);
    }
    @Override protected CharSequence getItemText(int index) {
        return areas.get(index).getName();
    }
    @Override public int getItemsCount() {
        return areas.size();
    }
}
