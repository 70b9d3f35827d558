/*
 * Base activity that, on creation, starts AdverticementAPICallingService while SharePrefrClass
 * lacks a full set of ad ids, then requests ads through ClsCommon.callAdsService. Back presses
 * raise the static ClsCommon.adCount, which it shares with AdsFragmentClass. Once that count
 * reaches adShowlimit, each later onCreate sends one more request through setupInterstialAd.
 */
package com.fenvatro.himsquad.myads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.start.live.logclass2.L;

public class AdsClass extends AppCompatActivity {

    protected RelativeLayout rlAdContainer;
    protected SharePrefrClass sharePrefrClass;
    protected Activity context;
    /**
     * Subclasses can clear this before super.onCreate runs, for example in a field initializer, to
     * skip the extra request.
     */
    public boolean full_screen_ad_flag = true;
    protected int ACTIVITY_REQUEST_CODE = 1008;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure here is only printed, so the count check below still runs.
        try {
            context = this;
            sharePrefrClass = new SharePrefrClass(this);
            // The ad ids are fetched once, while they are missing.
            if (!sharePrefrClass.isContains()) {
                startService(new Intent(this, AdverticementAPICallingService.class));
            }
            rlAdContainer = findViewById(R.id.adViewBanner);
            bindAdvertisement();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With adShowlimit 3, three back presses across any of these activities bring adCount to
        // 3. From then on each onCreate sends a second request.
        if (ClsCommon.adCount >= ClsCommon.adShowlimit && full_screen_ad_flag) {
            L.e("" + ClsCommon.adCount);
            setupInterstialAd();
        }
    }
    public void bindAdvertisement() {
        ClsCommon.callAdsService(context);
    }
    private void setupInterstialAd() {
        if (full_screen_ad_flag) {
            ClsCommon.callAdsService(context);
        }
    }

    @Override
    public void onBackPressed() {
        ClsCommon.adCount++;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
