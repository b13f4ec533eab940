/*
 * Broadcast receiver that reads the payload string extra from each received intent; getStringExtra
 * gives null when the extra is absent.
 */
package com.caltatec.skinsgirls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SilentPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra(".extra.payload");
    }
}
