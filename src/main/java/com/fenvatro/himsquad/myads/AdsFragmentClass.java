/*
 * Fragment-capable twin of AdsClass: onCreate starts AdverticementAPICallingService while the
 * stored ad ids are incomplete, then requests ads through ClsCommon.callAdsService. It shares the
 * static ClsCommon.adCount with AdsClass, so back presses in either kind of activity count toward
 * adShowlimit.
 */
package com.fenvatro.himsquad.myads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class AdsFragmentClass extends FragmentActivity {

    protected RelativeLayout rlAdContainer;
    protected SharePrefrClass sharePrefrClass;
    protected Activity context;
    /**
     * Must be false before super.onCreate runs to keep setupInterstialAd from sending the extra
     * request.
     */
    public boolean full_screen_ad_flag = true;
    protected int ACTIVITY_REQUEST_CODE = 1008;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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

        // Once adCount reaches the limit, for example 3 after three back presses, each new
        // activity sends two requests: one from bindAdvertisement and one from here.
        if (ClsCommon.adCount >= ClsCommon.adShowlimit && full_screen_ad_flag) {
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
        // The count is raised before the activity finishes, so the next activity created sees the
        // new value.
        ClsCommon.adCount++;
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
