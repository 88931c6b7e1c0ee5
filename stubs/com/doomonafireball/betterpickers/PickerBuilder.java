package com.doomonafireball.betterpickers;

import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the picker library: what the three picker builders share, the fragment manager
 * and the dialog style.
 */
@SuppressWarnings("unchecked")
public abstract class PickerBuilder<T extends PickerBuilder<T>> {
    private FragmentManager manager;
    private int style;

    public T a(FragmentManager manager) {
        this.manager = manager;
        return (T) this;
    }

    public T a(int style) {
        this.style = style;
        return (T) this;
    }

    protected void show(PickerDialog dialog, String tag) {
        dialog.style = style;
        dialog.show(manager, tag);
    }
}
