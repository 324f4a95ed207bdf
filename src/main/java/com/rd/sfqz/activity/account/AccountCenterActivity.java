/*
 * Account settings screen: avatar, real-name status, password and gesture lock options, and sign
 * out. onResume refetches the user detail and reads the gesture key from preferences to set the
 * checkbox and to show or hide the change-gesture row. Changing the avatar runs through activity
 * results: the camera (code 5) or the gallery (code 6) yields an image path. That path goes to
 * CropImageActivity (code 7), and the path it returns is stored in uploadImagePath and sent as a
 * multipart upload. Dialogs for choosing the avatar and for real-name status are built through
 * dialogFactory and shown at once.
 */
package com.rd.sfqz.activity.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.crop.CropImageActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.UserDetailVo;
import com.rd.sfqz.util.AppConstants;
import com.rd.sfqz.util.AppUtils;
import com.rd.sfqz.util.ImageUploadRequest;
import com.rd.sfqz.view.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：账户中心
 */
public class AccountCenterActivity extends BaseActivity {
	Context context = this;

	private LinearLayout headPicLayout; // 头像
	RoundImageView headPicView; // 头像显示
	private LinearLayout realNameLayout; // 实名验证
	private TextView realNameStatusText; // 验证状态
	private LinearLayout changePwdLayout; // 修改密码
	private LinearLayout gesturePwdLayout;
	CheckBox gestureCheckBox;
	private LinearLayout changeGesturePwdLayout; // 修改手势
	private Button signOutButton; // 退出登录
	/**
	 * Latest user detail entity; showAuthPassedDialog reads it, so it must be non-null before that
	 * dialog opens.
	 */
	UserDetailVo.InformationEntity userDetail;
	Dialog headPicDialog;
	private Dialog authPassedDialog;
	Dialog authNotPassedDialog;

	private List<AsyncTask<Object[], Void, Bitmap>> pendingTasks = new ArrayList<AsyncTask<Object[], Void, Bitmap>>();
	boolean statusFlag = false;
	boolean optionFlag = false;
	boolean isGestureLockOn, isFromCamera;

	/**
	 * Resolved once, when the class loads.
	 */
	public static final File externalStorageDir = Environment.getExternalStorageDirectory();
	public static final File appImageDir = new File(externalStorageDir, BaseVo.APP_IMAGE_PATH);
	/**
	 * Folder under the external storage app image path where the camera photo is looked up on
	 * result code 5.
	 */
	public static final File screenshotsDir = new File(appImageDir, "images/screenshots");
	/**
	 * Static, so it is shared by every instance in the process; result code 5 reads it to find the
	 * photo inside screenshotsDir.
	 */
	static String tempPhotoName = ""; // 拍照截图文件名

	/**
	 * Set from the crop result's "path" extra just before uploadHeadPic runs.
	 */
	String uploadImagePath; // 待上传到服务器的图片路径

	/**
	 * Stored gesture lock value for the current user, or null when none is saved.
	 */
	private String gestureKey;
	/**
	 * Created in onCreate from prefs.
	 */
	SharedPreferences.Editor prefsEditor;

	/**
	 * Avatar URL passed in through the "headPicUrl" intent extra; onCreate sets it before
	 * initViews loads it.
	 */
	private String headPicUrl = "";

