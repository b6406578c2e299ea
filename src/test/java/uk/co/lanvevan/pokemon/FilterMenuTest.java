/*
 * Tests the filter menu that narrows and sorts each tab's cards, partly by tapping and partly by
 * writing settings and calling actfiltermenu's static methods. Settings are kept in statemanager
 * under a tab prefix (card, fav) and a key. buildfilterquery turns them into an SQL fragment saved
 * as cardFilter, which query reads back. The fixed 360 by 720 dp screen gives each test the same
 * layout and visible rows. Most tests begin with filters, which starts the app afresh and opens
 * the Filters menu, so the filter activity exists before settings are written.
 */
package uk.co.lanvevan.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp")
public class FilterMenuTest {
    /** The card names of the rows that main shows, in order. */
    static List<String> rows(Ui ui) {
        List<String> names = new ArrayList<>();
        // Ui.screen dumps each list row as one line: "[image] " then the fields, each followed by
        // " |". The lazy group stops at the first " |", so "[image] Darkfang | MEA 50 | ..." gives
        // Darkfang and names with spaces stay whole.
        Matcher m = Pattern.compile("(?m)^\\[image\\] ([^|\\n]+?) \\|").matcher(ui.screen());
        while (m.find()) names.add(m.group(1));
        return names;
    }

    static Ui filters() {
        Ui ui = Ui.start();
        ui.menu("Filters");
        return ui;
    }

    static void set(String key, String value) throws Exception { statemanager._setsetting(null, key, value); }

    static String get(String key) throws Exception { return statemanager._getsetting(null, key); }

    static String query() throws Exception {
        // The fragment is stored in a setting, not returned, so it is read back from cardFilter.
        actfiltermenu._buildfilterquery();
        return get("cardFilter");
    }

    @Test
    public void trainerCardsOnlyByCardNumberNarrowTheCardsTab() {
        Ui ui = filters();
        ui.click("Card Types");
        // Unticks three of the four types in the list dialog, leaving only trainers.
        for (String type : new String[] {"Pokemon Cards", "Special Energy Cards", "Basic Energy Cards"}) ui.choose(type);
        ui.choose("OK");
        // The summary row after All On and All Off now names only Trainer Cards.
        assertTrue(ui.screen(), ui.screen().contains("Card Types | All On | All Off |  Trainer Cards |"));
        ui.click("Sort By");
        ui.choose("Card Number");
        ui.click("OK");
        // OK finishes the filter activity, and settle pops it so main is on top again.
        assertEquals(main.class, ui.top().getClass());
        // The five trainer cards in card number order.
        assertEquals(Arrays.asList("Pocket Sprayer", "Plasma Badge", "Foggy Pier", "Field Tutor", "Master Compass"), rows(ui));
    }

    @Test
    public void resetAllTurnsTheFiltersOnAndClearsSearchesButKeepsTheSort() throws Exception {
        Ui ui = filters();
        set("cardCardType~Pokemon Cards", "false");
        set("cardSearchCardName", "fox");
        set("cardSortBy", "Card Number");
        // Reset All is confirmed with Yes. It turns every card type back to true and empties the
        // searches, while the Card Number sort written above is kept.
        ui.menu("Reset All");
        ui.choose("Yes");
        assertEquals("true", get("cardCardType~Pokemon Cards"));
        assertEquals("", get("cardSearchCardName"));
        ui.click("OK");
        // All 22 sample cards are counted again after the reset.
        assertTrue(ui.screen(), ui.screen().contains("Cards\n22\n"));
        // Mossling first reflects the Card Number sort that survived the reset.
        assertEquals("Mossling", rows(ui).get(0));
    }

