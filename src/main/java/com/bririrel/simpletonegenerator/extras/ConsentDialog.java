package com.bririrel.simpletonegenerator.extras;

import android.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bririrel.simpletonegenerator.MainActivity;
import com.bririrel.simpletonegenerator.R;

public final class ConsentDialog {
    /**
     * Shared with every listener; its consentMode decides whether the dialog can be cancelled, and
     * the listeners update it.
     */
    final MainActivity activity;
    /**
     * Null until show() creates the dialog; the decline and under-age listeners call dismiss on
     * it.
     */
    AlertDialog dialog = null;

    public ConsentDialog(final MainActivity activity) {
        this.activity = activity;

    }

    public final void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);

        builder.setTitle(R.string.consent);

        // Mode 0 means no choice has been made yet: back presses and outside taps cannot close the
        // dialog, and no Cancel button is added further down, so the user must pick an option.
        if (activity.consentMode == 0) // Can't cancel a unknown dialog.
            builder.setCancelable(false);

        // The ScrollView lets long consent text scroll within the dialog's limited height.
        final ScrollView scrollView = new ScrollView(activity.getApplicationContext());
        final LinearLayout linearLayout = new LinearLayout(activity.getApplicationContext());

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout);

        // Add information text.
        final TextView textView = new TextView(activity.activity);
        textView.setText(R.string.consent_text);
        linearLayout.addView(textView);

        // Add under age text.
        final TextView textViewUnderAge = new TextView(activity.activity);
        textViewUnderAge.setText(R.string.if_you_are_under);
        textViewUnderAge.setOnClickListener(new UnderAgeClickListener(this));
        linearLayout.addView(textViewUnderAge);

        // Add no consent text.
        final TextView textViewNoConsent = new TextView(activity.activity);
        textViewNoConsent.setText(R.string.if_you_dont_want);
        textViewNoConsent.setOnClickListener(new DeclineClickListener(this));
        linearLayout.addView(textViewNoConsent);

        // Add still-use text.
        final TextView textViewStillUse = new TextView(activity.activity);
        textViewStillUse.setText(R.string.you_will_still);
        linearLayout.addView(textViewStillUse);

        // Add Privacy Policy.
        final TextView textViewPrivacyPolicy = new TextView(activity.activity);
        // The leading newline puts a blank line above the link, and the span underlines the whole
        // text from 0 to its length.
        Spannable spannablePrivacyPolicy = new SpannableString("\nPrivacy Policy");
        spannablePrivacyPolicy.setSpan(new UnderlineSpan(), 0, spannablePrivacyPolicy.length(), 0);
        textViewPrivacyPolicy.setText(spannablePrivacyPolicy);
        textViewPrivacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(this));
        linearLayout.addView(textViewPrivacyPolicy);

        // Add EULA.
        final TextView textViewEULA = new TextView(activity.activity);
        Spannable spannableEULA = new SpannableString("EULA");
        spannableEULA.setSpan(new UnderlineSpan(), 0, spannableEULA.length(), 0);
        textViewEULA.setText(spannableEULA);
        textViewEULA.setOnClickListener(new EulaClickListener(this));
        linearLayout.addView(textViewEULA);

        builder.setView(scrollView);

        // Accept button.
        builder.setPositiveButton("I accept", new AcceptClickListener(this));

        // Cancel button.
        if (activity.consentMode != 0)
            builder.setNegativeButton("Cancel", new CancelClickListener(this));

        // The dialog is created and stored before it is shown, so the field is set before any
        // click can reach the listeners that dismiss it.
        dialog = builder.create();
        dialog.show();
    }
}
