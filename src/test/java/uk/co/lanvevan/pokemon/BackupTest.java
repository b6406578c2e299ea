/*
 * Robolectric tests that drive the Backup screen through Ui: new-version backup and restore
 * through document requests, old-version backup and restore through the backups folder, and bulk
 * image download and cache clearing. startWithListAndDeck sets up data, removeCardFromList changes
 * it, and assertCardInList checks that it came back. ui.external holds the intent the app sent
 * out, and ui.answer returns a result for it.
 */
package uk.co.lanvevan.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Each button is found by its full text, both lines included, so a change to its caption
     * breaks these tests.
     */
    static final String NEW_BACKUP = "BACKUP (New Version)\nBack up your Decks & Lists", NEW_RESTORE = "RESTORE (New Version)\nRestore your Decks & Lists from a Backup",
            OLD_BACKUP = "BACKUP (Old Version)\nBack up your Decks & Lists", OLD_RESTORE = "RESTORE (Old Version)\nRestore your Decks & Lists from a Backup",
            DOWNLOAD = "DOWNLOAD LARGE CARD IMAGES\nDownload all large Card Images", CLEAR = "CLEAR CARD IMAGE CACHE\nDelete all large Card Images";

    /** The README's deck Test (Darkfang 3x) and a list Fav (Darkfang 2x); then the Backup screen. */
    static Ui startWithListAndDeck() {
        Ui ui = Ui.start();
        // The deck and list are created first, because the long-click choices below name them, as
        // in 'Test' and 'Fav'.
        ui.menu("New Deck"); ui.type("Test"); ui.choose("OK");
        ui.menu("New List"); ui.type("Fav"); ui.choose("OK");
        ui.click("Cards");
        ui.longClick("Darkfang"); ui.choose("Add 3 To Deck 'Test'");
        ui.longClick("Darkfang"); ui.choose("Add 2 To List 'Fav'");
        ui.menu("Backup");
        return ui;
    }

    static void assertShows(Ui ui, String text) { assertTrue(ui.screen(), ui.screen().contains(text)); }

    static void removeCardFromList(Ui ui) {
        // The assert shows the 2x row is gone before the backup is restored, so seeing it again
        // later proves the restore brought it back.
        ui.click("Done"); ui.click("Lists"); ui.longClick("Darkfang"); ui.choose("Remove from List 'Fav'");
        assertFalse(ui.screen().contains("| 2x |"));
        ui.menu("Backup");
    }

    /** Back on the main screen with list Fav loaded (a restore unloads it): Darkfang 2x is in it. */
    static void assertCardInList(Ui ui) {
        // The list must be loaded again, because a restore unloads it.
        ui.click("Done"); ui.menu("Load List"); ui.choose("Fav");
        assertShows(ui, "Darkfang | MEA 50 | Basic | 110HP");
        assertShows(ui, "| 2x |");
    }

    static void restoreNewVersion(Ui ui, File picked) {
        ui.click(NEW_RESTORE); ui.choose("Yes");
        // A restore asks for a document by an intent that wraps ACTION_GET_CONTENT in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) ui.external.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        ui.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /**
     * Images are cached in imagecache under the app's storage directory.
     */
    static File cacheDir() throws Exception { return new File(pkcommon._getstoragedirectory(null), "imagecache"); }

    @Test
    public void newVersionBackupThenRestoreBringsBackARemovedCard() throws Exception {
        Ui ui = startWithListAndDeck();
        // Both an empty name and "CANCEL" are refused, and ui.external stays null, so no document
        // was requested.
        for (String bad : new String[] {"", "CANCEL"}) {
            ui.click(NEW_BACKUP); ui.type(bad); ui.choose("OK");
            assertShows(ui, "Save Name is invalid"); ui.choose("OK");
        }
        assertNull(ui.external);
        ui.click(NEW_BACKUP); ui.type("mine"); ui.choose("OK");
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, ui.external.getAction());
        assertEquals("mine.pkbk", ui.external.getStringExtra(Intent.EXTRA_TITLE));
        // The backup is written to this file, which stands as the document picker's choice.
        File doc = new File(ui.top().getCacheDir(), "picked.pkbk");
        ui.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        assertShows(ui, "Backup succeeded"); ui.choose("OK");
        // The written file must pass the same check that a restore applies.
        assertTrue(pkcommon._isvalidbackupfile(null, doc.getParent(), doc.getName()));

        removeCardFromList(ui);
        restoreNewVersion(ui, doc);
        assertShows(ui, "Restore Succeeded"); ui.choose("OK");
        assertCardInList(ui);
    }

    @Test
    public void restoreOfAFileThatIsNoBackupIsRefusedAndKeepsTheData() throws Exception {
        Ui ui = startWithListAndDeck();
        File bad = new File(ui.top().getCacheDir(), "bad.pkbk");
        // Plain text, so the restore must reject it.
        Files.write(bad.toPath(), "not a database".getBytes());
        restoreNewVersion(ui, bad);
        assertShows(ui, "Selected file is not a valid backup"); ui.choose("OK");
        ui.click("Done"); ui.click("Lists");
        // The list still holds its 2 copies, so a refused restore changed nothing.
        assertShows(ui, "| 2x |");
    }

    @Test
    public void oldVersionBackupThenRestoreBringsBackARemovedCard() throws Exception {
        Ui ui = startWithListAndDeck();
        ui.click(OLD_BACKUP); ui.type("old1"); ui.choose("OK");
        assertShows(ui, "Backup to old1 completed");
        // The old version writes the file itself into the backups folder, named as the save name
        // plus .pkbk.
        assertTrue(new File(pkcommon._getinternalstoragelocation(null) + "/backups", "old1.pkbk").isFile());
        ui.choose("OK");

        removeCardFromList(ui);
        // The restore list shows backup names without the .pkbk extension.
        ui.click(OLD_RESTORE); ui.choose("Yes"); ui.choose("old1");
        assertShows(ui, "Backup File old1 Restored"); ui.choose("OK");
        assertCardInList(ui);
    }

    @Test
    public void oldVersionRestoreOfAFileThatCannotBeOpenedRollsBack() throws Exception {
        Ui ui = startWithListAndDeck();
        // Putting the file into the backups folder makes it appear in the restore list.
        Files.write(new File(pkcommon._getinternalstoragelocation(null) + "/backups", "broken.pkbk").toPath(), "not a database".getBytes());
        ui.click(OLD_RESTORE); ui.choose("Yes"); ui.choose("broken");
        assertShows(ui, "The restore file is not compatible with this device"); ui.choose("OK");
        // The list is unchanged after the failed restore.
        assertCardInList(ui);
    }

    @Test
    public void oldVersionRestoreWithoutBackupFilesSaysSo() {
        // A fresh start has no backup files, so the restore finds none.
        Ui ui = Ui.start();
        ui.menu("Backup"); ui.click(OLD_RESTORE); ui.choose("Yes");
        assertShows(ui, "No Backup Files Found");
    }

    @Test
    public void downloadOfAllCardsFillsTheCacheRetryingFailedImages() throws Exception {
        HttpServer images = imageserver.ImageServer.start(0, new File("stubs/imageserver/images"));
        // in front of the stand-in: the first request for each image fails, so only a retry gets it
        HttpServer flaky = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        Set<String> asked = ConcurrentHashMap.newKeySet();
        flaky.createContext("/", ex -> {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + images.getAddress().getPort() + ex.getRequestURI().getRawPath()).openConnection();
            int code = asked.add(ex.getRequestURI().getPath()) ? 503 : c.getResponseCode();
            byte[] body = code == 200 ? c.getInputStream().readAllBytes() : new byte[0];
            // With HttpServer, -1 means a response with no body, which is used for 503s and any
            // other non-200 reply.
            ex.sendResponseHeaders(code, body.length > 0 ? body.length : -1);
            ex.getResponseBody().write(body);
            ex.close();
        });
        flaky.start();
        try {
            Ui ui = Ui.start();
            // The app reads the image base URL from settings, so pointing it at the flaky front
            // makes every download go through it.
            statemanager._setsetting(null, "imageBaseUrl", "http://127.0.0.1:" + flaky.getAddress().getPort() + "/");
            ui.menu("Backup"); ui.click(DOWNLOAD); ui.choose("All Cards");
            // The "All Cards" choice first shows an estimate of the data, which must be confirmed
            // with OK.
            assertShows(ui, "Up to 2.2Mb of data"); ui.choose("OK");
            assertShows(ui, "Checking / Downloading Large Card Images");
            // The download runs in the background; this waits up to 60 seconds until actbackup
            // clears _loadingimages.
            assertTrue(ui.waitUntil(() -> !actbackup._loadingimages, 60));
            assertFalse(ui.screen().contains("Checking / Downloading"));
            String[] served = new File("stubs/imageserver/images").list(), cached = cacheDir().list();
            Arrays.sort(served); Arrays.sort(cached);
            assertEquals(Arrays.asList(served), Arrays.asList(cached)); // all the stand-in has, each after a failure
        } finally { flaky.stop(0); images.stop(0); }
    }

    @Test
    public void filteredDownloadCountsTheSavedFilterAndCanBeDeclined() throws Exception {
        Ui ui = Ui.start();
        // The saved filter is SQL text that starts with WHERE, and it limits the count to set SSD.
        statemanager._setsetting(null, "cardFilter", " WHERE cardset = 'SSD' ORDER BY cardname");
        ui.menu("Backup"); ui.click(DOWNLOAD); ui.choose("Filtered Cards");
        assertShows(ui, "Up to 0.5Mb of data"); // the 5 SSD cards
        ui.choose("Cancel");
        assertFalse(ui.screen().contains("Checking / Downloading"));
        // Cancelling downloads nothing, so the cache folder is never created.
        assertFalse(cacheDir().exists());
    }

    @Test
    public void clearCacheEmptiesItAndDoneClosesTheScreen() throws Exception {
        Ui ui = Ui.start();
        ui.menu("Backup");
        // One image is placed in the cache so that clearing has something to delete.
        cacheDir().mkdirs();
        Files.copy(new File("stubs/imageserver/images/MEA-050.png").toPath(), new File(cacheDir(), "MEA-050.png").toPath());
        ui.click(CLEAR); ui.choose("OK");
        // Clearing finishes later than the click, so this waits up to 5 seconds for its message.
        assertTrue(ui.waitUntil(() -> ui.screen().contains("Card Image Cache has been cleared"), 5));
        assertEquals(0, cacheDir().list().length);
        ui.choose("OK"); ui.click("Done");
        // Done closes the Backup screen and returns to main.
        assertTrue(ui.top() instanceof main);
    }
}