	private void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.layout_bar_tv_center);
		title.setText(R.string.account_center);
		title.setVisibility(View.VISIBLE);
		TextView backText = (TextView) findViewById(R.id.layout_bar_tv_left);
		backText.setText(R.string.me);
		backText.setVisibility(View.VISIBLE);
		ImageView backImage = (ImageView) findViewById(R.id.layout_bar_iv_left);
		backImage.setVisibility(View.VISIBLE);
	}

	private void initViews() {
		headPicLayout = (LinearLayout) findViewById(R.id.account_center_ll_headpic);
		headPicView = (RoundImageView) findViewById(R.id.account_center_iv_headpic);
		realNameLayout = (LinearLayout) findViewById(R.id.account_center_ll_real_name);
		realNameStatusText = (TextView) findViewById(R.id.account_center_tv_real_name_status);
		changePwdLayout = (LinearLayout) findViewById(R.id.account_center_ll_change_pwd);
		gesturePwdLayout = (LinearLayout) findViewById(R.id.account_center_ll_gesture_pwd);
		gestureCheckBox = (CheckBox) findViewById(R.id.account_center_chkbox);
		changeGesturePwdLayout = (LinearLayout) findViewById(R.id.account_center_ll_change_gesture_pwd);
		signOutButton = (Button) findViewById(R.id.login_btn_sign_out);

		headPicLayout.setOnClickListener(new AccountCenterClickListener(this));
		realNameLayout.setOnClickListener(new AccountCenterClickListener(this));
		changePwdLayout.setOnClickListener(new AccountCenterClickListener(this));
		gestureCheckBox.setOnClickListener(new AccountCenterClickListener(this));
		changeGesturePwdLayout.setOnClickListener(new AccountCenterClickListener(this));
		signOutButton.setOnClickListener(new AccountCenterClickListener(this));
		gestureCheckBox.setOnCheckedChangeListener(new AccountCenterCheckedListener(this));

		// The sign-out button appears only when the app holds an OAuth token.
		if (null != app.getOauthToken()) {
			signOutButton.setVisibility(View.VISIBLE);
		} else {
			signOutButton.setVisibility(View.GONE);
		}
		// Loads the passed-in avatar URL, with head_default as the placeholder, before any user
		// detail has arrived.
		new AppConstants().loadImage(context, headPicUrl, headPicView, false, R.drawable.head_default);
	}

	/**
	 * Maps real_status: 1 shows authenticated, 0 shows not authenticated, and any other value
	 * clears the text.
	 */
	void updateRealNameStatus(UserDetailVo.InformationEntity userDetail) {
		if (1 == userDetail.getReal_status()) {
			realNameStatusText.setText(this.getString(R.string.yes_authenticated));
		} else if (userDetail.getReal_status() == 0) {
			realNameStatusText.setText(this.getString(R.string.not_authenticated));
		} else {
			realNameStatusText.setText("");
		}
	}

	/**
	 * Unlike AccountActivity, this screen has no refresh spinner, so only a toast is shown when
	 * offline.
	 */
	final void requestUserDetail() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			StringRequest request = new AccountCenterRequest(this, Request.Method.POST, BaseVo.URL_USER_DETAIL, new AccountCenterResponseListener(this), new AccountCenterErrorListener(this));
			request.setTag("AccountCenterActivity");
			requestQueue.add(request);
		}
	}

	final void showHeadPicDialog() {
		// The two listeners handle the take-photo and pick-from-album choices; the dialog is kept
		// in headPicDialog.
		headPicDialog = dialogFactory.showUploadHeadpicDialog(context, new TakePhotoClickListener(this), new AlbumPickClickListener(this));
		headPicDialog.show();
	}

	/**
	 * The title is the already-passed hint. The body lines are the real name and the ID number,
	 * upper-cased; an empty ID shows nothing after its label.
	 */
	final void showAuthPassedDialog() {
		authPassedDialog = dialogFactory.showMessageDialog(context, getString(R.string.hint_authent_already_pass), getString(R.string.name_colon) + AppUtils.toDisplayString(userDetail.getRealname()),
				getString(R.string.ID_number_colon) + (AppUtils.isNotEmpty(userDetail.getCard_id()) ? userDetail.getCard_id().toUpperCase() : ""));
		authPassedDialog.show();
	}

	final void showAuthNotPassedDialog() {
		authNotPassedDialog = dialogFactory.showSimpleHintDialog(context, new AuthNotPassedClickListener(this), getString(R.string.hint_authent_not_pass), getString(R.string.goto_binding_bank_card_and_authent),
				true);
		authNotPassedDialog.show();
	}

	/**
	 * The preference key joins GESTURE_LOCK_KEY, "_" and BaseVo.UID, so each user id has its own
	 * key. setChecked calls the checked-change listener registered in initViews whenever the state
	 * flips, so this refresh can trigger that listener.
	 */
	private void refreshGestureState() {
		gestureKey = prefs.getString(BaseVo.GESTURE_LOCK_KEY + "_" + BaseVo.UID, null);

		if (null == gestureKey) {
			changeGesturePwdLayout.setVisibility(View.GONE);
			gestureCheckBox.setChecked(false);
		} else {
			changeGesturePwdLayout.setVisibility(View.VISIBLE);
			gestureCheckBox.setChecked(true);
		}
	}

	/**
	 * Requires uploadImagePath to be a non-empty path, which result code 7 checks before calling.
	 * The signed parameters and the "photo" file part post to the upload URL.
	 */
	private void uploadHeadPic() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		} else {
			// The token, or "" when there is no user info, is passed to buildSignedParams and also put
			// under "oauth_token". The file goes as the "photo" part.
			HashMap<String, String> params = buildSignedParams(AppUtils.hasUserInfo(app.getOauthToken()) ? app.getOauthToken().getInformation().getOauth_token() : "");
			params.put("oauth_token", AppUtils.hasUserInfo(app.getOauthToken()) ? app.getOauthToken().getInformation().getOauth_token() : "");
			ImageUploadRequest request = new ImageUploadRequest(BaseVo.URL_ACCOUNT_UPLOAD_IMAGE, new AccountCenterNetErrorListener(this), new UploadHeadPicResponseListener(this),
					"photo", new File(uploadImagePath), params);
			request.setTag("AccountCenterActivity");
			requestQueue.add(request);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The camera or gallery has answered, whatever the result, so the lock may start again.
		BaseVo.IS_CHOOSE_PHONE = false;
		// Cancelled or failed results fall through with no action, apart from the flag reset
		// above.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			// The camera wrote its photo to screenshotsDir under tempPhotoName; that file's
			// absolute path goes to the cropper, whose answer returns as code 7.
			case 5: // 拍照返回

				File imgFile = new File(screenshotsDir, tempPhotoName);
				Intent intent = new Intent(AccountCenterActivity.this, CropImageActivity.class);
				intent.putExtra("path", imgFile.getAbsolutePath());
				startActivityForResult(intent, 7);
				break;

			case 6: // 从相册选照片返回
				// A gallery result with no intent or no URI is ignored.
				if (null != data && null != data.getData()) {
					Uri uri = data.getData();
					// A URI with an authority, such as a content provider URI, is resolved to a
					// file path through the MediaStore DATA column. A URI without one, such as a
					// file URI, uses its path directly.
					if (!TextUtils.isEmpty(uri.getAuthority())) {
						Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
						// A null cursor means the provider returned nothing, so the user is told
						// there is no picture and the flow stops.
						if (null == cursor) {
							Toast.makeText(context, this.getString(R.string.none_picture), Toast.LENGTH_SHORT).show();
							return;
						}
						// Nor does a cursor with no row or no DATA column.
						if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
							cursor.close();
							Toast.makeText(context, this.getString(R.string.none_picture), Toast.LENGTH_SHORT).show();
							return;
						}
						// The path is read before the cursor closes, because a closed cursor
						// cannot be read.
						String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						cursor.close();

						Intent pi = new Intent(this, CropImageActivity.class);
						pi.putExtra("path", imgPath);
						startActivityForResult(pi, 7);
					} else {

						Intent in = new Intent(AccountCenterActivity.this, CropImageActivity.class);
						in.putExtra("path", data.getData().getPath());
						startActivityForResult(in, 7);
					}
				}
				break;
			// The cropper returns the cropped file path in the "path" extra. An empty path shows
			// an upload failure toast instead of uploading.
			case 7: // 裁剪返回
				if (null != data) {
					uploadImagePath = data.getStringExtra("path");
					if (AppUtils.isNotEmpty(uploadImagePath)) {
						uploadHeadPic();
					} else {
						Toast.makeText(context, this.getString(R.string.upload_head_pic_failure), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_center);
		// Must run before initViews, which loads this URL; a missing extra leaves it null.
		headPicUrl = getIntent().getStringExtra("headPicUrl");
		// Needs prefs from the base class, which must exist by this point.
		prefsEditor = prefs.edit();
		initTitleBar();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The user detail is fetched and the gesture state reread on every resume, so status and
		// lock changes made on other screens are shown.
		this.requestUserDetail();
		this.refreshGestureState();
	}

}
