/*
 * Covers lists, decks, the long-press card menu and the card list's own behaviour, by driving main
 * through Ui. Helpers wrap the repeated gestures. create names a new list or deck through a menu
 * and a text dialog. add long-presses a card on the Cards tab and picks a menu entry. row finds
 * the clickable view holding a card name. A tab's count shows in the dump as the name, the number
 * and a line break, so tests match text such as Decks\n1\n. Some tests reach into
 * main.mostCurrent._lists: index 0 is the card list and index 1 the loaded list, whose members and
 * cursors they use directly.
 */
package uk.co.lanvevan.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 4: lists, decks, the card popup and the card list's own jobs, tried through the screen. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp")
public class ListsDecksTest {
    /**
     * clickable climbs from the name's text view to the nearest parent with a click listener. The
     * cast to ViewGroup therefore needs that parent to be the row, not the text view itself.
     */
    static ViewGroup row(Ui ui, String name) { return (ViewGroup) ui.clickable(name, false); }

    /**
     * The menu opens a text dialog; the typed name is confirmed with OK.
     */
    static void create(Ui ui, String menu, String name) { ui.menu(menu); ui.type(name); ui.choose("OK"); }

    static void add(Ui ui, String card, String item) { ui.click("Cards"); ui.longClick(card); ui.choose(item); }

    /**
     * The same steps changeQuantityShowsTheNewCount takes one at a time.
     */
    static void setQuantity(Ui ui, String card, String typed) { ui.longClick(card); ui.choose("Change Card Quantity"); ui.type(typed); ui.choose("OK"); }

    static boolean shows(Ui ui, String text) { return ui.screen().contains(text); }

    @Test
    public void plusButtonAddsToTheDeckAndTheDecksTabShowsTheQuantity() throws Exception {
        Ui ui = Ui.start();
        create(ui, "New Deck", "Test");
        ui.click("Cards");
        // 63 is a position among the row's direct children, so any change to the row's layout
        // moves it.
        row(ui, "Darkfang").getChildAt(63).performClick(); // the row's + button
        ui.settle();
        // The + button opens a dialog offering to add three to the loaded deck.
        ui.choose("Add 3 To Deck 'Test'");
        // The Decks count is 1, the number of distinct cards, although three were added.
        assertTrue(ui.screen(), shows(ui, "toast: Darkfang - 3 Added to Deck 'Test'") && shows(ui, "Decks\n1\n"));
        ui.click("Decks");
        assertTrue(ui.screen(), shows(ui, "Darkfang | MEA 50") && shows(ui, "| 3x |"));
    }

    @Test
    public void aCardInTheDeckIsOfferedAsAlreadyInDeck() throws Exception {
        Ui ui = Ui.start();
        create(ui, "New Deck", "Test");
        add(ui, "Darkfang", "Add 1 To Deck 'Test'");
        ui.longClick("Darkfang");
        // Once the card is in the deck, the add entry is replaced by one that only informs.
        assertTrue(ui.screen(), shows(ui, "Already In Deck 'Test'") && !shows(ui, "Add 1 To Deck"));
        ui.choose("Already In Deck 'Test'"); // informs only
        ui.click("Decks");
        // The count stays 1 and no 2x shows, so choosing that entry added nothing.
        assertTrue(ui.screen(), shows(ui, "Decks\n1\n") && !shows(ui, "| 2x |"));
    }

    @Test
    public void removeFromListEmptiesTheList() throws Exception {
        Ui ui = Ui.start();
        create(ui, "New List", "Fav");
        add(ui, "Darkfang", "Add 2 To List 'Fav'");
        ui.click("Lists");
        assertTrue(ui.screen(), shows(ui, "| 2x |"));
        ui.longClick("Darkfang");
        ui.choose("Remove from List 'Fav'");
        // Removing the only card drops the count to 0 and shows the empty-list message.
        assertTrue(ui.screen(), shows(ui, "Lists\n0\nNO CARDS IN THIS LIST") && shows(ui, "toast: Darkfang - Removed from List 'Fav'"));
    }

    @Test
    public void changeQuantityShowsTheNewCount() throws Exception {
        Ui ui = Ui.start();
        create(ui, "New Deck", "Test");
        add(ui, "Emberfox V", "Add 2 To Deck 'Test'");
        ui.click("Decks");
        ui.longClick("Emberfox V");
        ui.choose("Change Card Quantity");
        // The dialog title has no space after the dash.
        assertTrue(ui.screen(), shows(ui, "dialog: Quantity -Emberfox V\n"));
        ui.type("4");
        ui.choose("OK");
        assertTrue(ui.screen(), shows(ui, "| 4x |") && shows(ui, "toast: Emberfox V - Count Changed to 4 in Deck 'Test'"));
    }

    @Test
    public void messagesForNoListAndNoDeckAndWhatToDo() throws Exception {
        Ui ui = Ui.start();
        ui.click("Lists");
        assertTrue(ui.screen(), shows(ui, "NO LISTS FOUND Use 'New List' to create a new List"));
        ui.click("Decks");
        assertTrue(ui.screen(), shows(ui, "NO DECKS FOUND Use 'New Deck' to create a new Deck"));
        ui.click("Cards");
        ui.longClick("Darkfang");
        // With neither loaded, the long-press menu gives both reasons instead of add entries.
        assertTrue(ui.screen(), shows(ui, "Can not add to Deck - No Deck is loaded") && shows(ui, "Can not add to List - No List is loaded"));
    }

