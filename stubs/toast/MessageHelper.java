// Stand-in for a MotionToast-like alert library (not served by the registry):
// a short Toast with a title and a message on a coloured, rounded background.
package toast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class MessageHelper {
    private MessageHelper() {
    }

    public static final class AlertHelper {
        private AlertHelper() {
        }

        /** style 2 = error (red background); any other value, e.g. 1, = information (blue background). */
        public static void show(Activity activity, String title, String message, int style, Typeface font) {
            float dp = activity.getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(style == 2 ? Color.rgb(0xC6, 0x28, 0x28) : Color.rgb(0x15, 0x65, 0xC0));
            background.setCornerRadius(12 * dp);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackground(background);
            layout.setPadding(Math.round(16 * dp), Math.round(10 * dp), Math.round(16 * dp), Math.round(10 * dp));
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(16);
            titleView.setTypeface(font, Typeface.BOLD);
            TextView messageView = new TextView(activity);
            messageView.setText(message);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(14);
            messageView.setTypeface(font);
            layout.addView(titleView);
            layout.addView(messageView);
            Toast toast = new Toast(activity);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
    }
}
