/*
 * Lists tickets of one kind and lets the user pick one of them. getView fills each row from the
 * ticket and the kind, then sets the check box from checkedStates. A row click reaches selectItem,
 * which clears every stored choice, stores the clicked row's state and redraws, so the next
 * getView calls uncheck every other row. checkedPosition exposes the chosen position, or -1 when
 * none is chosen.
 */
package com.rd.sfqz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.sfqz.R;
import com.rd.sfqz.model.TicketVo;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: TicketListAdapter
 * @Description:卡券列表适配器
 */
public class TicketListAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    private List<TicketVo.InformationListEntity> tickets;

    // 0,表示加息券,1,表示现金券
    private int type;

    /**
     * Check state per position, keyed by the position as a string. selectItem leaves at most one
     * entry true; a position never drawn has no entry and counts as unchecked.
     */
    HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();

    public int checkedPosition = -1;

    public TicketListAdapter(Context context,
                             List<TicketVo.InformationListEntity> tickets, int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tickets = tickets;
        this.type = type;
    }

    private Resources getResources() {
        return this.context.getResources();
    }

    /**
     * Expects the holder's check box to show the new state already. For example, row 0 is chosen
     * and row 2 is clicked: every key turns false, key 2 becomes true, checkedPosition becomes 2,
     * and the redraw unchecks row 0. Clicking row 2 again stores false and sets checkedPosition to
     * -1.
     */
    final void selectItem(int position, TicketHolder holder) {
        for (String key : checkedStates.keySet()) {

            checkedStates.put(key, false);

        }
        checkedStates.put(String.valueOf(position), holder.checkBox.isChecked());

        if (holder.checkBox.isChecked()) {
            checkedPosition = position;
        } else {
            checkedPosition = -1;
        }


        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TicketHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_list_ticket, null);
            holder = new TicketHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TicketHolder) convertView.getTag();
        }
        if (tickets.size() > 0) {
            if (type == 1) {
                holder.money.setText(tickets.get(position).getMoney());
            } else if (type == 0) {
                holder.money.setText(tickets.get(position).getRate());
            }
            // type also indexes the ticket_unit, ticket_name and ticket_info arrays, so each array
            // needs an entry at that index.
            holder.unit.setText(getResources().getStringArray(R.array.ticket_unit)[type]);
            holder.title.setText(getResources().getStringArray(R.array.ticket_name)[type]);
            holder.info.setText(getResources().getStringArray(R.array.ticket_info)[type]);
            // An expiry equal to the string 0 shows the never_due text; any other value is
            // formatted and followed by the due string.
            if (!"0".equals(tickets.get(position).getExpires_time())) {
                holder.time.setText(AppUtils.formatTime(tickets.get(position).getExpires_time())
                        + getResources().getString(R.string.due));
            } else {
                holder.time.setText(getResources().getString(R.string.never_due));
            }

            // The listeners are rebuilt on every bind so they carry this position and holder, not
            // those of the row the view showed last.
            holder.layout.setOnClickListener(new TicketRowClickListener(this, holder, position));

            holder.checkBox.setOnClickListener(new TicketCheckBoxClickListener(this, position, holder));

            if (checkedStates.get(String.valueOf(position)) != null
                    && checkedStates.get(String.valueOf(position)) == true) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
                checkedStates.put(String.valueOf(position), false);
            }

        }
        return convertView;
    }

}
