/*
 * Robolectric tests of the favourites screens, driven through the Screens helpers. Skins are
 * marked from the skin screen, or rows are written straight into the Favourites table. The list
 * opened from the grid is then checked for its count, row text, picture colour and the skin each
 * row opens. The detail screen is checked for its name, picture, share and back.
 */
package com.caltatec.skinsgirls;

import static com.caltatec.skinsgirls.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouritesTest {

    /**
     * The closing back tap returns to the grid, which openSkin needs to find R.id.gridview on the
     * next call.
     */
    private static void addFavourite(MainActivity activity, int index) {
        openSkin(activity, index);
        click(activity, R.id.fav);
        click(activity, R.id.back);
    }

    @Test
    public void listShowsFavouritesInStoredOrderAndOpensTheStoredSkin() throws Exception {
        MainActivity activity = launch();
        // Index 4 goes in before index 0, and the first row reads Skin 5, so rows keep the order
        // they were stored in, not index order; cell n shows "Skin n+1".
        addFavourite(activity, 4);
        addFavourite(activity, 0);
        click(activity, R.id.favouriteskin);

        ListView list = (ListView) activity.findViewById(R.id.fav_list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Skin 5", ((TextView) row.findViewById(R.id.list_content)).getText().toString());
        assertSameColour(skinColour(activity, R.drawable.skin5),
                pictureColour((ImageView) list.getChildAt(0).findViewById(R.id.listimage)));

        // Position 1 is the second stored favourite, index 0, so the skin screen it opens must
        // name Skin 1.
        list.performItemClick(null, 1, 0);
        idle();
        assertTrue(shown(activity) instanceof vi_skin_fragment);
        assertEquals("Skin 1", ((TextView) activity.findViewById(R.id.skinname)).getText().toString());
    }

    @Test
    public void moreThanSixtyFavouritesAreAllListed() {
        MainActivity activity = launch();
        SQLiteDatabase db = new MySQLiOpenHelper(activity).getWritableDatabase();
        // 61 rows are inserted directly, with no taps, so the check covers a list longer than
        // sixty.
        for (int i = 0; i < 61; i++) {
            db.execSQL("INSERT INTO Favourites (imageindex) VALUES (?)", new Object[]{i});
        }
        db.close();
        click(activity, R.id.favouriteskin);
        assertEquals(61, ((ListView) activity.findViewById(R.id.fav_list)).getAdapter().getCount());
    }

    @Test
    public void emptyListSaysNothingAddedThenShareAndBack() {
        MainActivity activity = launch();
        click(activity, R.id.favouriteskin);
        // With no rows the screen still gets an adapter, of count zero, and toasts "Nothing
        // Added".
        assertEquals("Nothing Added", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.fav_list)).getAdapter().getCount());

        assertSharesStoreLink(activity, R.id.share_vf);
        click(activity, R.id.vf_back);
        assertTrue(shown(activity) instanceof gr_layout);
    }

    @Test
    public void favouriteDetailShowsItsSkinThenShareAndBack() throws Exception {
        MainActivity activity = launch();
        Bundle arguments = new Bundle();
        // The detail fragment reads the skin index from the "imageIndex" argument; index 7 must
        // show Skin 8 and skin8's colour.
        arguments.putInt("imageIndex", 7);
        fvaouri_onclick detail = new fvaouri_onclick();
        detail.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, detail).commit();
        idle();

        assertEquals("Skin 8", ((TextView) activity.findViewById(R.id.skinname_fav)).getText().toString());
        ImageView picture = (ImageView) activity.findViewById(R.id.imageView_fav);
        assertSameColour(skinColour(activity, R.drawable.skin8), pictureColour(picture));

        assertSharesStoreLink(activity, R.id.share_fav_on_click);
        // Back from the detail returns to the favourites list, not to the grid.
        click(activity, R.id.fav_onclick_back);
        assertTrue(shown(activity) instanceof vi_favourite);
    }
}
