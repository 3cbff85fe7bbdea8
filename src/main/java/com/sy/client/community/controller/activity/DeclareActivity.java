/*
 * Collects a title, description, type and optional photo, and submits them as a declaration
 * through GuaranteeRequest. Tapping finish runs validateAndSubmit, which requires a non-empty
 * title and description. uploadImage then either uploads the chosen file with UploadCallback or
 * goes straight to submitRepair. Photos come back through onActivityResult from the camera
 * (request 0) or the gallery (request 1); each sets imageFile and replaces imagePaths with the
 * file's MD5 followed by a semicolon. repairType follows the radio group, and communityInfo is
 * read from the session in createContent.
 */
package com.sy.client.community.controller.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.controller.fragment.CenterFragment;
import com.sy.client.center.model.api.FileApi;
import com.sy.client.community.model.request.GuaranteeRequest;
import com.sy.client.community.model.response.ReturnGetCommunityInfo;
import com.sy.client.util.BitmapUtil;
import com.sy.client.util.IpAddressUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.ToastUtil;
import com.sy.client.util.UriUtil;
import com.sy.client.view.ActionSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * @Title: DeclareActivity.java
 * @Package com.sy.client.community.controller.activity
 * @Description: 声明单
 * 
 */
public class DeclareActivity extends BaseTitleActivity implements
		OnClickListener, OnCheckedChangeListener {

	// 保存用户社区信息
	private ReturnGetCommunityInfo.CommunityInfo communityInfo;
	// 声明单标题
	@ViewInject(R.id.comm_repairs_dt_title)
	private EditText titleInput;
	// 时间视图父容器
	@ViewInject(R.id.comm_repairs_ll_date)
	private LinearLayout dateLayout;
	// 展示时间视图
	@ViewInject(R.id.comm_repairs_tv_date)
	private TextView dateView;
	// 描述输入框
	@ViewInject(R.id.comm_repairs_et_desc)
	private EditText descInput;
	// 图片视图
	@ViewInject(R.id.comm_repairs_iv_img)
	private ImageView photoView;
	// 单选页视图
	@ViewInject(R.id.comm_repairs_rg_type)
	private RadioGroup typeGroup;
	// 完成按钮
	@ViewInject(R.id.comm_repairs_tv_finish)
	private TextView submitView;

	/**
	 * Holds the MD5 list sent as the image field. It is created in onStartHook, so
	 * onActivityResult and submitRepair need that to have run. After one photo it reads like
	 * "<md5>;", and with no photo it is sent as an empty string.
	 */
	StringBuilder imagePaths;

	// 声明单类型
	private int repairType;
	// 弹出窗
	protected ProgressDialog progressDialog;
	// 上传图像的文件
	private File imageFile;
	// 照片选择菜单
	ActionSheetDialog photoDialog;

	// ---------------业务逻辑---------------------------------------------

	/**
	 * 上传图片
	 * 
	 * @param file
	 */
	private void uploadImage(File file) {
		progressDialog = new ProgressDialog(this);
		// Without followed community info nothing is uploaded or submitted; only a toast is shown.
		if (communityInfo == null) {
			Logger.logDebug(RepairDescActivity.class.getSimpleName(),
					"点击完成，获取关注社区信息失败");
			ToastUtil.show("您尚未关注小区");
		} else {
			if (file != null) {
				if (file.exists() && file.isFile()) {
					// 获取到文件路径，上传图片到服务器
					FileApi.uploadAvatar(file, IpAddressUtils
							.getLocalIpAddress() + file.getAbsolutePath(),
							new UploadCallback(this, file));
				} else {
					// A path that is missing, or is not a regular file, falls back to submitting
					// without an upload.
					submitRepair();
					Logger.logDebug(DeclareActivity.class.getSimpleName(),
							"头像不存在，上传网络失败");
				}
				Logger.logDebug(DeclareActivity.class.getSimpleName(),
						"无法获取图片路径，图片上传不成功");
			} else {
				submitRepair();
			}
		}
	}

	/**
	 * 显示图片的弹出窗
	 */
	private void showPhotoDialog() {
		Logger.logDebug(RepairDescActivity.class.getSimpleName(), "点击了设置头像");
		photoDialog = new ActionSheetDialog(DeclareActivity.this);
		photoDialog.setCameraListener(new CameraClickListener(this));
		photoDialog.setPictureListener(new PictureClickListener(this));
		photoDialog.setCancelListener(new CancelClickListener(this));
		photoDialog.show();
	}

	/**
	 * 校验声明单，上传图片，提交服务器
	 */
	private void validateAndSubmit() {
		// 标题
		String title = titleInput.getText().toString().trim();
		// 描述
		String desc = descInput.getText().toString().trim();
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
			uploadImage(imageFile);
		} else {
			ToastUtil.show("标题和描述不能为空");
		}
	}

	/**
	 * Not private, so other classes in this package can call it. It rereads the inputs rather than
	 * reusing the ones checked in validateAndSubmit, and it assumes communityInfo and imagePaths
	 * are non-null.
	 */
	final void submitRepair() {
		// 标题
		String title = titleInput.getText().toString().trim();
		// 描述
		String desc = descInput.getText().toString().trim();
		// The two zeros and the empty string are fixed values; repairType is 2 or 3, taken from
		// the radio group.
		GuaranteeRequest.submitGuarantee(communityInfo.userid, 0, 0, desc,
				repairType, imagePaths.toString(), "", title,
				new SubmitCallback(this));
	}

	@Override
	protected void onStartHook() {
		if (communityInfo == null) {
			ToastUtil.show("您尚未关注小区");
		}
		// 显示时间
		String date = SimpleDateFormat.getDateInstance().format(new Date());
		dateView.setText(date);
		imagePaths = new StringBuilder();
		// 默认维修
		typeGroup.check(R.id.comm_repairs_rb_fix);
		repairType = 2;
	}

	@Override
	protected View createContent() {
		View contentView = getLayoutInflater().inflate(
				R.layout.activity_comm_repair_desc, null);
		// ---------------标题----------------------------------
		titleView.setTitleText("添加申报");
		titleView.setLeftButton(null, R.drawable.global_back, this);
		titleView.setTitleRightVisibility(false);

		ViewUtils.inject(this, contentView);
		photoView.setImageResource(R.drawable.photo_normal);
		// ---------注册监听器----------------------------------
		typeGroup.setOnCheckedChangeListener(this);
		dateLayout.setOnClickListener(this);
		submitView.setOnClickListener(this);
		photoView.setOnClickListener(this);
		// ---------初始化数据------------------------------------
		communityInfo = BaseApplication.getSession().communityInfo;

		return contentView;
	}

	// 回调方法，从Intent中获取图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Cleared before the switch, so only the latest photo's MD5 is kept; a successful
			// result with any other request code leaves it empty.
			imagePaths.setLength(0);
			switch (requestCode) {
			case 0:
				// Takes the "data" extra, the bitmap the camera returns inline. It is written to
				// the cache directory as a JPEG at quality 50, named with the yyyyMMdd_hhmmss
				// pattern plus ".jpg".
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				String imgName = DateFormat.format("yyyyMMdd_hhmmss",
						Calendar.getInstance(Locale.CHINA)) + ".jpg";
				Logger.logDebug(CenterFragment.class.getSimpleName(), imgName);

				File file = getCacheDir();

				imageFile = new File(file, imgName);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(imageFile);
					bitmap.compress(CompressFormat.JPEG, 50, fos);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// The preview is scaled from the saved file to photoView's current size, so the
				// file must be written before this runs.
				Drawable drawable = BitmapUtil.getScaledDrawable(
						imageFile.getAbsolutePath(), photoView.getWidth(),
						photoView.getHeight());
				photoView.setImageDrawable(drawable);
				imagePaths.append(Md5Utils.fileMd5(imageFile) + ";");
				break;
			case 1:
				// Resolves the gallery Uri to a file path. Unlike the camera case no copy is made,
				// so imageFile points at the original file.
				String path = UriUtil.getPath(DeclareActivity.this,
						data.getData());
				imageFile = new File(path);
				Drawable galleryDrawable = BitmapUtil.getScaledDrawable(path,
						photoView.getWidth(), photoView.getHeight());
				photoView.setImageDrawable(galleryDrawable);
				imagePaths.append(Md5Utils.fileMd5(imageFile) + ";");
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	// ------------------------监听器--------------------------------------

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the two known radio ids change repairType; any other id leaves it unchanged.
		switch (checkedId) {
		case R.id.comm_repairs_rb_fix:
			repairType = 2;
			break;
		case R.id.comm_repairs_rb_feedback:
			repairType = 3;
			break;
		}

	}

	@Override
	public void onClick(View v) {
		if (v == titleView.getLeftView()) {
			finish();
		} else if (v == dateLayout) {

		} else if (v == submitView) {
			validateAndSubmit();
		} else if (v == photoView) {
			showPhotoDialog();
		}
	}
}
