// Stand-in for the mobile ads SDK, which cannot be had here: no ad ever loads or shows.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
