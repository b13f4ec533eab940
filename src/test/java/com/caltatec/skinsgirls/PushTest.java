/*
 * Checks that the push payload extra is read from each intent that reaches the app: the one that
 * creates TargetActivity, a later one given to the running activity, and a silent-push broadcast.
 * PushIntent records each name passed to getStringExtra, so a test can assert that the payload key
 * was read exactly once.
 */
package com.caltatec.skinsgirls;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A push intent that notes which extras are read from it. */
    static class PushIntent extends Intent {
        final List<String> read = new ArrayList<>();

        PushIntent(Intent base) {
            super(base);
            // The payload's content is never checked; only whether, and how often, its key is
            // read.
            putExtra(".extra.payload", "{\"skin\":3}");
        }

        @Override
        public String getStringExtra(String name) {
            read.add(name);
            return super.getStringExtra(name);
        }
    }

    @Test
    public void targetActivityReadsThePayloadOfEachIntent() {
        Context app = RuntimeEnvironment.getApplication();
        PushIntent first = new PushIntent(new Intent(app, TargetActivity.class));
        PushIntent later = new PushIntent(new Intent(app, TargetActivity.class));

        ActivityController<TargetActivity> controller = Robolectric.buildActivity(TargetActivity.class, first).setup();
        // newIntent hands the second intent to the activity already running, so each list must
        // hold exactly one read.
        controller.newIntent(later);

        assertEquals(List.of(".extra.payload"), first.read);
        assertEquals(List.of(".extra.payload"), later.read);
    }

    @Test
    public void silentPushReachesTheReceiver() {
        Context app = RuntimeEnvironment.getApplication();
        PushIntent push = new PushIntent(new Intent("com.caltatec.skinsgirls.action.ymp.SILENT_PUSH_RECEIVE"));
        app.sendBroadcast(push);
        // The broadcast is delivered through the main looper, so it has to be idled before the
        // receiver has read anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(".extra.payload"), push.read);
    }
}
