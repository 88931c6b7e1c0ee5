/*
 * Its a() callback calls the static adView's a(), but only while CalMain.billingFailed or
 * CalMain.adsPurchased is true.
 */
package com.galdera.runner;

class AdListener extends com.google.android.gms.ads.a_2 {

    final CalMain.AdFragment fragment;

    AdListener(CalMain.AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        if (CalMain.billingFailed || CalMain.adsPurchased) {
            CalMain.AdFragment.adView.a();
        }
    }
}
