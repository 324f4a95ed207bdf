/*
 * Shows the user's invitation summary: a total reward, a seven-point line chart of recent awards
 * and a paged list of friends. onCreate sets up the title bar, the list with its loading footer,
 * and the chart, then calls loadData, which queues a POST to URL_INVITE_USER. fillData takes a
 * FriendVo and updates the reward, redraws the chart when page is 1 or the award data is
 * incomplete, and either replaces or extends friendList. page and loading are package-private
 * fields, and the scroll, touch, click and error listeners are all built with a reference to this
 * activity.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.FriendListAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.FriendVo;
import com.rd.sfqz.util.AppUtils;
import com.rd.sfqz.view.MyMarkerView;
import com.rd.sfqz.view.MyValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFriendsActivity extends BaseActivity {

    Context context = MyFriendsActivity.this;
    ScrollView scrollView;
    private TextView rewardText;
    private LinearLayout showLayout;
    private LineChart lineChart;
    LinearLayout friendListLayout;
    LinearLayout listLayout;
    private ListView listView;
    LinearLayout footView;
    ProgressBar footProgress;
    TextView footText;
    TextView footReload;


    private FriendListAdapter friendAdapter;
    private List<FriendVo.InformationListEntity> friendList;
    /**
     * Both arrays start with seven slots, one per chart point, and fillData writes into them in
     * place when it draws from a reply.
     */
    private float[] chartValues = new float[7];
    private String[] chartLabels = new String[7];

    /**
     * page starts at 1. fillData treats page 1 as a fresh load that clears the list and redraws
     * the chart, and any higher page as a continuation that only appends.
     */
    int page = 1;
    /**
     * loading becomes true when loadData queues a request; the showLoadState call in loadData
     * receives its earlier value.
     */
    boolean loading = false;

    private void initTitleBar() {
        TextView centerText = (TextView) findViewById(R.id.layout_bar_tv_center);
        centerText.setText(getString(R.string.friedns_circle));
        centerText.setVisibility(View.VISIBLE);
        TextView leftText = (TextView) findViewById(R.id.layout_bar_tv_left);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(R.string.me);
        ImageView leftIcon = (ImageView) findViewById(R.id.layout_bar_iv_left);
        leftIcon.setVisibility(View.VISIBLE);
        TextView rightText = (TextView) findViewById(R.id.layout_bar_tv_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.invite_friedns);
        rightText.setOnClickListener(new MyFriendsClickListener(MyFriendsActivity.this));
    }

    /**
     * The reply is applied in three parts (reward, chart and list), and each part is guarded by
     * its own null checks.
     */
    void fillData(FriendVo data) {
        // A reply without information leaves the reward as it was.
        if (AppUtils.isNotNull(data.getInformation())) {
            rewardText.setText(AppUtils.formatAmount(data.getInformation().getTotal_award()));
        }
        // The chart is drawn from the reply only when the award map has exactly seven entries and
        // page is 1. With seven entries on a later page the chart is left as it is. In every other
        // case, including a missing map, the chart is reset to default date labels and zero
        // values.
        if (AppUtils.isNotNull(data.getInformation()) && AppUtils.isNotNull(data.getInformation().getLatest_award_list()) && data.getInformation().getLatest_award_list().size() == 7) {
            if (page == 1) {
                // Entries are written from index 6 down to 0 in the map's iteration order, so the
                // first entry iterated becomes the rightmost point: with seven entries, the first
                // lands at 6 and the seventh at 0. Empty values plot as 0, and a non-numeric value
                // makes Float.valueOf throw NumberFormatException.
                int i = 6;
                for (Map.Entry<String, String> entry : data.getInformation().getLatest_award_list().entrySet()) {
                    chartValues[i] = AppUtils.isNotEmpty(entry.getValue()) ? Float.valueOf(entry.getValue()) : 0;
                    chartLabels[i] = AppUtils.formatShortDate(entry.getKey());
                    i--;
                }
                drawChart(chartLabels, chartValues);
            }
        } else {
            chartLabels = AppUtils.defaultDateLabels();
            for (int i = 0; i < 7; i++) {
                chartValues[i] = 0;
            }
            drawChart(chartLabels, chartValues);
        }
        // A missing friend list leaves friendList and the adapter untouched. Otherwise page 1
        // clears the list first, so a reload replaces the rows while later pages add to them, and
        // the adapter is notified once after all the adds.
        if (AppUtils.isNotNull(data.getInformation_list())) {
            if (page == 1) {
                friendList.clear();
            }
            for (FriendVo.InformationListEntity friend : data.getInformation_list()) {
                friendList.add(friend);
            }
            friendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The labels become the x values in order, and each value becomes an Entry whose x index is
     * its array position, so names and data line up by index.
     */
    private void drawChart(String[] names, float[] data) {
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < names.length; i++) {
            xVals.add(names[i]);
        }
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < data.length; i++) {
            Log.d("TAG", data[i] + "");
            yVals.add(new Entry(data[i], i));
        }
        LineDataSet lineDataSet = new LineDataSet(yVals, "");
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleSize(4f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setColor(Color.RED);
        lineDataSet.setCircleColor(Color.RED);
        lineDataSet.setFillColor(Color.parseColor("#FFE3E0"));
        lineDataSet.setValueFormatter(new MyValueFormatter());
        // The new LineData replaces whatever the chart showed before, and the invalidate call at
        // the end makes the chart redraw with it and with the legend settings.
        LineData lineData = new LineData(xVals, lineDataSet);
        lineChart.setData(lineData);
        Legend legend = lineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setEnabled(false);
        lineChart.invalidate();
    }

    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.my_friedns_sv);
        // The scroll view is scrolled to the top at creation, and its touches are passed to
        // FriendListTouchListener.
        scrollView.scrollTo(0, 0);
        scrollView.setOnTouchListener(new FriendListTouchListener(MyFriendsActivity.this));
        rewardText = (TextView) findViewById(R.id.my_friends_tv_reward);
        showLayout = (LinearLayout) findViewById(R.id.my_friedns_ll_show);
        friendListLayout = (LinearLayout) findViewById(R.id.my_friedns_ll_show_friend_list);
        listLayout = (LinearLayout) findViewById(R.id.my_friends_sv_list);
        listView = (ListView) findViewById(R.id.listview);
        footView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_list_footview, null);
        footProgress = (ProgressBar) footView.findViewById(R.id.list_footview_iv);
        footText = (TextView) footView.findViewById(R.id.list_footview_tv);
        footReload = (TextView) footView.findViewById(R.id.list_footview_tv_reload);
        footReload.setOnClickListener(new LoadMoreClickListener(MyFriendsActivity.this));
        // The footer is added before setAdapter, which older Android versions require, and is
        // passed false so it cannot be selected like a row.
        listView.addFooterView(footView, null, false);
        listView.setOnScrollListener(new FriendListScrollListener(MyFriendsActivity.this));
        // fillData changes this same instance in place, by clearing it and adding to it, and then
        // notifies the adapter built on it.
        friendList = new ArrayList<FriendVo.InformationListEntity>();
        friendAdapter = new FriendListAdapter(context, friendList);
        listView.setAdapter(friendAdapter);
        friendListLayout.setOnClickListener(new MyFriendsClickListener(MyFriendsActivity.this));
    }

    /**
     * showLoadState receives the footer views, 0, the value loading had before this request, and
     * the page number; loading is set true only after that call.
     */
    final void loadData() {
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
            // Nothing is asked, so the page raised for it is stepped back, as a failed load does.
            if (page > 1) {
                page--;
            }
        } else {
            showLoadState(footView, footProgress, footText, footReload, 0, loading, page);
            loading = true;
            Request request = new InviterListRequest(MyFriendsActivity.this,
                    Request.Method.POST, BaseVo.URL_INVITE_USER,
                    new InviterListListener(MyFriendsActivity.this),
                    new InviterListErrorListener(MyFriendsActivity.this));
            request.setTag("MyFriendsActivity");
            requestQueue.add(request);
        }
    }

    /**
     * initChart assigns lineChart, so it must run before drawChart is reached. The chart allows
     * touch, drag and pinch zoom, starts its left axis at zero and hides the right axis.
     */
    private void initChart() {
        lineChart = (LineChart) findViewById(R.id.my_friends_linechart);
        lineChart.setOnChartValueSelectedListener(new EmptyChartListener(MyFriendsActivity.this));
        lineChart.setDrawBorders(true);
        lineChart.setBorderColor(Color.parseColor("#666666"));
        lineChart.fitScreen();
        //禁用描述
        lineChart.setDescription("");
        lineChart.setNoDataText("");
        lineChart.setNoDataTextDescription("");
        //设置无表格背景
        lineChart.setDrawGridBackground(false);
        //设置点击交互
        lineChart.setTouchEnabled(true);
        //设置缩放和拖拽
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);
        //设置自定义标记视图对象
        MyMarkerView myMarkerView = new MyMarkerView(context, R.layout.custom_marker_view);
        lineChart.setMarkerView(myMarkerView);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(true);
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.removeAllLimitLines();
        yAxis.setStartAtZero(true);
        yAxis.setDrawGridLines(true);
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setDrawGridLines(true);
        // The x-axis animation runs for 3000 milliseconds.
        lineChart.animateX(3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friedns);
        initTitleBar();
        initViews();
        initChart();
        // loadData comes last because fillData writes into the views that initViews and initChart
        // set up.
        loadData();
    }

}
