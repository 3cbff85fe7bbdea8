/*
 * Shows one repair or feedback record passed in as the "item" extra and lets the user edit and
 * resubmit it. createContent injects the views and fills the title, date, description and type
 * from the record's guarantee. It also seeds imageNames with the stored image names and loads a
 * preview. onActivityResult replaces imageNames with the MD5 of a newly taken or picked image, and
 * the radio group keeps repairType in step. The finish button validates the form and then calls
 * GuaranteeRequest.submitGuarantee with the edited fields. Tapping the image opens PicActivity on
 * the last preview URL.
 */
package com.sy.client.community.controller.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sy.client.R;
import com.sy.client.base.BaseApplication;
import com.sy.client.base.BaseTitleActivity;
import com.sy.client.center.controller.fragment.CenterFragment;
import com.sy.client.community.model.request.GuaranteeRequest;
import com.sy.client.community.model.title.RepairsTitle;
import com.sy.client.util.BitmapUtil;
import com.sy.client.util.ImageOptions;
import com.sy.client.util.Logger;
import com.sy.client.util.Md5Utils;
import com.sy.client.util.ToastUtil;
import com.sy.client.util.UriUtil;
import com.sy.client.util.UrlUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class RepairDescActivity extends BaseTitleActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @ViewInject(R.id.comm_repairs_dt_title)
    private EditText titleEditText;
    @ViewInject(R.id.comm_repairs_tv_date)
    private TextView dateTextView;
    @ViewInject(R.id.comm_repairs_ll_date)
    private LinearLayout dateLayout;
    @ViewInject(R.id.comm_repairs_et_desc)
    private EditText descEditText;
    @ViewInject(R.id.comm_repairs_rg_type)
    private RadioGroup typeRadioGroup;
    @ViewInject(R.id.comm_repairs_iv_img)
    private ImageView repairImageView;
    @ViewInject(R.id.comm_repairs_tv_finish)
    private TextView finishButton;

    private RepairsTitle repairItem;

    /**
     * Set from the record in createContent, then changed only by onCheckedChanged; it is sent as
     * the type argument of the submission.
     */
    private int repairType; //2维修 3反馈

    /**
     * Semicolon-separated image names sent with the submission. It starts as the record's bmMd5
     * and is replaced, not appended to, whenever a picture result comes back.
     */
    private StringBuilder imageNames;

    private File imageFile;

    /**
     * Both fields are checked after trimming, so whitespace-only input counts as empty. Each
     * failed check stops with a toast and nothing is sent.
     */
    private void checkAndSubmit() {
        String title = titleEditText.getText().toString().trim();
        String desc = descEditText.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
            ToastUtil.show("标题和描述不能为空");
        } else if (repairItem.guarantee == null) {
            ToastUtil.show("未获取到关注社区信息");
            Logger.logDebug(RepairDescActivity.class.getSimpleName(), "点击完成，获取关注社区信息失败");
        } else {
            //提交申报
            submitRepair();
        }
    }

    private void submitRepair() {
        String title = titleEditText.getText().toString().trim();
        String desc = descEditText.getText().toString().trim();
        // The record's title string is parsed as the int passed first; a non-numeric value throws
        // NumberFormatException.
        int xiaoquid = Integer.valueOf(repairItem.title.trim());
        GuaranteeRequest.submitGuarantee(xiaoquid, 1, repairItem.guarantee.guaranteeid,desc, repairType, imageNames.toString(), "", title, new RepairDescCallback(this));
    }

    /**
     * URL of the last previewed image from createContent. It stays null when the record has no
     * image names or the session has no community; PicActivity then gets no url and downloads
     * nothing.
     */
    private String imageUrl;

    /**
     * Nothing to fetch here: all data comes from the intent extra read in createContent.
     */
    @Override
    protected void onStartHook() {
    }

    @Override
    protected View createContent() {
        View view = getLayoutInflater().inflate(R.layout.activity_comm_repair_desc, null);
        titleView.setTitleText("申报信息");
        titleView.setLeftButton(null, R.drawable.global_back, this);
        titleView.setTitleRightVisibility(false);
        // Must run before the listeners below are attached, since the @ViewInject fields are only
        // filled by this call.
        ViewUtils.inject(this, view);
        typeRadioGroup.setOnCheckedChangeListener(this);
        finishButton.setOnClickListener(this);
        repairImageView.setOnClickListener(this);
        imageNames = new StringBuilder();

        // The extras must contain "item", and the item must carry a guarantee; otherwise the next
        // lines throw.
        repairItem = (RepairsTitle) getIntent().getExtras().getSerializable("item");
        titleEditText.setText(repairItem.guarantee.Pushtitle);
        // pmtime is preferred, and pushtime is shown only when pmtime is null.
        dateTextView.setText(repairItem.guarantee.pmtime == null ? repairItem.guarantee.pushtime : repairItem.guarantee.pmtime);
        descEditText.setText(repairItem.guarantee.pmContent);
        // Any picturesType other than 2 is treated as feedback, so repairType becomes 3.
        if (2 == repairItem.guarantee.picturesType) {
            typeRadioGroup.check(R.id.comm_repairs_rb_fix);
            repairType = 2;
        } else {
            typeRadioGroup.check(R.id.comm_repairs_rb_feedback);
            repairType = 3;
        }

        String imageName = repairItem.guarantee.bmMd5;
        // Seeded with the stored names so that resubmitting without a new picture keeps them; null
        // becomes an empty string.
        imageNames.append(imageName == null ? "" : imageName);
        Logger.logDebug(RepairDescActivity.class.getSimpleName(), imageName);
        if (!TextUtils.isEmpty(imageName)) {
            String[] names = imageName.split(";");
            // Previews are loaded only when the session has a community.
            if (BaseApplication.getSession().communityInfo != null) {
                // Every non-empty name is shown in the same ImageView and overwrites imageUrl.
                // With "a;b", imageUrl ends as the URL for b; Java's split also drops trailing
                // empty pieces.
                for (String name : names) {
                    if (!TextUtils.isEmpty(name)) {
                        imageUrl = UrlUtils.getFileDownloadUrl() + name;
                        Logger.logDebug(RepairDescActivity.class.getSimpleName(), imageUrl);
                        ImageOptions.imageLoader.displayImage(imageUrl, repairImageView);
                    }
                }
            }
        }
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns before imageNames is cleared, so the previous names survive.
        if (resultCode != RESULT_OK)
            return;
        // From here the old names are gone even when the SD check fails or the request code is
        // neither 0 nor 1; in those cases imageNames is left empty.
        imageNames.setLength(0);
        Bitmap bm;
        String filePath;
        FileOutputStream os;
        switch (requestCode) {
            case 0:// 拍照
                // The camera bitmap is written to the public Pictures directory, so external
                // storage must be mounted.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Logger.logDebug(CenterFragment.class.getSimpleName(), "SD卡 不可以被写入.");
                    return;
                }
                Bundle extras = data.getExtras();
                bm = (Bitmap) extras.get("data"); // 从Bundle中取出默认的
                // The file name comes from the current time in the pattern yyyyMMdd_hhmmss with a
                // .jpg suffix.
                String name = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                Logger.logDebug(CenterFragment.class.getSimpleName(), name);
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File path = Environment.getExternalStorageDirectory();
                imageFile = new File(directory, name);
                os = null;
                try {
                    // 直接做压缩
                    os = new FileOutputStream(imageFile);
                    // The bitmap is saved as JPEG at quality 50. The finally block closes the
                    // stream whenever it was opened, and close errors are only printed.
                    bm.compress(Bitmap.CompressFormat.JPEG, 50, os);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                filePath = imageFile.getAbsolutePath();
                // Scaled to the ImageView's current width and height before display.
                Drawable cameraDrawable = BitmapUtil.getScaledDrawable(filePath, repairImageView.getWidth(), repairImageView.getHeight());
                repairImageView.setImageDrawable(cameraDrawable);
                // The trailing semicolon matches the separator split in createContent; the file's
                // MD5 is what gets sent as the image name.
                imageNames.append(Md5Utils.fileMd5(imageFile) + ";");
                break;
            case 1:// 相册
                Uri imageUri = data.getData();
                // The gallery result is a content Uri, so UriUtil resolves it to a file path
                // before the file is read.
                filePath = UriUtil.getPath(RepairDescActivity.this, imageUri);
                imageFile = new File(filePath);
                Drawable galleryDrawable = BitmapUtil.getScaledDrawable(filePath, repairImageView.getWidth(), repairImageView.getHeight());
                repairImageView.setImageDrawable(galleryDrawable);
                imageNames.append(Md5Utils.fileMd5(imageFile) + ";");
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves repairType unchanged.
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
            // 定义日期设置器
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int monthOfYear = cal.get(Calendar.MONTH);
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            // The picker opens on today's date; the chosen date is written by onDateSet.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, this, year, monthOfYear, dayOfMonth);
            datePickerDialog.show();
        } else if (v == finishButton) {
            checkAndSubmit();
        } else if (v == repairImageView) {
            // imageUrl may be null here, in which case PicActivity shows nothing.
            startActivity(new Intent(this, PicActivity.class).putExtra("url", imageUrl));
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, hence the +1, and no zero padding is added, so
        // monthOfYear 2 and dayOfMonth 5 end in "-3-5".
        dateTextView.setText((new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth)).toString());
    }
}
