/*
 * Applies the same mapping to EditRun as CreateSeekBarListener does to Create. Progress is stored
 * in effortLevel, and values 0 to 4 give effortSeekBar a red, orange, yellow, green or blue
 * background.
 */
package com.galdera.runner;

import android.annotation.TargetApi;
import android.widget.SeekBar;

class EditSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final EditRun activity;

    EditSeekBarListener(EditRun activity) {
        this.activity = activity;
    }

    /**
     * setBackground needs API 16; this annotation only quiets the lint check and adds no runtime
     * version guard.
     */
    @TargetApi(16)
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress value outside 0 to 4 still updates effortLevel but leaves the background
        // unchanged.
        activity.effortLevel = progress;
        if (progress == 4) {
            activity.effortSeekBar.setBackground(activity.getResources().getDrawable(R.drawable.blue_square));
        }
        if (progress == 3) {
            activity.effortSeekBar.setBackground(activity.getResources().getDrawable(R.drawable.green_square));
        }
        if (progress == 2) {
            activity.effortSeekBar.setBackground(activity.getResources().getDrawable(R.drawable.yellow_square));
        }
        if (progress == 1) {
            activity.effortSeekBar.setBackground(activity.getResources().getDrawable(R.drawable.orange_square));
        }
        if (progress == 0) {
            activity.effortSeekBar.setBackground(activity.getResources().getDrawable(R.drawable.red_square));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
