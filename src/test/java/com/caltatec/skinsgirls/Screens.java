/*
 * Shared helpers for the Robolectric tests. launch builds MainActivity, and openSkin and click
 * idle the main looper after acting, so committed fragment transactions and posted work have run
 * before a test reads the screen. The colour helpers compare a drawable resource's top-left pixel
 * with the centre pixel of what an ImageView draws.
 */
package com.caltatec.skinsgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ImageView;

import org.robolectric.Robolectric;

/** Runs the app from MainActivity and reads what its screens show. */
final class Screens {

    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task queued on the main looper, committed fragment transactions among them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity activity) {
        // Tests tell which screen is shown by the type of the fragment now in R.id.frame.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Taps cell index of the skins grid. */
    static void openSkin(MainActivity activity, int index) {
        ((GridView) activity.findViewById(R.id.gridview)).performItemClick(null, index, 0);
        idle();
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Glide may decode a picture as RGB_565, so each channel may be a little off. */
    static void assertSameColour(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Blue, green and red are compared in turn (shifts 0, 8, 16), and alpha is ignored;
            // 0xFF8040 against 0xFC8448 differs by 3, 4 and 8 and passes, and a difference of 9 in
            // any channel fails.
            assertTrue(Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 8);
        }
    }

    /** The colour in the middle of what the view draws, once Glide has handed it a picture. */
    static int pictureColour(ImageView view) throws InterruptedException {
        // Polls up to 100 times, 20 ms apart, about two seconds, idling each time so that a
        // picture posted to the main thread can reach the view; if none arrives, the drawable is
        // still null below.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        Drawable drawable = view.getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // The picture is drawn scaled into 16x16, and its centre pixel (8,8) is what gets
        // compared.
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }

    static int skinColour(MainActivity activity, int drawable) {
        return BitmapFactory.decodeResource(activity.getResources(), drawable).getPixel(0, 0);
    }

    static void assertSharesStoreLink(MainActivity activity, int shareButton) {
        click(activity, shareButton);
        // The share button starts a chooser that wraps the plain-text SEND intent carrying the
        // store link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }
}
