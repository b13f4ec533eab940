/*
 * Robolectric tests of the skin screen. They cover the download into the external "Minecraft PE"
 * folder with and without storage permission, the favourite button's row in the Favourites table,
 * share and back, and the handling of the permission request made when the screen opens.
 */
package com.caltatec.skinsgirls;

import static com.caltatec.skinsgirls.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinScreenTest {

    @Test
    public void downloadSavesTheSkinFileInTheMinecraftFolder() {
        MainActivity activity = launch();
        // The grant comes before the skin screen opens, so the download tap can write.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openSkin(activity, 2);
        click(activity, R.id.download);

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Minecraft PE").listFiles();
        assertEquals(1, saved.length);
        // Cell 2 is Skin 3, and the file name adds one to four digits before ".png", such as "Skin
        // 3123.png".
        assertTrue(saved[0].getName(), saved[0].getName().matches("Skin 3\\d{1,4}\\.png"));
        Bitmap skin = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(64, skin.getWidth());
        // The saved file is 64 pixels wide and matches the skin3b drawable, not skin3, which the
        // screen shows.
        assertEquals(skinColour(activity, R.drawable.skin3b), skin.getPixel(10, 10));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertEquals(activity.getString(R.string.info_downlod_skin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadWithoutPermissionOrFolderSavesNothingAndSaysNoSuccess() throws Exception {
        MainActivity activity = launch();
        openSkin(activity, 2);
        // Opening the screen already asks for storage permission; the download tap must ask again,
        // so the last request is a new object.
        ShadowActivity.PermissionsRequest atOpen = shadowOf(activity).getLastRequestedPermission();
        String saved = activity.getString(R.string.info_downlod_skin);
        click(activity, R.id.download);
        assertNotSame(atOpen, shadowOf(activity).getLastRequestedPermission());
        File folder = new File(Environment.getExternalStorageDirectory(), "Minecraft PE");
        // Without the grant nothing is written and the folder is not even created.
        assertFalse(folder.exists());
        assertNotEquals(saved, ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain file takes the folder's name, so even with the grant the download saves nothing,
        // nothing is scanned and the success toast is not shown.
        assertTrue(folder.createNewFile());
        click(activity, R.id.download);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertNotEquals(saved, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteStoresTheSkinIndexAndBackOpensTheGrid() {
        MainActivity activity = launch();
        openSkin(activity, 4);
        click(activity, R.id.fav);
        assertEquals(activity.getString(R.string.item_added), ShadowToast.getTextOfLatestToast());
        Cursor rows = new MySQLiOpenHelper(activity).getReadableDatabase()
                .rawQuery("SELECT imageindex FROM Favourites", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        // The row stores the grid position, 4, as imageindex.
        assertEquals(4, rows.getInt(0));
        rows.close();

        assertSharesStoreLink(activity, R.id.share_vs);
        click(activity, R.id.back);
        assertTrue(shown(activity) instanceof gr_layout);
    }

    @Test
    public void refusedStoragePermissionIsExplainedAndAGrantIsNot() {
        MainActivity activity = launch();
        openSkin(activity, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request made on opening the skin screen asks for write access to external storage
        // first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant shows no toast, and opening the screen showed none either.
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal toasts an explanation of why storage is needed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to write to your storage"));
    }
}
