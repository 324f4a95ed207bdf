/*
 * Shows the details of one investment record. onCreate reads the record's id and name from the
 * launching Intent, sets up the title bar and the text views, then calls loadDetail, which only
 * builds a POST for the record's details and queues it with response and error listeners built
 * with this activity. fillDetail is package-visible and writes a BorrowTenderDetailVo into the
 * views. initViews must have run before fillDetail, because fillDetail writes into the fields that
 * initViews assigns.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.BorrowTenderDetailVo;
import com.rd.sfqz.util.AppUtils;

public class InvestmentRecordDetailActivity extends BaseActivity {

    Context context = InvestmentRecordDetailActivity.this;
    int investmentId;
    private TextView apr1Text;
    private TextView apr2Text;
    private TextView timeLimitText;
    private TextView corpusText;
    private TextView useBalanceText;
    private TextView useVoucherText;
    private TextView debitBankNameText;
    private TextView debitBankText;
    private TextView dueIncomeText;
    private TextView buyTimeText;
    private TextView dueTimeText;
    private String recordName = "";

    private void initTitleBar() {
        TextView textView = (TextView) findViewById(R.id.layout_bar_tv_center);
        // The title is recordName when it has text; otherwise it is explicitly set to empty,
        // overwriting any text the layout gave it.
        if (AppUtils.isNotEmpty(recordName)) {
            textView.setText(recordName);
        } else {
            textView.setText("");
        }
        textView.setVisibility(View.VISIBLE);
        TextView leftText = (TextView) findViewById(R.id.layout_bar_tv_left);
        leftText.setVisibility(View.VISIBLE);
        ImageView leftIcon = (ImageView) findViewById(R.id.layout_bar_iv_left);
        leftIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Each amount string is parsed as a double, and an empty value counts as 0; a value that is
     * not a number makes parseDouble throw NumberFormatException, which nothing here catches.
     */
    void fillDetail(BorrowTenderDetailVo data) {
        apr1Text.setText(AppUtils.formatRate(data.getBorrow_apr()) + getString(R.string.unit_percent));
        if (AppUtils.isNotEmpty(data.getInterest_rate())) {
            apr2Text.setText("+" + data.getInterest_rate() + getString(R.string.unit_percent));
        } else {
            apr2Text.setText("");
        }
        timeLimitText.setText(AppUtils.isNotEmpty(data.getBorrow_time_limit())
                ? data.getBorrow_time_limit() + getString(R.string.unit_a_month) : "");
        double corpus = AppUtils.isNotEmpty(data.getMoney()) ? Double.parseDouble(data.getMoney()) : 0;
        double voucher = AppUtils.isNotEmpty(data.getRed_packet_money()) ? Double.parseDouble(data.getRed_packet_money()) : 0;
        double debit = AppUtils.isNotEmpty(data.getBank_daikou_money()) ? Double.parseDouble(data.getBank_daikou_money()) : 0;
        // The balance part is what is left of the principal after the voucher and bank-debit
        // amounts: money 1000, red packet 50 and debit 200 give 750. It goes negative if the two
        // deductions exceed the principal.
        double balance = corpus - voucher - debit;
        corpusText.setText(AppUtils.formatMoney(corpus));
        useBalanceText.setText(AppUtils.formatMoney(balance));
        useVoucherText.setText(AppUtils.formatMoney(voucher));
        debitBankText.setText(AppUtils.formatMoney(debit));
        // Expected income is shown as received, without formatting, and falls back to "0.00" when
        // empty.
        dueIncomeText.setText(AppUtils.isNotEmpty(data.getInterest()) ? data.getInterest() : "0.00");
        buyTimeText.setText(AppUtils.formatDate(data.getAddtime()));
        // With no repay time, the no_due_time string resource is shown instead of a date.
        dueTimeText.setText(AppUtils.isNotEmpty(data.getRepay_time()) ? AppUtils.formatDate(data.getRepay_time()) : getString(R.string.no_due_time));
    }

    private void initViews() {
        apr1Text = (TextView) findViewById(R.id.investment_detail_tv_apr1);
        apr2Text = (TextView) findViewById(R.id.investment_detail_tv_apr2);
        timeLimitText = (TextView) findViewById(R.id.investment_detail_tv_time_limit);
        corpusText = (TextView) findViewById(R.id.investment_detail_tv_corpus);
        useBalanceText = (TextView) findViewById(R.id.investment_detail_tv_use_balance);
        useVoucherText = (TextView) findViewById(R.id.investment_detail_tv_use_vouvher);
        debitBankNameText = (TextView) findViewById(R.id.investment_detail_tv_debit_bank_name);
        debitBankText = (TextView) findViewById(R.id.investment_detail_tv_debit_bank);
        dueIncomeText = (TextView) findViewById(R.id.investment_detail_tv_due_income);
        buyTimeText = (TextView) findViewById(R.id.investment_detail_tv_buy_time);
        dueTimeText = (TextView) findViewById(R.id.investment_detail_tv_due_time);
    }

    /**
     * Without a network only a toast is shown and nothing is queued, so the views keep whatever
     * they held. Otherwise the POST goes on the requestQueue inherited from BaseActivity, tagged
     * so that Volley's cancelAll can drop it together with this screen's other requests.
     */
    final void loadDetail() {
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
        } else {
            Request request = new BorrowTenderDetailRequest(InvestmentRecordDetailActivity.this,
                    Request.Method.POST, BaseVo.URL_BORROW_TENDER_DETAIL,
                    new BorrowTenderDetailResponseListener(InvestmentRecordDetailActivity.this),
                    new BorrowTenderDetailErrorListener(InvestmentRecordDetailActivity.this));
            request.setTag("InvestmentRecordDetailActivity");
            requestQueue.add(request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_record_detail);
        Intent intent = getIntent();
        // getIntExtra gives 0 when the Intent has no "id" extra.
        investmentId = intent.getIntExtra("id", 0);
        recordName = intent.getStringExtra("name");
        // The order matters: recordName must be read before initTitleBar uses it, and initViews
        // must assign the views before loadDetail starts a request, since fillDetail writes into
        // those views.
        initTitleBar();
        initViews();
        loadDetail();
    }

}
