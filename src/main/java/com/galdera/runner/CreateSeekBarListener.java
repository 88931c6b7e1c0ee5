/*
 * Follows the effort seek bar in Create. Each progress change is stored in effortLevel, and values
 * 0 to 4 swap the bar's background for a matching coloured square.
 */
package com.galdera.runner;

import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

class CreateSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final Create activity;

    CreateSeekBarListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // effortLevel is stored for every progress value, even one outside 0 to 4, which leaves
        // the background as it was.
        activity.effortLevel = progress;
        // Colours run from blue at 4 down through green, yellow and orange to red at 0; progress
        // 2, for example, loads yellow_square.
        if (progress == 4) {
            @SuppressWarnings("deprecation") Drawable d = activity.getResources().getDrawable(R.drawable.blue_square);
            activity.effortSeekBar.setBackground(d);
        }
        if (progress == 3) {
            @SuppressWarnings("deprecation") Drawable d = activity.getResources().getDrawable(R.drawable.green_square);
            activity.effortSeekBar.setBackground(d);
        }
        if (progress == 2) {
            @SuppressWarnings("deprecation") Drawable d = activity.getResources().getDrawable(R.drawable.yellow_square);
            activity.effortSeekBar.setBackground(d);
        }
        if (progress == 1) {
            @SuppressWarnings("deprecation") Drawable d = activity.getResources().getDrawable(R.drawable.orange_square);
            activity.effortSeekBar.setBackground(d);
        }
        if (progress == 0) {
            @SuppressWarnings("deprecation") Drawable d = activity.getResources().getDrawable(R.drawable.red_square);
            activity.effortSeekBar.setBackground(d);
        }
    }

    /**
     * Touch start and stop need no handling here, since only value changes update state.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
