package com.bririrel.simpletonegenerator.extras;

import android.view.View;

final class EulaClickListener implements View.OnClickListener {
                private ConsentDialog owner;

                EulaClickListener(ConsentDialog owner) {
                    this.owner = owner;
                }

                @Override
                public final void onClick(View v) {
                }
            }
