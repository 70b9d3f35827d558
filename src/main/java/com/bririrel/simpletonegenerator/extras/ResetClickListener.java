package com.bririrel.simpletonegenerator.extras;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
               final ConsentWithdrawDialog holder;

               ResetClickListener(ConsentWithdrawDialog holder) {
                       this.holder = holder;
                   }

               @Override
               public final void onClick(View v) {
                       // holder.dialog is the one that ConsentWithdrawDialog.show() assigned. The
                       // new consent dialog is built on the UI thread.
                       holder.dialog.dismiss();

                       new ResetThread(this).start();
                   }
           }
