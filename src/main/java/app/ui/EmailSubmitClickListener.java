package app.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

import com.velraRel.german.R;
import com.velraRel.german.SelectGameActivity;
import com.velraRel.german.SelectGameActivity$LoginCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import alerts.StyledToast;
import app.graphics.ColorResources;
import drawables.DrawableResources;
import fonts.FontResources;
import strings.StringUtils;
import strings.TextChecks;
import toast.MessageHelper;

/**
 * Checks the profile image and email before sending a login request.
 */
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
        String str;
        SelectGameActivity activity = this.activity;
        TextInputEditText email = this.email;
        TextInputLayout emailWrapper = this.emailWrapper;
        Button submitBtn = this.submitBtn;
        WordApi api = this.api;
        // The image is checked first. Without it, no email error is shown and nothing is sent.
        if (TextChecks.isBlank(activity.profileImage)) {
            StyledToast.create(activity, "Select your image profile", DrawableResources.getDrawable(activity, R.drawable.ic_error), ColorResources.getColor(activity, R.color.errorColor), ColorResources.getColor(activity, R.color.defaultTextColor), 0).show();
            return;
        }
        if (TextChecks.isBlank(String.valueOf(email.getText()))) {
            str = "Enter your email";
        } else if (!StringUtils.contains(String.valueOf(email.getText()), "@")) {
            str = "Enter your email correctly";
        } else {
            emailWrapper.setError(null);
            // Disabling the button keeps a second tap from sending another login while the first
            // is pending.
            submitBtn.setEnabled(false);
            Typeface typeface = FontResources.getFont(activity.getApplicationContext(), R.font.inter_medium);
            MessageHelper.AlertHelper.show(activity, "Wait...", "Please Wait", 1, typeface);
            // The callback gets the field and button so it can act on them when the reply arrives.
            api.login(String.valueOf(email.getText())).m(new SelectGameActivity$LoginCallback(activity, email, submitBtn));
            return;
        }
        // Only reached for the two email errors; the valid path returns before this.
        emailWrapper.setError(str);
    }
}
