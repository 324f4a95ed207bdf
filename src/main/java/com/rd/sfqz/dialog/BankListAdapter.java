/*
 * List adapter that shows each DrawBankVo's name in a layout_list_item row, for use by
 * DialogManager. getView reuses a recycled row and its tagged ViewHolder when one is passed in,
 * and inflates a new row otherwise.
 */
package com.rd.sfqz.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.model.DrawBankVo;

import java.util.ArrayList;

class BankListAdapter extends BaseAdapter {

    final DialogManager owner;
    private Context context;
    private ArrayList<DrawBankVo> bankList;

    /**
     * The raw ArrayList is stored unchecked as ArrayList<DrawBankVo>, so every element must be a
     * DrawBankVo, or getView fails when it reads the name.
     */
    public BankListAdapter(DialogManager owner, Context context, ArrayList bankList) {
        this.owner = owner;
        this.context=context;
        this.bankList=bankList;
    }

    @Override
    public int getCount() {
        return this.bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.bankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_list_item, null);
            holder.label = (TextView) convertView.findViewById(R.id.list_item_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (this.bankList != null && this.bankList.size() > 0) {
            holder.label.setText(this.bankList.get(position).getName());
        }

        return convertView;
    }
}
