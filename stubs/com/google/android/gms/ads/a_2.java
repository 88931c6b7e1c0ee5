package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's listener base. a() is called once an ad has loaded.
 */
public abstract class a_2 {
    public void a() {
    }
}
