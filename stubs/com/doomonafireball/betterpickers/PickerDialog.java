package com.doomonafireball.betterpickers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Stand-in for the picker library, which no registry serves: the dialog every picker here shows.
 * OK hands the entered value on, Cancel hands nothing.
 */
public abstract class PickerDialog extends DialogFragment {
    int style;

    protected abstract View makeView(Context context);

    protected abstract void deliver(Activity activity);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), style)
                .setView(makeView(getActivity()))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(getActivity());
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }
}
