/*
 * Holds the views of one coupon row, found once in the constructor. CouponAdapter can then rebind
 * a recycled row from its tag without calling findViewById. CouponAdapter writes the value, unit,
 * title, info and expiry texts. It also switches the container background and the status image
 * between its active and greyed styles.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.sfqz.R;

/**
 * 奖券列表ViewHolder
 */
public class CouponViewHolder {

    // ~ Fields ========================================================================================================

    final CouponAdapter adapter;
    public final TextView  moneyView;//面值
    public final TextView  unitView;//单位
    public final TextView  titleView;//标题
    public final TextView  infoView;//奖券说明
    public final TextView  timeView;//到期时间
    /**
     * Container whose background resource marks the row as active or greyed.
     */
    public final LinearLayout container;
    /**
     * Stamp for used or expired tickets, visible only in the greyed style.
     */
    public final ImageView statusImage;
    public final View      itemView;

    // ~ Constructors ==================================================================================================

    public CouponViewHolder(CouponAdapter adapter, View itemView) {
        this.adapter   = adapter;
        this.moneyView = (TextView) itemView.findViewById(R.id.list_coupons_tv_money);
        this.unitView  = (TextView) itemView.findViewById(R.id.list_coupons_tv_unit);
        this.titleView = (TextView) itemView.findViewById(R.id.list_coupons_tv_title);
        this.infoView  = (TextView) itemView.findViewById(R.id.list_coupons_tv_info);
        this.timeView  = (TextView) itemView.findViewById(R.id.list_coupons_tv_time);
        this.container = (LinearLayout) itemView.findViewById(R.id.list_coupons_ll);
        this.statusImage = (ImageView) itemView.findViewById(R.id.list_couponse_iv_statue);

        this.itemView  = itemView;
    }
}
