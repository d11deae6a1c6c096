/*
 * Click handler for the OTP screen's verify button. It checks the code typed in the PinView and
 * shows an error alert and stops if the code is blank or shorter than five characters. Otherwise
 * it disables the button, shows a wait alert and sends the email and code to verifyOtp. The result
 * goes to OTPActivity.OtpVerifyCallback, along with the stored otp, api, button, preferences and
 * email.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import com.chaos.view.PinView;
import com.velraRel.german.OTPActivity;
import com.velraRel.german.R;
import androidx.core.content.res.ResourcesCompat;
import kotlin.text.StringsKt;
import toast.MessageHelper;

public final class OtpVerifyClickListener implements View.OnClickListener {
    public final OTPActivity activity;
    public final Button button;
    public final WordApi api;
    public final PinView pinView;
    public final String email;
    public final String otp;
    public final PreferencesHelper sharedPrefs;

    public OtpVerifyClickListener(PinView pinView, OTPActivity activity, Button button, WordApi api, String email, String otp, PreferencesHelper sharedPrefs) {
        this.pinView = pinView;
        this.activity = activity;
        this.button = button;
        this.api = api;
        this.email = email;
        this.otp = otp;
        this.sharedPrefs = sharedPrefs;
    }

    @Override
    public final void onClick(View view) {
        PinView pinView = this.pinView;
        OTPActivity activity = this.activity;
        Button button = this.button;
        WordApi api = this.api;
        String email = this.email;
        String otp = this.otp;
        PreferencesHelper sharedPrefs = this.sharedPrefs;
        // When StringsKt.isBlank accepts the text, an "Enter verification code" error is shown and nothing
        // is sent.
        if (StringsKt.isBlank(String.valueOf(pinView.getText()))) {
            Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
            MessageHelper.AlertHelper.show(activity, "Error", "Enter verification code", 2, typeface);
            return;
        }
        // Blank text is caught first, so three spaces give the first message, not this one. "1234"
        // lands here, while "12345" passes.
        if (String.valueOf(pinView.getText()).length() < 5) {
            Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
            MessageHelper.AlertHelper.show(activity, "Error", "Enter verification code correctly", 2, typeface);
            return;
        }
        // The button is disabled before the request so further taps cannot send a second one. The
        // button is also handed to the callback with the rest.
        button.setEnabled(false);
        Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
        MessageHelper.AlertHelper.show(activity, "Wait...", "Please Wait", 1, typeface);
        // A null email becomes the path segment "null" through String.valueOf.
        api.verifyOtp(String.valueOf(email), String.valueOf(pinView.getText())).enqueue(new OTPActivity.OtpVerifyCallback(otp, api, activity, button, sharedPrefs, email));
    }
}
