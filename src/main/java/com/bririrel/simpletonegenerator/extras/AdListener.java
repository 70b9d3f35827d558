/*
 * Ad load callbacks holding MainActivity; closing an ad resets its stepO field to 0, while loading
 * and load failure do nothing.
 */
package com.bririrel.simpletonegenerator.extras;

import com.bririrel.simpletonegenerator.MainActivity;

final class AdListener {

    private MainActivity activity;

    AdListener(MainActivity activity){
        this.activity = activity;
    }


    public final void onAdLoaded() { }

    public final void onAdClosed() {
        activity.stepO = 0;
    }

    public final void onAdFailedToLoad(int error) { }
}
