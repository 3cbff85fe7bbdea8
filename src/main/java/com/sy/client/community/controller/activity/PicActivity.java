/*
 * Full-screen picture viewer. The "url" extra is downloaded through ResponseUtils.httpUtils into
 * house.jpg in the external cache directory, and a PicCallback holding this activity handles the
 * result. Tapping the image closes the screen. Without a url nothing is downloaded and no click
 * listener is set.
 */
package com.sy.client.community.controller.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sy.client.R;
import com.sy.client.base.ResponseUtils;

import java.io.File;

public class PicActivity extends Activity implements View.OnClickListener {
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pic);

        imageView = (ImageView) findViewById(R.id.comm_pic_iv_pic);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            File target = new File(getExternalCacheDir(), "house.jpg");
            ResponseUtils.httpUtils.download(url, target.getAbsolutePath(), new PicCallback(this));
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
