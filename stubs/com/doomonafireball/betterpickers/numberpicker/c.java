package com.doomonafireball.betterpickers.numberpicker;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.doomonafireball.betterpickers.PickerBuilder;
import com.doomonafireball.betterpickers.PickerDialog;

/**
 * Stand-in for the picker library's number picker builder: a() shows a field for a decimal
 * number and OK hands it to the activity's handler (g). b(visibility) shows or hides the sign:
 * View.VISIBLE lets a person enter a negative number.
 */
public class c extends PickerBuilder<c> {
    private int signVisibility = View.VISIBLE;

    public c b(int signVisibility) {
        this.signVisibility = signVisibility;
        return this;
    }

    public void a() {
        NumberDialog dialog = new NumberDialog();
        dialog.signed = signVisibility == View.VISIBLE;
        show(dialog, "number_picker");
    }

    public static class NumberDialog extends PickerDialog {
        boolean signed;
        private EditText field;

        @Override
        protected View makeView(Context context) {
            field = new EditText(context);
            field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | (signed ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
            return field;
        }

        @Override
        protected void deliver(Activity activity) {
            String text = field.getText().toString();
            if (text.length() == 0 || text.equals(".") || text.equals("-")) {
                return;
            }
            double full = Double.parseDouble(text);
            int number = (int) full;
            ((g) activity).a(0, number, Math.abs(full - number), full < 0, full);
        }
    }
}
