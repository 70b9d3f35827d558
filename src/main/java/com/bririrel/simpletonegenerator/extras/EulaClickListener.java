/*
 * Opens the address in the eula_url string resource with an ACTION_VIEW intent, handing it to
 * whatever app handles that link; no dismiss is called, so the consent dialog stays open
 * underneath.
 */
package com.bririrel.simpletonegenerator.extras;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bririrel.simpletonegenerator.R;

final class EulaClickListener implements View.OnClickListener {
                private ConsentDialog owner;

                EulaClickListener(ConsentDialog owner) {
                    this.owner = owner;
                }

                @Override
                public final void onClick(View v) {
                    owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(owner.activity.getString(R.string.eula_url))));
                }
            }
