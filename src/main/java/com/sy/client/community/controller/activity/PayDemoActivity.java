/*
 * A plain Activity, not a BaseTitleActivity, that only shows the activity_pay_demo layout, with no
 * title handling or listeners.
 */
package com.sy.client.community.controller.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sy.client.R;

public class PayDemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_demo);
      
    }
}
