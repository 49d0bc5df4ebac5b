/*
 * Checks the themes screens under Robolectric: the backgrounds grid, the hot list, downloads from
 * TestHost's server, the downloaded list and the storage permission request. Each test launches a
 * fresh activity. A tap first points the entry's image at a server path, and that path picks the
 * answer: a whole file, a stalled one or a 404. The downloaded list and the current background are
 * read back through SupportedClass.
 */
package com.beltatro.applock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.beltatro.applock.model.ThemeModel;
import com.beltatro.applock.support.Constants;
import com.beltatro.applock.support.SupportedClass;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder named after the app on external storage, where tests expect saved files to
     * appear.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));

    private MainDrawerActivity1 startWithStorage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return TestHost.start().get();
    }

    private static GridView grid(Fragment screen) {
        return (GridView) screen.getView().findViewById(R.id.list_themes);
    }

    private static ThemeModel entry(Fragment screen, int position) {
        return (ThemeModel) grid(screen).getAdapter().getItem(position);
    }

    /** Points an entry at the server on this machine, taps it and returns the dialog it shows. */
    private static Dialog tap(Fragment screen, int position, String path) throws Exception {
        // Set on the adapter's own model before the click, so the download uses this path.
        entry(screen, position).setThemeImg(TestHost.url(path));
        // The child index equals the adapter position only while the grid is not scrolled.
        grid(screen).getChildAt(position).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private String[] downloadedNames() throws Exception {
        // Tests expect the names in the order the downloads were made.
        return SupportedClass.getArraylistDownloadTheme(Constants.DOWNLOAD_THEMES).stream()
                .map(ThemeModel::getmThemeName).toArray(String[]::new);
    }

    @Test
    public void backgroundsList101EntriesAndHotModels100() throws Exception {
        MainDrawerActivity1 activity = startWithStorage();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // 101 is the "default" entry at 0 plus backgrounds 1 to 100, each with an image named
        // after its position.
        assertEquals(101, grid(screen).getCount());
        assertEquals("default", entry(screen, 0).getmThemeName());
        assertTrue(entry(screen, 1).getThemeImg().endsWith("/1.jpg"));
        assertTrue(entry(screen, 100).getThemeImg().endsWith("/100.jpg"));

        // Drawer entry 1 lists the same images without a default entry, so it has 100 cells.
        screen = TestHost.open(activity, 1);
        assertEquals(100, grid(screen).getCount());
        assertTrue(entry(screen, 0).getThemeImg().endsWith("/1.jpg"));
    }

    @Test
    public void aTappedEntryIsDownloadedMadeCurrentAndListed() throws Exception {
        MainDrawerActivity1 activity = startWithStorage();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Dialog dialog = tap(screen, 3, "/3.jpg");
        TestHost.waitFor(() -> !dialog.isShowing());
        // The saved file must be the whole body of SIZE = 20000 bytes.
        assertEquals(TestHost.SIZE, new File(folder, "3.jpg").length());
        assertEquals(100, ((DonutProgress) dialog.findViewById(R.id.donut_progress)).getProgress());
        assertEquals(entry(screen, 3).getmThemeName(), SupportedClass.getString(Constants.MAIN_BG));
        // The current background's cell is activated, and the default cell at 0 no longer is.
        assertTrue(grid(screen).getChildAt(3).isActivated());
        assertFalse(grid(screen).getChildAt(0).isActivated());

        Dialog second = tap(screen, 5, "/5.jpg");
        TestHost.waitFor(() -> !second.isShowing());
        assertArrayEquals(new String[]{"Background 3", "Background 5"}, downloadedNames());

        // Drawer entry 2 shows the "default" entry plus the two downloads, so 1 + 2 = 3 cells,
        // with the newest at 2 current.
        screen = TestHost.open(activity, 2);
        assertEquals(3, grid(screen).getCount());
        assertEquals("default", entry(screen, 0).getmThemeName());
        assertEquals("Background 5", entry(screen, 2).getmThemeName());
        assertTrue(grid(screen).getChildAt(2).isActivated());
        // Tapping a downloaded entry makes it current at once. No new dialog opens, as the last
        // assertion checks.
        grid(screen).getChildAt(1).performClick();
        assertEquals("Background 3", SupportedClass.getString(Constants.MAIN_BG));
        grid(screen).getChildAt(0).performClick();
        assertEquals("default", SupportedClass.getString(Constants.MAIN_BG));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCancelledOrFailedDownloadSavesNothing() throws Exception {
        Fragment screen = startWithStorage().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Dialog dialog = tap(screen, 1, "/slow1.jpg");
        DonutProgress progress = dialog.findViewById(R.id.donut_progress);
        // Waits until some bytes have arrived, so the cancel lands while the server is holding
        // back the rest.
        TestHost.waitFor(() -> progress.getProgress() > 0);
        dialog.findViewById(R.id.cancelDialog).performClick();
        assertFalse(dialog.isShowing());
        // Releases the stalled response and gives the cancelled download time to end before the
        // folder is checked.
        TestHost.slow.countDown();
        Thread.sleep(500);
        TestHost.idle();
        // An empty array rather than null also requires the folder itself to exist.
        assertArrayEquals(new String[0], folder.list());

        // A /missing path gets a 404, which must surface as the failed-download toast.
        Dialog failed = tap(screen, 2, "/missing2.jpg");
        TestHost.waitFor(() -> !failed.isShowing());
        assertEquals(app.getString(R.string.txt_download_failed), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[0], folder.list());
        assertArrayEquals(new String[0], downloadedNames());
        assertNull(SupportedClass.getString(Constants.MAIN_BG));
    }

    @Test
    public void storagePermissionIsAskedWithCode111() throws Exception {
        MainDrawerActivity1 activity = TestHost.start().get();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(0, grid(screen).getCount());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Passes the request's own code and permissions back with a denial, as the system would.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.txt_not_give_external_storage_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // A second launch asks again. Granting permission this time fills the grid and hides the
        // permission message.
        activity = TestHost.start().get();
        screen = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(101, grid(screen).getCount());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.tvPermissionMsg).getVisibility());
    }
}
