/*
 * Activity that reads the payload string extra both from the intent that starts it and from each
 * later intent delivered to the running instance.
 */
package com.caltatec.skinsgirls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TargetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePayload(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent covers intents that reach an instance already running, which onCreate would
        // not see.
        handlePayload(intent);
    }

    private void handlePayload(Intent intent) {
        intent.getStringExtra(".extra.payload");
    }
}
