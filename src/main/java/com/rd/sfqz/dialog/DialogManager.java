/*
 * Central factory for the app's dialogs. Each show or create method builds a new dialog, stores it
 * in a matching field and returns it without calling show(), so the caller decides when to display
 * it. The address picker is the exception and is reused across calls. The close and share
 * listeners in this package dismiss through these fields, so a second call replaces the instance
 * those listeners target. The calculator keeps its inputs and its result view in public fields.
 */
package com.rd.sfqz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.model.AreaVo;
import com.rd.sfqz.model.DrawBankVo;
import com.rd.sfqz.util.AppUtils;
import com.rd.sfqz.util.ShareConfig;

import java.util.ArrayList;

public class DialogManager {

    Dialog infoDialog;
    /**
     * Shared by showHintDialog and showSimpleHintDialog, so whichever ran last is the dialog that
     * CancelClickListener dismisses.
     */
    Dialog hintDialog = null;// 提示框

    private Dialog loadingDialog = null;
    private TextView loadingText = null;

    Dialog protocolDialog = null;
    Dialog feedbackDialog = null;
    Dialog uploadHeadpicDialog = null;
    Dialog messageDialog = null;
    Dialog noticeDialog = null;
    Dialog calculateDialog = null;
    private Dialog choiceDialog = null;
    /**
     * Created once and kept, unlike the other dialogs, so the same picker and its current
     * selection are reused.
     */
    private AddressDialog addressDialog = null;
    Dialog doubleRewardDialog = null;
    Dialog rewardDialog = null;
    public Dialog shareDialog = null;
    /**
     * Public; each showCalculateDialog call repoints these at the views of the newly inflated
     * layout.
     */
    public TextView incomeText;
    public EditText moneyEdit;
    public EditText timeEdit;
    public EditText extraEdit;
    public Dialog qrDialog = null;


    /**
     * 加载二维码
     *
     * @return qrDialog
     */
    public Dialog showQrDialog(Context context, Bitmap qrBitmap) {
        // Wraps the bitmap in a QrImageDialog. The caller's context is passed twice, once to build
        // the dialog and once to inflate its layout. The dialog closes on back, on an outside
        // touch, or through its close icon.
        qrDialog = new QrImageDialog(this, context, R.style.dialog_style, context, qrBitmap);
        qrDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        qrDialog.setCancelable(true);
        return qrDialog;
    }

    /**
     * 打开意见反馈的弹窗
     *
     * @return feedbackDialog
     */
    public Dialog showFeedbackDialog(Context context) {
        // Closes on back or on an outside touch; FeedbackDialog also wires a dismiss listener to
        // its own content.
        feedbackDialog = new FeedbackDialog(this, context, R.style.dialog_style2, context);
        feedbackDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        feedbackDialog.setCancelable(true);
        return feedbackDialog;
    }

    /**
     * 打开修改头像的弹窗
     *
     * @return uploadHeadpicDialog
     */
    public Dialog showUploadHeadpicDialog(Context context, View.OnClickListener photographOnClick, View.OnClickListener albumOnClick) {
        // Hands both click listeners to UploadPicDialog. Only outside-touch dismissal is set here,
        // so the back key keeps the Dialog default, which is cancelable.
        uploadHeadpicDialog = new UploadPicDialog(this, context, R.style.upload_headpic_dialog_style, context, photographOnClick, albumOnClick);
        uploadHeadpicDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        return uploadHeadpicDialog;
    }


