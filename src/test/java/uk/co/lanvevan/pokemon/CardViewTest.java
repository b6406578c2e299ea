/*
 * Drives the card view screen under Robolectric. Each test starts the app afresh, writes the
 * imageBaseUrl setting for a local port and taps one card's image through open. It then checks the
 * card text, the large image, the image cache on disk and the toasts. Tests that download start an
 * HttpServer on port 0 and stop it in finally. The cache and no-network tests pass port 1 instead
 * of a running server. largeImage and cacheDir read actcardview's static state and the storage
 * directory, so they only mean something after open has made a card view current.
 */
package uk.co.lanvevan.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as a device does: an unreadable file fails
public class CardViewTest {
    /**
     * A relative path, so it resolves against the directory the tests run from. These images are
     * served over HTTP and also copied straight into the cache.
     */
    static final File IMAGES = new File("stubs/imageserver/images");

    @Test
    public void tappingACardImageShowsItsTextThenItsLargeImageFromTheServerAndCachesIt() throws Exception {
        // Port 0 lets the system pick a free port, and getAddress reads the real one back for the
        // settings URL.
        HttpServer server = imageserver.ImageServer.start(0, IMAGES);
        try {
            Ui ui = open(server.getAddress().getPort(), "Mossgrove");
            String text = ui.screen();
            for (String s : new String[] {"[actcardview] Mossgrove", "HGX 002", "Stage 1", "90HP", "Evolves from Mossling", "Prime",
                    "Poké-POWER", "Spore Burst", "Thicket Crush", "Flip a coin. If tails, this attack does nothing."})
                assertTrue(s + " in\n" + text, text.contains(s));
            // Before the tap the card text is shown, so no large image is drawn yet.
            assertNull(largeImage(ui));
            ui.click("Large Image");
            // The download runs off the main thread, so one settle is not enough. waitUntil polls
            // in real time for up to 10 seconds.
            assertTrue(ui.screen(), ui.waitUntil(() -> largeImage(ui) != null, 10));
            // Showing the large image replaces the card text, so an attack name is gone from the
            // dump.
            assertFalse(ui.screen().contains("Spore Burst"));
            // The cache file is named after the card number, with a dash and .png. For example HGX
            // 002 becomes HGX-002.png, the name the next test copies in by hand.
            assertTrue(new File(cacheDir(), "HGX-002.png").isFile());
        } finally { server.stop(0); }
    }

    @Test
    public void aTrainerLineAfterAnEmptyOneIsShown() throws Exception {
        // Starts the app once so the starter's database is open for the update. newProcess does
        // not reset starter, so the changed row is still there when open starts the app again.
        Ui.start();
        // ArrayToList supplies the values for the two placeholders in order: the empty text, then
        // the card number of Field Tutor.
        starter._cards_rules_sql.ExecNonQuery2("UPDATE cards SET trainertext1 = ? WHERE cardnumber = ?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {"", "SVA-080"}));
        Ui ui = open(1, "Field Tutor");
        TextView line = ui.find(ui.top().getWindow().getDecorView(), TextView.class, "You may play only 1 Supporter card during your turn.");
        // A height above zero means the second trainer line got room, rather than being collapsed
        // along with the empty line before it.
        assertTrue(ui.screen(), line.getLayoutParams().height > 0);
    }

    @Test
    public void theCacheShowsAStoredImageWithTheServerStoppedAndDropsAnUnreadableFile() throws Exception {
        Ui ui = open(1, "Mossgrove");
        // The image is in the cache before the tap and nothing serves on port 1, so the shown
        // image must come from disk.
        Files.copy(new File(IMAGES, "HGX-002.png").toPath(), new File(cacheDir(), "HGX-002.png").toPath());
        ui.click("Large Image");
        assertNotNull(ui.screen(), largeImage(ui));
        // No toast means no failed load was reported.
        assertNull(ShadowToast.getTextOfLatestToast());

        clsimagecache cache = actcardview.mostCurrent._cardimage._imagecache;
        CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
        // A name with no file in the cache gives false.
        assertFalse(cache._loadcached("HGX-001.png", bmp));
        // Three bytes cannot be decoded as an image in native graphics mode. loadcached returns
        // false, deletes the file and leaves the bitmap uninitialized, as the next three asserts
        // check.
        Files.write(new File(cacheDir(), "bad.png").toPath(), new byte[] {1, 2, 3});
        assertFalse(cache._loadcached("bad.png", bmp));
        assertFalse(new File(cacheDir(), "bad.png").exists());
        assertFalse(bmp.IsInitialized());
    }

    @Test
    public void anImageTheServerLacksGivesAToastAfterTwoTries() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        // A bare server on loopback that counts every request, so the number of tries can be
        // checked.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets 404; a length of -1 sends no body.
        server.createContext("/", x -> { tries.incrementAndGet(); x.sendResponseHeaders(404, -1); x.close(); });
        server.start();
        try {
            Ui ui = open(server.getAddress().getPort(), "Pebblit");
            ui.click("Large Image");
            assertTrue(ui.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10));
            assertEquals("Large card image is not currently available", ShadowToast.getTextOfLatestToast());
            // Two requests, one try and one retry, end in a single toast.
            assertEquals(2, tries.get());
            assertEquals(1, ShadowToast.shownToastCount());
            assertNull(largeImage(ui));
        } finally { server.stop(0); }
    }

    @Test
    public void withNoNetworkTheUserIsToldTheImageCannotBeLoaded() throws Exception {
        Ui ui = open(1, "Mossgrove");
        // The active network is cleared after the view has opened. The tap then fails before any
        // request, so the toast is checked at once with no waiting.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ui.click("Large Image");
        assertEquals("Unable to load card image from Internet", ShadowToast.getTextOfLatestToast());
        assertNull(largeImage(ui));
    }

    /** Starts the app with the image server at that port and taps the image of the card with that name. */
    static Ui open(int port, String name) throws Exception {
        Ui ui = Ui.start();
        // Written after Ui.start has reset the app, so the card view opened below reads this URL.
        statemanager._setsetting(null, "imageBaseUrl", "http://127.0.0.1:" + port + "/");
        ListView list = ui.all(ListView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built from the adapter rather than read off the screen, so rows scrolled
            // out of view are searched too.
            android.view.View row = list.getAdapter().getView(i, null, list);
            // the card image is covered by a button without text
            if (ui.find(row, TextView.class, name) != null) {
                // find with an empty text matches only a Button whose text is empty. In a card row
                // that is the one laid over the image.
                ui.find(row, Button.class, "").performClick();
                ui.settle();
                return ui;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The cache tests read and write files directly in this directory.
     */
    static File cacheDir() throws Exception { return new File(pkcommon._getstoragedirectory(null), "imagecache"); }

    /** The drawable of the large image when it is shown (the card text hides every other image). */
    static Object largeImage(Ui ui) {
        // Null while no card view exists, or while the card text is shown instead of the image.
        if (actcardview.mostCurrent == null || !actcardview.mostCurrent._imageshown) return null;
        return ((ImageView) actcardview.mostCurrent._cardimage._imageview.getObject()).getDrawable();
    }
}
