/*
 * Cancel button handler with an empty body; the AlertDialog closes itself after the click, leaving
 * consentMode as it was.
 */
package com.bririrel.simpletonegenerator.extras;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
                CancelClickListener(ConsentDialog owner) {
                }

                @Override
                public final void onClick(DialogInterface dia, int which) {

                }
            }
