/*
 * Personal-center fragment that shows either the logged-in panel or the login prompt from the
 * session status and routes taps on its items to other screens. onStart calls refreshLoginState,
 * which fills the user info from the session or requests it through UserInfoResponseCallback. The
 * portrait comes from a cached file when the hash saved in preferences matches the session's
 * userTouxiang, otherwise it is downloaded via PortraitDownloadCallback. Tapping the portrait
 * opens an action sheet whose camera and gallery choices come back through onActivityResult, where
 * the image is saved as a JPEG in the cache directory, uploaded and displayed. userType 0 counts
 * as logged in; other values send login-gated items to LoginActivity.
 */
package com.sy.client.center.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseFragment;
import com.sy.client.center.controller.activity.AccountManageActivity;
import com.sy.client.center.controller.activity.ActivityActivity;
import com.sy.client.center.controller.activity.ContactActivity;
import com.sy.client.center.controller.activity.HouseRecordActivity;
import com.sy.client.center.controller.activity.LoginActivity;
import com.sy.client.center.controller.activity.MyInfoActivity;
import com.sy.client.center.controller.activity.MyYaobiActivity;
import com.sy.client.center.controller.activity.SettingActivity;
import com.sy.client.center.model.UserSession;
import com.sy.client.center.model.api.FileApi;
import com.sy.client.center.model.api.ProfileApi;
import com.sy.client.view.ActionSheetDialog;
import com.sy.client.view.CenterItem;
import com.sy.client.util.BitmapUtil;
import com.sy.client.util.ContextUtils;
import com.sy.client.util.ImageOptions;
import com.sy.client.util.IpAddressUtils;
import com.sy.client.util.Logger;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.PreferenceUtils;
import com.sy.client.util.ToastUtil;
import com.sy.client.util.UriUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class CenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * portraitView and usernameView are package-private so the response callbacks in this package
     * can update them directly.
     */
    @ViewInject(R.id.me_content_circleimg)
    ImageView portraitView;
    @ViewInject(R.id.me_content_username)
    TextView usernameView;
    /**
     * Replaced on each showPortraitDialog call; DialogCancelListener and onActivityResult dismiss
     * it.
     */
    ActionSheetDialog imageDialog;

    /**
     * Read once when the fragment is constructed; UserInfoResponseCallback stores the fetched
     * userInfo through this same reference.
     */
    UserSession appSession = BaseApplication.getSession();
    /**
     * Copy of appSession.status taken in refreshLoginState; 0 lets the login-gated open methods
     * proceed.
     */
    private int userType;

    @ViewInject(R.id.me_content_userphone)
    private TextView phoneView;

    @ViewInject(R.id.me_content_tv_Login)
    private TextView loginText;
    @ViewInject(R.id.me_centeritem_myhouse_record)
    private CenterItem myHouseRecordItem;
    @ViewInject(R.id.me_centeritem_contact_record)
    private CenterItem contactRecordItem;
    @ViewInject(R.id.me_centeritem_myinfo)
    private CenterItem myInfoItem;
    @ViewInject(R.id.me_centeritem_myyaobi)
    private CenterItem myYaobiItem;
    @ViewInject(R.id.me_centeritem_setphone)
    private CenterItem setPhoneItem;
    @ViewInject(R.id.me_centeritem_setting)
    private CenterItem settingItem;
    @ViewInject(R.id.content_me_rl_container_login)
    private RelativeLayout loginContainer;
    @ViewInject(R.id.content_me_rl_container_unlogin)
    private RelativeLayout logoutContainer;

    /**
     * 上传头像
     */
    private void uploadPortrait(File resultFile) {
        // The file must exist as a regular file; otherwise only a log line and a failure toast
        // result.
        if (resultFile.exists() && resultFile.isFile()) {
            // The upload runs only when the session already holds a portrait hash; that hash is
            // replaced by the new file's MD5 before the request, so the session carries the new
            // value while the upload is in flight.
            if(appSession.userInfo.userTouxiang!=null) {
                appSession.userInfo.userTouxiang = Md5Utils.fileMd5((resultFile));
                // The device's local IP address is joined directly to the absolute path, with no
                // separator added.
                String filePath = IpAddressUtils.getLocalIpAddress() + resultFile.getAbsolutePath();
                FileApi.uploadAvatar(resultFile, filePath, new AvatarUploadCallback(this, resultFile));
            }
        } else {
            Logger.logDebug(CenterFragment.class.getSimpleName(), "头像不存在，上传网络失败");
            ToastUtil.showToast("头像上传失败");
        }
    }

    /**
     * Uses the cached session info when present, setting name, phone and portrait; otherwise it
     * requests the profile and UserInfoResponseCallback fills in the name and portrait later.
     */
    private void loadUserInfo() {
        if (appSession.userInfo != null) {
            usernameView.setText(appSession.userInfo.username);
            phoneView.setText(appSession.userInfo.userphone);
            showPortrait();
        } else {
            ProfileApi.loadProfile(new UserInfoResponseCallback(this));
        }
    }

    /**
     * Package-visible for UserInfoResponseCallback and requires appSession.userInfo to be
     * non-null. An empty session hash shows nothing; a hash equal to the "portrait" preference
     * reuses the file at "portrait_path" when it exists and is non-empty; every other case,
     * including a missing path or empty file, calls downloadPortrait.
     */
    final void showPortrait() {
        String md5Value_server = appSession.userInfo.userTouxiang;
        if (TextUtils.isEmpty(md5Value_server)) {
            Logger.logDebug(CenterFragment.class.getSimpleName(), "md5值为空，用户信息中没有头像");
        } else if (md5Value_server.equals(PreferenceUtils.getString(BaseApplication.getAppContext(), "portrait"))) {
            String absolutePath = PreferenceUtils.getString(BaseApplication.getAppContext(), "portrait_path");
            if (absolutePath != null) {
                File tempFile = new File(absolutePath);
                if (tempFile.exists() && tempFile.isFile() && tempFile.length() != 0) {
                    Resources resources = ContextUtils.getResources();
                    Logger.logDebug(CenterFragment.class.getSimpleName(), "从本地获取了头像");
                    BitmapUtil.getScaledDrawable(absolutePath, (int) resources.getDimension(R.dimen.user_portrait_width)
                            , (int) resources.getDimension(R.dimen.user_portrait__height)
                    );
                    ImageOptions.imageLoader.displayImage("file://" + absolutePath, portraitView, ImageOptions.roundedAvatarOptions());
                } else {
                    Logger.logDebug(CenterFragment.class.getSimpleName(), "本地路径中没有头像文件");
                    //开启下载操作
                    downloadPortrait();
                }

            } else {
                Logger.logDebug(CenterFragment.class.getSimpleName(), "本地路径为空");
                //开启下载操作
                downloadPortrait();
            }
        } else {
            Logger.logDebug(CenterFragment.class.getSimpleName(), "本地md5值和网络存储的不同，头像有更新");
            //本地值和网络值不同，需要进行更新操作
            downloadPortrait();
        }
    }

    /**
     * 对服务器端存取的图片进行本地化
     */
    private void downloadPortrait() {
        // Returns before any request when the fragment is detached, because the download callback
        // writes into portraitView.
        if (isDetached()) {
            return;
        }
        String portraitMd5 = appSession.userInfo.userTouxiang;
        if (portraitMd5 != null) {
            File dir = BaseApplication.getAppContext().getCacheDir();
            // The cache file is named by the hash itself, so each portrait hash maps to one file
            // name in the cache directory.
            final File file = new File(dir, portraitMd5);
            FileApi.downloadFile(portraitMd5, "1", file.getAbsolutePath(),
                    new PortraitDownloadCallback(this, file, portraitMd5));
        }
    }

    /**
     * 打开记录联系人界面
     */
    private void openContact() {
        // userType is the status cached by the last refreshLoginState, so a login made on another
        // screen takes effect once onStart runs again.
        if (userType == 0) {
            Intent intent = new Intent(BaseApplication.getAppContext(), ContactActivity.class);
            startActivity(intent);
        } else {
            openLogin();
        }
    }

    private void openLogin() {
        Intent intent = new Intent(BaseApplication.getAppContext(), LoginActivity.class);
        startActivity(intent);
    }


    /**
     * Builds a new action sheet each time; its camera, gallery and cancel listeners hold this
     * fragment to call back into it.
     */
    private void showPortraitDialog() {
        Logger.logDebug(CenterFragment.class.getSimpleName(), "点击了设置头像");
        imageDialog = new ActionSheetDialog(getActivity());
        imageDialog.setCameraListener(new CameraClickListener(this));
        imageDialog.setPictureListener(new GalleryClickListener(this));
        imageDialog.setCancelListener(new DialogCancelListener(this));
        imageDialog.show();
    }

    /**
     * Package-visible for GalleryClickListener; request code 1 selects the gallery branch of
     * onActivityResult.
     */
    final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, 1);
    }

    private void openSetting() {
        //打开设置界面
        Intent intent = new Intent(BaseApplication.getAppContext(), SettingActivity.class);
        startActivity(intent);
    }

    private void openAccountManage() {
        if (userType == 0) {
            Intent intent = new Intent(BaseApplication.getAppContext(), AccountManageActivity.class);
            startActivity(intent);
        } else {
            openLogin();
        }
    }

    private void openMyYaobi() {
        if (userType == 0) {
            Intent intent = new Intent(BaseApplication.getAppContext(), MyYaobiActivity.class);
            startActivity(intent);
        } else {
            openLogin();
        }
    }

    private void openMyInfo() {
        if (userType == 0) {
            Intent intent = new Intent(BaseApplication.getAppContext(), MyInfoActivity.class);
            startActivity(intent);
        } else {
            openLogin();
        }
    }

    private void openHouseRecord() {
        if (userType == 0) {
            Intent intent = new Intent(BaseApplication.getAppContext(), HouseRecordActivity.class);
            startActivity(intent);
        } else {
            openLogin();
        }
    }

    /**
     * 复写父类方法，设置类别的标题，内容区域
     */
    @Override
    protected View createContent() {
        container.setBackgroundColor(ContextUtils.getResources().getColor(R.color.global_gray));
        titleView.setTitleLeftVisibility(false);
        // This fragment is the right button's listener; onClick recognises the button by comparing
        // against titleView.getRightView().
        titleView.setRightButton("活动", null, this);
        titleView.setTitleText("个人中心");

        titleView.getRightView().setTextSize(18);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_me, null);
        // Injection fills the @ViewInject fields from the inflated view, so it must run before the
        // listener calls below, which would otherwise hit null fields.
        ViewUtils.inject(this, view);
        myHouseRecordItem.setOnClickListener(this);
        contactRecordItem.setOnClickListener(this);
        myInfoItem.setOnClickListener(this);
        myYaobiItem.setOnClickListener(this);
        setPhoneItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        portraitView.setOnClickListener(this);
        loginText.setOnClickListener(this);
        return view;
    }

    @Override
    protected void onStartHook() {
    }

    /**
     * Reads appSession.status into userType, shows the matching container and, when logged in,
     * loads user info; onStart calls it each time the fragment starts.
     */
    public void refreshLoginState() {
        userType = appSession.status;
        if (userType == 0) {
            logoutContainer.setVisibility(View.GONE);
            loginContainer.setVisibility(View.VISIBLE);
            loadUserInfo();
        } else {
            loginContainer.setVisibility(View.GONE);
            logoutContainer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshLoginState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is dismissed for every result, including cancel. imageDialog is only created
        // in showPortraitDialog, so it is null when this fragment was created again meanwhile.
        if (imageDialog != null) {
            imageDialog.dismiss();
        }
        // Only RESULT_OK is handled: request code 0 is a camera capture from CameraClickListener
        // and 1 a gallery pick from openGallery.
        if (resultCode == Activity.RESULT_OK) {
            Resources res = ContextUtils.getResources();
            switch (requestCode) {
                case 0:
                    // The capture intent is sent without an output URI, so the photo arrives as a
                    // bitmap in the "data" extra.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // Name is a timestamp in the yyyyMMdd_hhmmss pattern, where hh is the 12-hour
                    // field, plus .jpg; the file is written to the app cache directory.
                    String name = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    Logger.logDebug(CenterFragment.class.getSimpleName(), name);
                    File photoDir = BaseApplication.getAppContext().getCacheDir();
                    File photoFile = new File(photoDir, name);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(photoFile);
                        // The camera bitmap is written at JPEG quality 25, whereas the gallery
                        // branch writes its already scaled bitmap at quality 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 25, fos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    //进行网络操作
                    uploadPortrait(photoFile);
                    // The same cache file is first passed to the upload and then displayed in the
                    // portrait view.
                    BitmapUtil.getScaledDrawable(photoFile.getAbsolutePath(), (int) res.getDimension(R.dimen.user_portrait_width)
                            , (int) res.getDimension(R.dimen.user_portrait__height)
                    );
                    ImageOptions.imageLoader.displayImage("file://" + photoFile.getAbsolutePath(), portraitView, ImageOptions.roundedAvatarOptions());
                    break;
                case 1:
                    // The returned content URI is resolved to a file path by UriUtil, then decoded
                    // scaled to the portrait dimension resources.
                    Uri imageUri = data.getData();
                    String imagePath = UriUtil.getPath(getActivity(), imageUri);
                    String scaledName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    Logger.logDebug(CenterFragment.class.getSimpleName(), scaledName);
                    File scaledDir = BaseApplication.getAppContext().getCacheDir();
                    File scaledFile = new File(scaledDir, scaledName);
                    FileOutputStream scaledFos = null;

                    // The cast requires getScaledDrawable to return a BitmapDrawable so its bitmap
                    // can be re-encoded into the cache file.
                    BitmapDrawable drawable = (BitmapDrawable) BitmapUtil.getScaledDrawable(imagePath
                            , (int) res.getDimension(R.dimen.user_portrait_width)
                            , (int) res.getDimension(R.dimen.user_portrait__height)
                    );
                    //bitmap是已经变换好的，可用
                    Bitmap scaledBitmap = drawable.getBitmap();

                    try {
                        scaledFos = new FileOutputStream(scaledFile);
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, scaledFos);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            scaledFos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    //进行网络操作
                    uploadPortrait(scaledFile);
                    ImageOptions.imageLoader.displayImage("file://" + scaledFile.getAbsolutePath(), portraitView, ImageOptions.roundedAvatarOptions());
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        Logger.logDebug("MeFragment", view.toString());
        // Views are matched by identity against the injected fields and the title bar's right
        // view; the first match wins and any other view is ignored.
        if (view == myHouseRecordItem) {
            openHouseRecord();
        } else if (view == titleView.getRightView()) {
            // The activity screen opens without checking userType, unlike the login-gated items.
            Intent intent = new Intent(BaseApplication.getAppContext(), ActivityActivity.class);
            startActivity(intent);
        } else if (view == contactRecordItem) {
            openContact();
        } else if (view == myInfoItem) {
            openMyInfo();
        } else if (view == myYaobiItem) {
            openMyYaobi();
        } else if (view == setPhoneItem) {
            openAccountManage();
        } else if (view == settingItem) {
            openSetting();
        } else if (view == portraitView) {
            showPortraitDialog();
        } else if (view == loginText) {
            openLogin();
        }
    }
}
