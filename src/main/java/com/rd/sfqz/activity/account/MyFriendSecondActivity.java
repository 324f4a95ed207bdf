/*
 * Shows one user's award details in two expandable lists. The user named by the launching Intent
 * becomes the only entry of the upper list, and the lower list is backed by friendEntries and
 * friendAwards. onCreate reads id, phone and total from the Intent, builds both lists with their
 * collections, adds the self entry and requests its award detail; onResume then requests the
 * friend list while that list is empty. Each award-detail request passes its id and an isSelf flag
 * to its listener.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.FriendAwardExpandableAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.FriendAwardDetailVo;
import com.rd.sfqz.model.FriendVo;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFriendSecondActivity extends BaseActivity {

    Context context = MyFriendSecondActivity.this;
    private TextView rewardText;
    private ExpandableListView selfListView;
    private TextView nameText;
    private ExpandableListView friendListView;
    /**
     * Each expandable list is backed by a list of FriendVo entries and a list of award-detail
     * lists, and both are given to its adapter when the adapter is constructed.
     */
    private List<FriendVo.InformationListEntity> selfEntries;
    List<List<FriendAwardDetailVo.InformationListEntity>> selfAwards;
    FriendAwardExpandableAdapter selfAdapter;
    List<FriendVo.InformationListEntity> friendEntries;
    List<List<FriendAwardDetailVo.InformationListEntity>> friendAwards;
    FriendAwardExpandableAdapter friendAdapter;
    int userId;
    private String phone;
    private String total;

    private void initTitleBar() {
        TextView textView = (TextView) findViewById(R.id.layout_bar_tv_center);
        // The title shows the phone only after both checks pass; otherwise the center text is made
        // visible with whatever the layout holds.
        if (AppUtils.isNotEmpty(phone) && AppUtils.isPhoneNumber(phone)) {
            textView.setText(AppUtils.mask(phone, 3, 7));
        }
        textView.setVisibility(View.VISIBLE);
        TextView leftText = (TextView) findViewById(R.id.layout_bar_tv_left);
        leftText.setVisibility(View.VISIBLE);
        ImageView leftIcon = (ImageView) findViewById(R.id.layout_bar_iv_left);
        leftIcon.setVisibility(View.VISIBLE);
        TextView rightText = (TextView) findViewById(R.id.layout_bar_tv_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.invite_friedns);
        rightText.setOnClickListener(new MyFriendClickListener(MyFriendSecondActivity.this));
    }

    private void initViews() {
        rewardText = (TextView) findViewById(R.id.my_friend_second_tv_reward);
        selfListView = (ExpandableListView) findViewById(R.id.my_friends_expdblv);
        nameText = (TextView) findViewById(R.id.my_friends_second_tv_name);
        friendListView = (ExpandableListView) findViewById(R.id.my_friends_second_expdblv);
        // The reward line falls back to "0.00" when no total was passed.
        rewardText.setText(AppUtils.isNotEmpty(total) ? total : "0.00");
        nameText.setText(AppUtils.mask(phone, 3, 7) + getString(R.string.who_friend));
        // The collections are created here, before any entry is added, and the same instances are
        // handed to the adapters below.
        selfEntries = new ArrayList<FriendVo.InformationListEntity>();
        selfAwards = new ArrayList<List<FriendAwardDetailVo.InformationListEntity>>();
        selfAdapter = new FriendAwardExpandableAdapter(context, selfEntries, selfAwards);
        selfListView.setAdapter(selfAdapter);
        friendEntries = new ArrayList<FriendVo.InformationListEntity>();
        friendAwards = new ArrayList<List<FriendAwardDetailVo.InformationListEntity>>();
        friendAdapter = new FriendAwardExpandableAdapter(context, friendEntries, friendAwards);
        friendListView.setAdapter(friendAdapter);
    }

    /**
     * The self row is built from the Intent values, with an empty phone and a total of "0" as
     * fallbacks, and is added before its award detail is requested. initViews must have run first,
     * or selfEntries would still be null.
     */
    private void addSelf() {
        if (AppUtils.isNotNull(userId)) {
            FriendVo.InformationListEntity entity = new FriendVo.InformationListEntity();
            entity.setId(userId);
            entity.setPhone(AppUtils.isNotEmpty(phone) ? phone : "");
            entity.setTotal_award(AppUtils.isNotEmpty(total) ? total : "0");
            selfEntries.add(entity);
            loadAwardDetail(userId, true);
        }
    }

    /**
     * The id goes both to the request and, together with isSelf, to the listener, so one method
     * serves rows of either list. Without a network it only shows a toast.
     */
    void loadAwardDetail(int id, boolean isSelf) {
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
        } else {
            Request request = new ChildFriendRequest(MyFriendSecondActivity.this,
                    Request.Method.POST, BaseVo.URL_AWARD_DETAIL,
                    new ChildFriendListener(MyFriendSecondActivity.this, isSelf, id),
                    new ChildFriendErrorListener(MyFriendSecondActivity.this), id);
            request.setTag("MyFriendSecondActivity");
            requestQueue.add(request);
        }
    }

    /**
     * This posts to URL_INVITE_USER with the parent-friend listeners. The shared tag groups these
     * requests with the award-detail ones, so they can be cancelled together.
     */
    final void loadFriends() {
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
        } else {
            Request request = new ParentFriendRequest(MyFriendSecondActivity.this,
                    Request.Method.POST, BaseVo.URL_INVITE_USER,
                    new ParentFriendListener(MyFriendSecondActivity.this),
                    new ParentFriendErrorListener(MyFriendSecondActivity.this));
            request.setTag("MyFriendSecondActivity");
            requestQueue.add(request);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friedns_second);
        Intent intent = getIntent();
        if (intent != null) {
            // With no Intent, userId stays 0 and phone and total stay null, and the later steps
            // run on those defaults.
            userId = intent.getIntExtra("id", 0);
            phone = intent.getStringExtra("phone");
            total = intent.getStringExtra("total");
        }
        // The extras are read first because initTitleBar, initViews and addSelf all use phone,
        // total or userId. initViews must come before addSelf, which appends to a collection that
        // initViews creates.
        initTitleBar();
        initViews();
        addSelf();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The friend list is requested until it holds entries, so a resume adds no duplicates.
        if (friendEntries.isEmpty()) loadFriends();
    }

}
