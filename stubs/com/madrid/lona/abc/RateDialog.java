// Stands in for com.madrid.lona.abc.RateDialog, the rating prompt: a plain AlertDialog shown on the n-th call of showRate.
package com.madrid.lona.abc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateDialog {
    private final Activity activity;
    private int numberShow = 1;

    private RateDialog(Activity activity) {
        this.activity = activity;
    }

    public static RateDialog build(Activity activity) {
        return new RateDialog(activity);
    }

    public RateDialog setNumberShow(int numberShow) {
        this.numberShow = numberShow;
        return this;
    }

    /** Counts this call; on the n-th call asks for a rating and returns true, otherwise false. */
    public boolean showRate() {
        SharedPreferences prefs = activity.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
        int count = prefs.getInt("count", 0) + 1;
        prefs.edit().putInt("count", count).apply();
        if (count != numberShow) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Do you enjoy this app? Please rate it.")
                .setPositiveButton("Rate", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))))
                .setNegativeButton("Later", null)
                .show();
        return true;
    }
}