    @Test
    public void savedListNotLoadedThenLoadListShowsItsCards() throws Exception {
        Ui ui = Ui.start();
        create(ui, "New List", "Fav");
        add(ui, "Darkfang", "Add 2 To List 'Fav'");
        create(ui, "New List", "Other");
        assertTrue(ui.screen(), shows(ui, "Lists\n0\nNO CARDS IN THIS LIST To add a card"));
        starter._currentfavname = ""; // as after a restart: the lists are saved, none is loaded
        // Pausing and resuming main redraws the Lists tab from the now empty current name.
        ui.stack.peek().pause().resume();
        ui.settle();
        assertTrue(ui.screen(), shows(ui, "NO LIST LOADED Use 'Load List' to load an existing List"));
        ui.menu("Load List");
        // Each saved list is one item of the Load List dialog, dumped as its own line.
        assertTrue(ui.screen(), shows(ui, "Fav | \nOther | "));
        ui.choose("Fav");
        assertTrue(ui.screen(), shows(ui, "Lists\n1\n") && shows(ui, "| 2x |"));
    }

    @Test
    public void tappingARowShowsItsDescriptionAndTappingAgainHidesIt() throws Exception {
        Ui ui = Ui.start();
        ui.click("Darkfang");
        // Child 65 of the row is its description, shown only while the row is selected.
        TextView description = (TextView) row(ui, "Darkfang").getChildAt(65);
        assertEquals(View.VISIBLE, description.getVisibility());
        assertTrue(description.getText().toString(), description.getText().toString().startsWith("Darkfang (MEA 050)"));
        // The row grows to hold the description, so it is taller than the description alone.
        assertTrue(row(ui, "Darkfang").getHeight() > description.getHeight());
        ui.click("Darkfang");
        assertFalse(row(ui, "Darkfang").getChildAt(65).getVisibility() == View.VISIBLE);
        // Tapping again deselects: the card list's selected index goes back to -1.
        assertEquals(-1, main.mostCurrent._lists[0]._selecteditem);
    }

    @Test
    public void getListAsTextAndGetCardNumbersOfTheLoadedList() throws Exception {
        Ui ui = Ui.start();
        create(ui, "New List", "Fav");
        add(ui, "Darkfang", "Add 2 To List 'Fav'");
        add(ui, "Field Tutor", "Add 0 To List 'Fav'");
        pkulv fav = main.mostCurrent._lists[1];
        final Object[] text = new Object[1];
        // Receives the value the resumable sub completes with; text[0] stays null until settle
        // runs the posted steps.
        BA.ResumableSub waiter = new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) { text[0] = result[0]; }
        };
        Common.WaitFor("complete", fav.getBA(), waiter, fav._getlistastext(true)); // nothing in the app calls it
        ui.settle();
        // A quantity of 2 gets a "2x " prefix, while the card added with 0 has none. Set and
        // number are separated by a space.
        assertEquals("List Name : Fav\n2x Darkfang MEA 050\nField Tutor SVA 080\n", text[0]);
        // Card numbers join set and number with a dash, in list order.
        assertEquals(java.util.Arrays.asList("MEA-050", "SVA-080"), fav._getcardnumbers().getObject());
    }

    @Test
    public void scrollingShowsTheTopCardsFirstLettersThenHidesThem() throws Exception {
        Ui ui = Ui.start();
        pkulv cards = main.mostCurrent._lists[0];
        ListView lv = ui.all(ListView.class).get(0);
        // Scrolling by one screen height shows the hint label.
        lv.scrollListBy(lv.getHeight());
        assertTrue(cards._lblhint.getVisible());
        // Moves the cursor to the first visible row so its name can be compared with the hint.
        cards._cur.setPosition(lv.getFirstVisiblePosition());
        assertEquals(cards._cur.GetString("cardname").substring(0, 2).toUpperCase(), cards._lblhint.getText());
        // After one second of idle main-looper time the hint is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(cards._lblhint.getVisible());
    }

    @Test
    public void jumpToLetterShowsTheFirstCardWithThatLetter() throws Exception {
        Ui ui = Ui.start();
        pkulv cards = main.mostCurrent._lists[0];
        cards._jumptoletter("cardname", "W"); // nothing in the app calls it
        // The row before the cursor does not start with W, so the jump landed on the first W card,
        // not just any W card.
        int found = cards._cur.getPosition();
        assertEquals("Wispette", cards._cur.GetString("cardname"));
        cards._cur.setPosition(found - 1);
        assertFalse(cards._cur.GetString("cardname").startsWith("W"));
        ui.settle();
        ListView lv = ui.all(ListView.class).get(0);
        // After settle the list has scrolled so that the found row lies within the visible range.
        assertTrue(lv.getFirstVisiblePosition() + ".." + lv.getLastVisiblePosition(), lv.getFirstVisiblePosition() <= found && found <= lv.getLastVisiblePosition());
    }

    @Test
    public void tappingTheImageOpensTheCardViewAtThatCard() throws Exception {
        Ui ui = Ui.start();
        // Child 62 is the button over the row's card image.
        row(ui, "Emberfox V").getChildAt(62).performClick();
        ui.settle();
        assertTrue(ui.top() instanceof actcardview);
        // cardcursor is static on actcardview and sits on the tapped card.
        assertEquals("Emberfox V", actcardview._cardcursor.GetString("cardname"));
        assertTrue(ui.screen(), ui.screen().startsWith("[actcardview] Emberfox V\n[image] Emberfox V\nSSD 030"));
    }
}