    /**
     * 提示框
     *
     * @param ensureOnClick  确认点击的监听事件
     * @param cancelOnClick   取消点击的监听事件
     * @param title  提示框的标题
     * @param text  提示文字
     * @param isCancel  取消按钮是否可见
     * @return hintDialog
     */
    public Dialog showHintDialog(Context context, View.OnClickListener ensureOnClick,
                                 View.OnClickListener cancelOnClick, String title, CharSequence text,
                                 String ensureText, String cancelText, boolean isCancel) {
        hintDialog = new Dialog(context, R.style.dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.dialog_hint_ll);

        Button ensure = (Button) view.findViewById(R.id.dialog_hint_btn_ensure);
        // A custom label replaces the layout's text only when AppUtils.isNotEmpty accepts it;
        // otherwise the layout's own text stays.
        if (AppUtils.isNotEmpty(ensureText)) {
            ensure.setText(ensureText);
        }
        ensure.setOnClickListener(ensureOnClick);

        Button cancel = (Button) view.findViewById(R.id.dialog_hint_btn_cancel);
        // isCancel shows or hides the cancel button and its divider together; GONE removes both
        // from the layout rather than leaving empty space.
        if (isCancel) {
            view.findViewById(R.id.dialog_hint_img_line).setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            if (AppUtils.isNotEmpty(cancelText)) {
                cancel.setText(cancelText);
            }
        } else {
            view.findViewById(R.id.dialog_hint_img_line).setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
        }
        // Attached whatever isCancel is; a hidden button receives no clicks.
        cancel.setOnClickListener(cancelOnClick);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_hint_tv_title);
        tv_title.setText(title);
        TextView tv_hint = (TextView) view.findViewById(R.id.dialog_hint_tv_hint);
        tv_hint.setText(text);
        hintDialog.setContentView(view);// 加入布局

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // Width is 75% of the display, truncated: 1080 px gives 810 px, and 1079 px gives (int)
        // 809.25, which is 809 px. Height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75),
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);// 设置提示框宽度为屏幕宽度的0.75
        ll.setLayoutParams(params);
        // With both dismiss paths off, the dialog closes only when a button listener dismisses it.
        hintDialog.setCanceledOnTouchOutside(false);
        hintDialog.setCancelable(false);// 屏蔽掉物理返回键
        return hintDialog;
    }


    /**
     *简易弹出提醒
     */
    public Dialog showSimpleHintDialog(Context context, View.OnClickListener ensureOnClick,String title, CharSequence text,boolean isCancel) {
        // Same layout and sizing as showHintDialog, except that the cancel button always gets
        // CancelClickListener, which dismisses hintDialog, and neither button label can be
        // customised.
        hintDialog = new Dialog(context,R.style.dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_hint,null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.dialog_hint_ll);

        if(isCancel){
            view.findViewById(R.id.dialog_hint_img_line).setVisibility(View.VISIBLE);
            view.findViewById(R.id.dialog_hint_btn_cancel).setVisibility(View.VISIBLE);
        }else{
            view.findViewById(R.id.dialog_hint_img_line).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_hint_btn_cancel).setVisibility(View.GONE);
        }
        view.findViewById(R.id.dialog_hint_btn_cancel).setOnClickListener(new CancelClickListener(this));

        view.findViewById(R.id.dialog_hint_btn_ensure).setOnClickListener(ensureOnClick);

        TextView tv_title = (TextView) view.findViewById(R.id.dialog_hint_tv_title);
        tv_title.setText(title);

        TextView tv_hint = (TextView) view.findViewById(R.id.dialog_hint_tv_hint);
        tv_hint.setText(text);

        hintDialog.setContentView(view);// 加入布局

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(params);
        // Only the caller's ensure listener or the built-in cancel handler can close this dialog.
        hintDialog.setCanceledOnTouchOutside(false);
        hintDialog.setCancelable(false);// 屏蔽掉物理返回键
        return hintDialog;
    }

    /**
     * 开启验证码界面
     *
     * @return infoDialog
     */
    public Dialog showInfoDialog(Context context, View.OnClickListener listener, String payMoneyText, String titleText, Boolean passwordMasked, Boolean payMoneyHidden) {
        // The arguments are passed to InputDialog in a different order. The window is centred and
        // stretched to full width, and back or an outside touch dismisses it.
        infoDialog = new InputDialog(this, context, R.style.dialog_style, context, titleText, payMoneyHidden, payMoneyText, passwordMasked, listener);
        Window window = infoDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.setCancelable(true);
        return infoDialog;
    }

    /**
     * 计算器
     */
    public Dialog showCalculateDialog(Context context, View.OnClickListener listener, boolean isStages)  {
        // Inflates dialog_calculate and repoints moneyEdit, timeEdit and incomeText at its views
        // before wiring the buttons.
        calculateDialog = new Dialog(context, R.style.dialog_style);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_calculate, null);

        moneyEdit = (EditText) layout.findViewById(R.id.dialog_calculate_et_money);
        timeEdit = (EditText) layout.findViewById(R.id.dialog_calculate_et_time);
        TextView unit = (TextView)layout.findViewById(R.id.dialog_calculate_time_unit);

        incomeText = (TextView) layout.findViewById(R.id.dialog_calculate_tv_income);
        View cancelBtn = layout.findViewById(R.id.dialog_calculate_btn_cancel);
        // ClearAmountListener receives this manager, and through it the public input and result
        // fields.
        cancelBtn.setOnClickListener(new ClearAmountListener(this));

        // isStages switches the term input to months, with a hint from string resources; otherwise
        // it uses days with the hint "1".
        if(isStages){
            timeEdit.setHint(context.getString(R.string.a_month));
            unit.setText(context.getString(R.string.unit_month));
        }else{
            timeEdit.setHint("1");
            unit.setText(context.getString(R.string.unit_day));
        }


        View btn = layout.findViewById(R.id.dialog_calculate_btn);
        btn.setOnClickListener(listener);
        Window window = calculateDialog.getWindow();
        window.setContentView(layout);
        window.setGravity(Gravity.CENTER);
        window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        calculateDialog.setCanceledOnTouchOutside(true);
        calculateDialog.setCancelable(true);
        return calculateDialog;
    }

    /**
     * 选择银行列表
     */
    public Dialog showChoiceDialog(Context context, AdapterView.OnItemClickListener listener, String title, ArrayList<DrawBankVo> list) {
        // Full-width bank list anchored to the bottom, with popup_anim_style animations. An
        // outside tap closes it; item clicks go only to the caller's listener, and nothing here
        // dismisses the dialog on selection.
        choiceDialog = new Dialog(context, R.style.dialog_style4);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choice, null);
        TextView header = (TextView) view.findViewById(R.id.dialog_choice_tv_title);
        header.setText(title);
        ListView listview = (ListView) view.findViewById(R.id.dialog_choice_listview);
        listview.setOnItemClickListener(listener);
        BankListAdapter adapter = new BankListAdapter(DialogManager.this, context, list);
        listview.setAdapter(adapter);

        Window window = choiceDialog.getWindow();
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.popup_anim_style);
        choiceDialog.setCanceledOnTouchOutside(true);

        return choiceDialog;
    }

    /**
     * 进度框：转圈加文字，调用者在show()之后设为全屏
     *
     * @return loadingDialog
     */
    public Dialog createLoadingDialog(Context context, String message) {
        // Built in code without a layout file: a vertical, centred column holding an indeterminate
        // spinner above the message text. Unlike the other dialogs it sets no cancel flags, so the
        // Dialog defaults apply.
        loadingDialog = new Dialog(context, R.style.dialog_style2);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setText(message);
        layout.addView(loadingText);
        loadingDialog.setContentView(layout);
        return loadingDialog;
    }

    /**
     * 协议书
     *
     * @return protocolDialog
     */
    public Dialog showProtocolDialog(Context context, String url) {
        // ProtocolDialog's close button, through ProtocolCloseListener, is its only built-in way
        // to close.
        protocolDialog = new ProtocolDialog(this, context, R.style.dialog_style2, context, url);
        protocolDialog.setCancelable(false);// 屏蔽掉物理返回键
        protocolDialog.setCanceledOnTouchOutside(false);// 禁止点击Dialog外部区域关闭Dialog
        return protocolDialog;
    }

    /**
     * 身份认证校验
     *
     * @return messageDialog
     */
    public Dialog showMessageDialog(Context context, String title, String name, String card) {
        // Forwards title, name and card to AuthentDialog, which neither back nor an outside touch
        // can close.
        messageDialog = new AuthentDialog(this, context, R.style.dialog_style, context, title, name, card);
        messageDialog.setCanceledOnTouchOutside(false);// 禁止点击Dialog外部区域关闭Dialog
        messageDialog.setCancelable(false);// 屏蔽掉物理返回键
        return messageDialog;
    }

    /**
     * 奖励弹窗
     *
     * @return doubleRewardDialog
     */
    public Dialog showDoubleRewardDialog(Context context, String voucher, String rate, View.OnClickListener listener) {
        // Voucher and rate go to DoubleRewardDialog along with the caller's listener; the dialog
        // is modal like the single reward dialog.
        doubleRewardDialog = new DoubleRewardDialog(this, context, R.style.dialog_style3, context, listener, voucher, rate);
        doubleRewardDialog.setCanceledOnTouchOutside(false);// 禁止点击Dialog外部区域关闭Dialog
        doubleRewardDialog.setCancelable(false);// 屏蔽掉物理返回键
        return doubleRewardDialog;
    }

    /**
     * 单个奖励弹窗（礼券或加息）
     *
     * @param isVoucher 是否为礼券
     * @param listener 为空时点击关闭按钮关闭弹窗
     * @return rewardDialog
     */
    public Dialog showRewardDialog(Context context, String num, boolean isVoucher, View.OnClickListener listener) {
        // RewardCloseListener dismisses through this field, so the default close acts on whichever
        // reward dialog was created last.
        rewardDialog = new RewardDialog(this, context, R.style.dialog_style3, context, listener, isVoucher, num);
        rewardDialog.setCanceledOnTouchOutside(false);// 禁止点击Dialog外部区域关闭Dialog
        rewardDialog.setCancelable(false);//屏蔽掉物理返回键
        return rewardDialog;
    }

    /**
     * 地址选择弹窗
     */
    public AddressDialog showAddressPicker(Context context, ArrayList<AreaVo> provinces, ArrayList<AreaVo> cities) {
        // Created on first use with that call's context and kept afterwards, so later contexts are
        // ignored. Once the dialog has been created, setProvinceList no longer changes its wheel,
        // because onCreate runs only once per Dialog.
        if (addressDialog == null) {
            addressDialog = new AddressDialog(context);
        }
        // An empty list is ignored and the previous one is kept; provinces must not be null.
        if (!provinces.isEmpty() && provinces.size() > 0) {
            addressDialog.setProvinceList(provinces);
        }
        return addressDialog;
    }

    /**
     * 通知弹窗
     *
     * @return noticeDialog
     */
    public Dialog showNoticeDialog(Context context) {
        // The HintDialog is stored in noticeDialog, not hintDialog, so CancelClickListener never
        // dismisses it.
        noticeDialog = new HintDialog(this, context, R.style.dialog_style, context);
        noticeDialog.setCanceledOnTouchOutside(false);// 禁止点击Dialog外部区域关闭Dialog
        noticeDialog.setCancelable(false);// 屏蔽掉物理返回键
        return noticeDialog;
    }

    /**
     * 分享
     *
     * @return shareDialog
     */
    public Dialog showShareDialog(Context context, String title, String content, String url) {
        // A bottom sheet of three share targets that all use one ShareConfig built from title,
        // content and url; each target's listener shares and then dismisses shareDialog.
        shareDialog = new Dialog(context, R.style.dialog_style2);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_share, null);
        ShareConfig shareHelper = new ShareConfig(context, title, content, url);
        TextView wx = (TextView) view.findViewById(R.id.dialog_share_wx);
        wx.setOnClickListener(new ShareWxListener(this, shareHelper));
        TextView circle = (TextView) view.findViewById(R.id.dialog_share_circle);
        circle.setOnClickListener(new ShareCircleListener(this, shareHelper));
        TextView wb = (TextView) view.findViewById(R.id.dialog_share_wb);
        wb.setOnClickListener(new ShareWbListener(this, shareHelper));

        Window window = shareDialog.getWindow();
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.popup_anim_style);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        return shareDialog;
    }



}
