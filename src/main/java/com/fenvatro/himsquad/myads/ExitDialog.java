/*
 * Exit prompt dialog with three buttons. Share and rate pass the choice to the caller's Callback.
 * The third button finishes the activity along with those below it that share its affinity. The
 * views are found in onCreate, so setfontstyle must come before the dialog is created.
 * setDialog_msg forces creation itself, so its text overrides the default.
 */
package com.fenvatro.himsquad.myads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ExitDialog extends Dialog implements View.OnClickListener {

    private TextView mExtraTxt, mTitleTxt;
    private Button mShareRl, mRateusRl, mLaterRl;
    Activity activity;
    Callback callback;
    Typeface typeface;

    /**
     * The callback is used without a null check when share or rate is pressed.
     */
    public ExitDialog(@NonNull Activity activity, Callback callback) {
        super(activity, R.style.WideDialog);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.dialog_exit);
        initView();

        // Fills the app name into the template; setDialog_msg replaces it.
        mExtraTxt.setText(String.format(activity.getString(R.string.dialogexitlike), activity.getString(R.string.app_name)));
    }

    private void initView() {
        mExtraTxt = findViewById(R.id.txt_extra);
        mShareRl = findViewById(R.id.rl_share);
        mShareRl.setOnClickListener(this);
        mRateusRl = findViewById(R.id.rl_rateus);
        mRateusRl.setOnClickListener(this);
        mLaterRl = findViewById(R.id.rl_later);
        mLaterRl.setOnClickListener(this);
        mTitleTxt = findViewById(R.id.txt_title);
        // Applied only if setfontstyle ran before the dialog was first created; a later call does
        // not restyle the views.
        if (typeface != null) {
            mShareRl.setTypeface(typeface);
            mRateusRl.setTypeface(typeface);
            mLaterRl.setTypeface(typeface);
            mExtraTxt.setTypeface(typeface);
            mTitleTxt.setTypeface(typeface);
        }
    }

    public void setfontstyle(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * The views exist only after onCreate, so this creates the dialog first; it may come before show().
     */
    public void setDialog_msg(String msg) {
        create();
        mExtraTxt.setText(msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch runs its action before dismiss. The share and rate actions are left entirely
        // to the callback.
        if (id == R.id.rl_share) {
            callback.sharecall();
            dismiss();
        } else if (id == R.id.rl_rateus) {
            callback.rateuscall();
            dismiss();
        } else if (id == R.id.rl_later) {
            // Finishes this activity and those below it in the task with the same affinity,
            // closing the app's screens as the dialog goes away.
            activity.finishAffinity();
            dismiss();
        }
    }

    /**
     * Implemented by the caller to handle the share and rate buttons; the third button needs no
     * callback.
     */
    public interface Callback {
        void sharecall();

        void rateuscall();
    }
}