    @Test
    public void aNewFormatRebuildsTheScreenWithItsSetSeries() {
        Ui ui = filters();
        ui.click("FORMAT");
        // Picking Legacy renames the sets entry to Sets (Legacy) and changes which series it
        // shows.
        ui.choose("Legacy");
        ui.click("Sets (Legacy)");
        String screen = ui.screen();
        // The set screen shows XY series sets and no Scarlet ones.
        assertTrue(screen, screen.startsWith("[actfiltermenu] Set Filters for Cards") && screen.contains("\nXY |") && !screen.contains("Scarlet"));
        // The first child of the content frame is the layout the activity built.
        ViewGroup layout = (ViewGroup) ((ViewGroup) ui.top().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("four lists and OK, not the old ones below", 5, layout.getChildCount());
        // The options menu is built on demand, as on a device, so its size shows what the set
        // screen offers.
        RoboMenu menu = new RoboMenu(ui.top());
        ui.top().onCreateOptionsMenu(menu);
        assertEquals(1, menu.size());
    }

    @Test
    public void cardTypeAndSortClauses() throws Exception {
        filters();
        set("cardCardType~Pokemon Cards", "false");
        set("cardCardType~Special Energy Cards", "false");
        set("cardSortBy", "Card Type");
        set("cardThenSortBy", "Card Number");
        // With Pokemon and Special Energy off, the two types left become LIKE tests joined by OR,
        // after the current format's set list. Card Type then Card Number maps to cardtype then
        // cardpos, with cardname last and case-insensitive.
        String q = query();
        assertTrue(q, q.startsWith(" WHERE cardset IN ('MEA','SVA','SSD','SMT','XYR','BWQ','HGX') AND ( cardtype LIKE '%T%' OR cardtype LIKE '%B%')"));
        assertTrue(q, q.endsWith(" ORDER BY cardtype,cardpos,cardname COLLATE NOCASE"));
    }

    @Test
    public void searchTermsMustAllBeInOneColumnAndOtherCardTypesPass() throws Exception {
        filters();
        set("cardPokemonSearchAttacks", "Whirl + pool");
        String q = query();
        // "Whirl + pool" is split at '+'. Both terms must be in the same attack text column (AND),
        // and that group is ORed with the other columns.
        assertTrue(q, q.contains("(( pokemonattacktext1 LIKE '%Whirl%' AND pokemonattacktext1 LIKE '%pool%') OR ("));
        List<String> pokemon = new ArrayList<>();
        // Runs the full card query with the current filter; ToString gives its SQL.
        Cursor c = starter._cards_rules_sql.ExecQuery(pkcommon._buildcardquery(null, true).ToString());
        while (c.moveToNext()) if (c.getString(c.getColumnIndexOrThrow("cardtype")).equals("P")) pokemon.add(c.getString(c.getColumnIndexOrThrow("cardname")));
        // Eight cards pass, but only one is a Pokemon. The attack search limits Pokemon only, so
        // the other card types pass untouched.
        assertEquals(8, c.getCount());
        assertEquals(Arrays.asList("Tidepup"), pokemon);
    }

    @Test
    public void eachTabKeepsItsOwnFiltersAndListsAndDecksJoinWithAnd() throws Exception {
        // Starts without the filters helper, because the menu must be opened from the Lists tab.
        Ui ui = Ui.start();
        ui.click("Lists");
        ui.menu("Filters");
        assertEquals("Filters for Lists", ui.top().getTitle().toString());
        set("favCardType~Trainer Cards", "false");
        ui.click("OK");
        // favFilter begins with AND, so it is appended to an existing WHERE, while cardFilter
        // stays empty.
        assertTrue(get("favFilter"), get("favFilter").startsWith(" AND cardset IN ("));
        assertTrue(get("favFilter"), get("favFilter").contains(" AND ( cardtype LIKE '%P%' OR cardtype LIKE '%S%' OR cardtype LIKE '%B%')"));
        assertEquals("", get("cardFilter"));
    }

    @Test
    public void applyFilterSetSeedsOnlyUnsetEntriesFromTheListsState() throws Exception {
        filters();
        set("cardB1", "false");
        set("cardC1", "true");
        set("cardC2", "false");
        set("cardD1", "true");
        // Each inner array is one filter list. Keys B1, C1, C2 and D1 are stored above; the rest
        // are unset.
        String[][] lists = {{"A1", "A2"}, {"B1", "B2"}, {"C1", "C2", "C3"}, {"D1", "D2"}};
        // For each list, stored keys keep their values and unset keys are seeded from the stored
        // ones. None stored gives true, all false gives false, a mix (C1 true, C2 false) gives
        // false, and all true gives true.
        for (String[] l : lists) actfiltermenu._applyfilterset(Common.ArrayToList(l), actfiltermenu._id_cardtypes);
        assertEquals("nothing stored: all on", "true", get("cardA2"));
        assertEquals("all off", "false", get("cardB2"));
        assertEquals("some on", "false", get("cardC3"));
        assertEquals("all on", "true", get("cardD2"));
        assertEquals("stored values stay", "false", get("cardC2"));
    }
}
