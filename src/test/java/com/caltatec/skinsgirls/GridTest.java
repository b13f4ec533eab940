/*
 * Robolectric tests of the start screen: the grid's size, what its first cell draws and what a
 * tapped cell opens, the share chooser, the developer-page link with its fallback, and the buttons
 * that open the favourites and how-to screens.
 */
package com.caltatec.skinsgirls;

import static com.caltatec.skinsgirls.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridTest {

    @Test
    public void gridShowsAllSkinsAndOpensTheTappedOne() throws Exception {
        MainActivity activity = launch();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // The grid holds 150 cells.
        assertEquals(150, grid.getAdapter().getCount());
        ImageView firstCell = (ImageView) grid.getChildAt(0).findViewById(R.id.grid_image);
        assertSameColour(skinColour(activity, R.drawable.skin1), pictureColour(firstCell));

        // Index 11 is the twelfth cell, so the skin screen must name Skin 12 and draw skin12's
        // colour.
        openSkin(activity, 11);

        assertTrue(shown(activity) instanceof vi_skin_fragment);
        assertEquals("Skin 12", ((TextView) activity.findViewById(R.id.skinname)).getText().toString());
        assertSameColour(skinColour(activity, R.drawable.skin12),
                pictureColour((ImageView) activity.findViewById(R.id.imageView)));
    }

    @Test
    public void shareOffersTheStoreLink() {
        assertSharesStoreLink(launch(), R.id.share_gl);
    }

    @Test
    public void otherAppsOpensTheMarketElseTheWebPage() {
        MainActivity activity = launch();
        click(activity, R.id.share_gl2);
        // Robolectric records a started intent even when no activity resolves it, so this first
        // tap shows the market link is tried first.
        assertEquals("market://developer?id=ExampleGames", shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/developer?id=ExampleGames";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The fake browser resolves only the web URL's VIEW intent, and nothing resolves the
        // market link.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // From here, starting an intent that nothing resolves throws ActivityNotFoundException, so
        // the second tap passes only if the market start fails and the web page is started next.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(activity, R.id.share_gl2);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void favouritesAndHowToUseOpenTheirScreens() {
        MainActivity activity = launch();
        click(activity, R.id.favouriteskin);
        assertTrue(shown(activity) instanceof vi_favourite);
        // vf_back brings the grid back, so howtouse2 can be found and tapped on it.
        click(activity, R.id.vf_back);

        click(activity, R.id.howtouse2);
        assertTrue(shown(activity) instanceof howtou_frag);
        click(activity, R.id.howto_back);
        assertTrue(shown(activity) instanceof gr_layout);
    }
}
