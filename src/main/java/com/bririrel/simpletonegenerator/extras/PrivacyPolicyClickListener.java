package com.bririrel.simpletonegenerator.extras;

import android.view.View;

final class PrivacyPolicyClickListener implements View.OnClickListener {
            private ConsentDialog owner;

            PrivacyPolicyClickListener(ConsentDialog owner) {
                this.owner = owner;
            }

            @Override
            public final void onClick(View v) {
            }
        }
