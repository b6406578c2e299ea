/*
 * Starts the app afresh and checks main's first screen: the Cards, Lists and Decks tabs, a card
 * list of the 22 sample cards with their summary lines, and, after switching, an empty Decks tab
 * with the starter's current tab set to deck.
 */
package uk.co.lanvevan.pokemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void startsWithThreeTabsAndTheCardsTabListsTheSampleCards() {
        Ui ui = Ui.start();
        String screen = ui.screen();
        for (String tab : new String[] {"Cards", "Lists", "Decks"}) assertNotNull(screen, ui.find(ui.top().getWindow().getDecorView(), android.widget.TextView.class, tab));
        assertTrue(screen, screen.contains("Cards\n22\n"));
        ListView cards = ui.all(ListView.class).get(0);
        assertEquals(22, cards.getAdapter().getCount());
        assertTrue(screen, screen.contains("Basic Grass Energy | SVA 191"));
        assertTrue(screen, screen.contains("Darkfang | MEA 50 | Basic | 110HP"));

        ui.click("Decks");
        assertEquals("deck", starter._currenttab);
        // A new app has no deck, so after the switch the visible list is empty.
        assertTrue(ui.screen(), ui.all(ListView.class).get(0).getAdapter().getCount() == 0);
    }
}
