/*
 * Feeds a list of bank card entries to an Android list view, one row per entry. getView inflates
 * layout_list_bank only when no recycled row is offered, and it keeps that row's
 * BankCardViewHolder in the view's tag. On every call it rebinds the masked account number, plus a
 * text colour and card background chosen by bank name. getCount, getItem and getItemId all read
 * the list passed to the constructor, so the caller owns that list and must notify the adapter
 * after changing it.
 */
package com.rd.sfqz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.model.BankVo;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

import java.util.List;

/**
 * 银行卡列表的适配器
 */
public class BankCardAdapter extends BaseAdapter {

    // ~ Fields ========================================================================================================

    private Context               context;
    private LayoutInflater        inflater;
    /**
     * Kept by reference, not copied, so its current size is always the row count.
     */
    private List<BankVo.InformationListEntity> banks;

    // ~ Constructors ==================================================================================================

    public BankCardAdapter(Context context, List<BankVo.InformationListEntity> banks) {
        this.context  = context;
        this.inflater = LayoutInflater.from(context);
        this.banks = banks;
    }

    // ~ Getter / Setter ===============================================================================================

    private Resources getResources() {
        return context.getResources();
    }

    // ~ Other override からのオーバライド ==============================================================================

    @Override
    public int getCount() {
        // Reads the live list, so the list must not be null.
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankCardViewHolder holder;

        // A null convertView means no row is free for reuse, so the layout is inflated once and
        // its holder is cached in the tag. A recycled row hands back that holder and skips the
        // findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_list_bank, null);
            holder      = new BankCardViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BankCardViewHolder) convertView.getTag();
        }

        if (banks.size() > 0) {
            String bank_name=banks.get(position).getBank_name();
            // The account is shown as a fixed mask plus its last four characters, e.g.
            // "6222020200001234" becomes "**** **** **** 1234". Without an account, or a bank
            // name, the row shows what the layout gives, also when it is recycled.
            if (AppUtils.isNotEmpty(banks.get(position).getBank_account())){
                holder.cardNumberView.setText("**** **** **** "+banks.get(position).getBank_account().substring(banks.get(position).getBank_account().length()-4));
            } else {
                holder.cardNumberView.setText("");
            }
            if (AppUtils.isNotEmpty(bank_name)){
                // The bank name is the key into two BaseVo lookups, one for the text colour and
                // one for the card background.
                holder.cardNumberView.setTextColor(getResources().getColor(BaseVo.BANK_CARD_COLOR.get(bank_name)));
                holder.cardLayout.setBackground(getResources().getDrawable(BaseVo.BANK_NAME_BGIMG.get(bank_name)));
            } else {
                // A throwaway TextView supplies the default text colours, which resets a recycled
                // row that a named bank had coloured.
                holder.cardNumberView.setTextColor(new TextView(context).getTextColors());
                holder.cardLayout.setBackground(null);
            }
        }

        return convertView;
    }
}
