/*
 * Binds coupon tickets to rows of layout_list_coupons through CouponViewHolder. The type passed at
 * construction picks which field is shown as the face value. It also picks which entry of the
 * ticket_unit, ticket_name and ticket_info arrays labels every row, so one adapter shows one kind
 * of ticket. The greyed flag switches the whole list between an active red style and a grey style.
 * The grey style also stamps each ticket as used or expired from its status.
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

import java.util.List;

/**
 * 奖券列表适配器
 */
public class CouponAdapter extends BaseAdapter {

    // ~ Fields ========================================================================================================

    private Context                                context;
    private LayoutInflater                         inflater;
    private List<TicketVo.InformationListEntity> tickets;
    /**
     * Ticket kind: 1 shows money and 0 shows rate, while -1 leaves both the value and the labels
     * to the layout. Any other value is used directly as an array index.
     */
    private int                                    type;
    /**
     * Fixed for the adapter's life; the three-argument constructor leaves it false.
     */
    private boolean greyed = false;

    // ~ Constructors ==================================================================================================

    public CouponAdapter(Context context, List<TicketVo.InformationListEntity> tickets, int type) {
        this.context  = context;
        this.inflater = LayoutInflater.from(context);
        this.tickets   = tickets;
        this.type     = type;
    }

    public CouponAdapter(Context context, List<TicketVo.InformationListEntity> tickets, int type, boolean greyed) {
        this.context  = context;
        this.inflater = LayoutInflater.from(context);
        this.tickets   = tickets;
        this.type     = type;
        this.greyed   = greyed;
    }

    // ~ Getter / Setter ===============================================================================================

    private Resources getResources() {
        return context.getResources();
    }

    // ~ Other override 所实现接口的方法 ================================================================================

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
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_list_coupons, null);
            holder      = new CouponViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        if (tickets.size() > 0) {
            // Type 1 shows the money field and type 0 the rate field as the face value; other
            // types set no value text.
            if (type == 1) {
                holder.moneyView.setText(tickets.get(position).getMoney());
            } else if (type == 0) {
                holder.moneyView.setText(tickets.get(position).getRate());
            }
            if (type != -1) {
                // Type indexes the three string arrays in parallel, e.g. type 1 reads element 1 of
                // ticket_unit, ticket_name and ticket_info, so each array needs an entry at that
                // index.
                holder.unitView.setText(getResources().getStringArray(R.array.ticket_unit)[type]);
                holder.titleView.setText(getResources().getStringArray(R.array.ticket_name)[type]);
                holder.infoView.setText(getResources().getStringArray(R.array.ticket_info)[type]);
            }

            // An expiry time equal to the string "0" means the ticket never expires. Any other
            // value goes through AppUtils.formatTime and gets the due suffix.
            if (!"0".equals(tickets.get(position).getExpires_time())) {
                holder.timeView.setText(AppUtils.formatTime(tickets.get(position).getExpires_time()) + getResources().getString(R.string.due));
            } else {
                holder.timeView.setText(getResources().getString(R.string.never_due));
            }
            // Each branch sets the same views (both colours, the background and the stamp
            // visibility), so a recycled row fully takes on the current style.
            if (greyed) {
                holder.moneyView.setTextColor(getResources().getColor(R.color.app_grey_6));
                holder.unitView.setTextColor(getResources().getColor(R.color.app_grey_6));
                holder.container.setBackgroundResource(R.drawable.bg_reward_coupons2);
                // Status 3 stamps the ticket expired and 2 stamps it used. Any other status clears
                // the image, so no stamp from a recycled row remains.
                if (3 == tickets.get(position).getStatus()) {
                    holder.statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_coupons_expired));
                } else if (2 == tickets.get(position).getStatus()){
                    holder.statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_coupons_used));
                } else{
                    holder.statusImage.setImageDrawable(null);
                }
                holder.statusImage.setVisibility(View.VISIBLE);
            } else {
                holder.moneyView.setTextColor(getResources().getColor(R.color.app_red));
                holder.unitView.setTextColor(getResources().getColor(R.color.app_red));
                holder.container.setBackgroundResource(R.drawable.bg_reward_coupons);
                holder.statusImage.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
