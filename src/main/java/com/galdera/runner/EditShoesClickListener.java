/*
 * Despite its name, it routes each click to the Create activity's editShoes method with the
 * clicked view.
 */
package com.galdera.runner;

import android.view.View;

class EditShoesClickListener implements View.OnClickListener {

    final Create activity;

    EditShoesClickListener(Create activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editShoes(v);
    }
}
