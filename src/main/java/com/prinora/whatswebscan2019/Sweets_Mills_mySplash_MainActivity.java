package com.prinora.whatswebscan2019;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prinora.status_saver.user_info.Sweets_Mills_UserInfoActivity;

/**
 * Launcher: opens the WhatsWeb scan and the open-WhatsApp screens and holds the statuses list;
 * back opens the exit prompt.
 */
public class Sweets_Mills_mySplash_MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.sweets_mills_splash);

        // The statuses list reads external storage and saving writes it.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        findViewById(R.id.whatsScan).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Sweets_Mills_mySplash_MainActivity.this, Sweets_Mills_WhatsScanActivity.class));
            }
        });
        findViewById(R.id.userInfo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Sweets_Mills_mySplash_MainActivity.this, Sweets_Mills_UserInfoActivity.class));
            }
        });
    }

    /**
     * The exit prompt opens and this screen closes; its no opens a fresh launcher.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, Sweets_Mills_ExitActivity.class));
        finish();
    }
}
