/*
 * Validates the profile-image choice and the email field, then starts the login request. A missing
 * image shows a styled error toast and stops. A blank email, or one without "@", puts a message on
 * the TextInputLayout. Otherwise the error is cleared, the button disabled and a wait dialog
 * shown, and WordApi.login is enqueued with a LoginCallback that receives the activity, the field
 * and the button.
 */
package app.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.velraRel.german.R;
import com.velraRel.german.SelectGameActivity;
import com.velraRel.german.SelectGameActivity.LoginCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import alerts.StyledToast;
import toast.MessageHelper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import kotlin.text.StringsKt;

public final class EmailSubmitClickListener implements View.OnClickListener {
    public final SelectGameActivity activity;
    public final TextInputEditText email;
    public final TextInputLayout emailWrapper;
    public final Button submitBtn;
    public final WordApi api;

    public EmailSubmitClickListener(SelectGameActivity selectGameActivity, TextInputEditText textInputEditText, TextInputLayout textInputLayout, Button button, WordApi wordApi) {
        this.activity = selectGameActivity;
        this.email = textInputEditText;
        this.emailWrapper = textInputLayout;
        this.submitBtn = button;
        this.api = wordApi;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String error;
        SelectGameActivity activity = this.activity;
        TextInputEditText email = this.email;
        TextInputLayout emailWrapper = this.emailWrapper;
        Button submitBtn = this.submitBtn;
        WordApi api = this.api;
        if (StringsKt.isBlank(activity.profileImage)) {
            StyledToast.create(activity, "Select your image profile", ContextCompat.getDrawable(activity, R.drawable.ic_error), ContextCompat.getColor(activity, R.color.errorColor), ContextCompat.getColor(activity, R.color.defaultTextColor), Toast.LENGTH_SHORT).show();
            return;
        }
        // String.valueOf turns a null Editable into "null", which is not blank and has no "@", so
        // it gets the second message.
        if (StringsKt.isBlank(String.valueOf(email.getText()))) {
            error = "Enter your email";
        } else if (!StringsKt.contains(String.valueOf(email.getText()), "@", false)) {
            error = "Enter your email correctly";
        } else {
            emailWrapper.setError(null);
            // Disabling the button blocks a second request while this one is pending; the callback
            // is handed the button.
            submitBtn.setEnabled(false);
            Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
            MessageHelper.AlertHelper.show(activity, "Wait...", "Please Wait", 1, typeface);
            api.login(String.valueOf(email.getText())).enqueue(new SelectGameActivity.LoginCallback(activity, email, submitBtn));
            return;
        }
        // Reached only by the two email failures, since the image check returned earlier with a
        // toast instead.
        emailWrapper.setError(error);
    }
}
