// Replacement for the CFAlertDialog library (not served by any registry here), over android.app.AlertDialog:
// a titled message with one action button, shown as an alert or at the bottom of the screen.
package com.crowdfire.cfalertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This stub ignores addButton's text colour, background colour, action style and alignment, which
 * the real CFAlertDialog applies to its button, and BOTTOM_SHEET only moves the window down.
 */
public class CFAlertDialog {

    public enum CFAlertStyle {ALERT, BOTTOM_SHEET}

    public enum CFAlertActionStyle {POSITIVE}

    public enum CFAlertActionAlignment {CENTER, END}

    public static class Builder {
        private final AlertDialog.Builder builder;
        private CFAlertStyle style = CFAlertStyle.ALERT;
        private int textColor = Color.BLACK;
        private int textGravity = Gravity.START;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setDialogStyle(CFAlertStyle style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            textGravity = gravity;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        // -1 colours keep the theme's; the one action is the dialog's positive button.
        public Builder addButton(String text, int textColor, int backgroundColor, CFAlertActionStyle style,
                                 CFAlertActionAlignment alignment, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = builder.show();
            if (style == CFAlertStyle.BOTTOM_SHEET) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) {
                message.setTextColor(textColor);
                message.setGravity(textGravity);
            }
            return dialog;
        }
    }
}
