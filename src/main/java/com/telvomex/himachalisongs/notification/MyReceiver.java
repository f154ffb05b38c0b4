/*
 * Broadcast receiver that starts MyNewIntentService for every broadcast delivered to it, without
 * reading the intent's action or extras.
 */
package com.telvomex.himachalisongs.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // start your service here
        context.startService(new Intent(context, MyNewIntentService.class));
    }

}
