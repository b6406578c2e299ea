// Stand-in for the outside B4A library (agraham's Dialogs): text and number input on an AlertDialog, raising dialog_result.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.InputType;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class InputDialog {
    private String input = "", hint = "";
    private Integer hintColor;

    public String getInput() { return input; }
    public void setInput(String value) { input = value; }
    public void setHint(String value) { hint = value; }
    public void setHintColor(int color) { hintColor = color; }

    // Buttons with empty text are left out; the result is the DialogResponse of the button.
    static Object show(BA ba, String message, String title, String positive, String cancel, String negative,
                       Bitmap icon, boolean cancelable, EditText edit, final Runnable onResult) {
        final Common.DialogResult r = new Common.DialogResult(ba, "dialog_result") {
            public void raise(Object... params) {
                onResult.run();
                super.raise(params);
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(edit.getContext()).setView(edit);
        if (title.length() > 0) b.setTitle(title);
        if (message.length() > 0) b.setMessage(message);
        if (positive.length() > 0) b.setPositiveButton(positive, r);
        if (cancel.length() > 0) b.setNeutralButton(cancel, r);
        if (negative.length() > 0) b.setNegativeButton(negative, r);
        if (icon != null) b.setIcon(new android.graphics.drawable.BitmapDrawable(edit.getResources(), icon));
        r.show(b, cancelable);
        return r.sender;
    }

    public Object ShowAsync(String message, String title, String positive, String cancel, String negative,
                            BA ba, Bitmap icon, boolean cancelable) {
        final EditText edit = new EditText(Common.activityOf(ba));
        edit.setSingleLine();
        edit.setText(input);
        edit.setHint(hint);
        if (hintColor != null) edit.setHintTextColor(hintColor);
        return show(ba, message, title, positive, cancel, negative, icon, cancelable, edit, new Runnable() {
            public void run() { input = edit.getText().toString(); }
        });
    }

    public static class NumberDialog {
        private int digits = 1, number;
        private boolean showSign;

        public void setDigits(int value) { digits = value; }
        public void setShowSign(boolean value) { showSign = value; }
        public void setNumber(int value) { number = value; }
        public int getNumber() { return number; }

        public Object ShowAsync(String title, String positive, String cancel, String negative,
                                BA ba, Bitmap icon, boolean cancelable) {
            // An EditText takes the place of agraham's digit wheels, so text that does not parse,
            // such as a lone minus sign, becomes 0 when the dialog closes.
            final EditText edit = new EditText(Common.activityOf(ba));
            edit.setSingleLine();
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | (showSign ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
            // only digits (and a sign when shown) get in, as on the dialog's digit wheels
            edit.setFilters(new InputFilter[] {DigitsKeyListener.getInstance(showSign, false), new InputFilter.LengthFilter(digits + (showSign ? 1 : 0))});
            edit.setText(String.valueOf(number));
            return show(ba, "", title, positive, cancel, negative, icon, cancelable, edit, new Runnable() {
                public void run() {
                    try { number = Integer.parseInt(edit.getText().toString().trim()); } catch (NumberFormatException e) { number = 0; }
                }
            });
        }
    }
}
