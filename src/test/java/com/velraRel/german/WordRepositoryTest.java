/*
 * Checks WordRepository queries against the bundled word database through Robolectric's
 * application context, asserting the exact rows each one returns and their order. rows() renders
 * each Contacts as "id name/email", where the email field holds the English word, as in "11
 * Hund/Dog". The tests cover the category, word, favourite, group and settings loads, the name and
 * email searches with their case rules, and marking and unmarking favourites.
 */
package com.velraRel.german;

import static org.junit.Assert.*;

import app.ui.WordRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WordRepository against the shipped mydb.db (copied by WordsApplication). */
@RunWith(RobolectricTestRunner.class)
public class WordRepositoryTest {
    /**
     * Builds a new repository on every call; all of them read the same application database.
     */
    private static WordRepository repo() {
        return new WordRepository(RuntimeEnvironment.getApplication());
    }

    /**
     * Takes List<?> and casts each element to Contacts, so a list of any other type fails here
     * with a ClassCastException.
     */
    private static List<String> rows(List<?> contacts) {
        List<String> rows = new ArrayList<>();
        for (Object o : contacts) {
            Contacts c = (Contacts) o;
            rows.add(c.getId() + " " + c.getName() + "/" + c.getEmail());
        }
        return rows;
    }

    @Test
    public void loadsCategoriesWordsFavouritesGroupsAndSettings() {
        List<String> cats = new ArrayList<>();
        for (Category c : repo().loadCategories()) {
            cats.add(c.getId() + " " + c.getName());
        }
        assertEquals(List.of("1 Begrüßungen", "2 Essen", "3 Tiere"), cats);
        // 14 words in all, across the three categories.
        assertEquals(14, repo().loadContacts().size());
        assertEquals(List.of("2 Danke/Thank you", "11 Hund/Dog"), rows(repo().loadFavorites()));
        assertEquals(List.of("6 Brot/Bread", "7 Apfel/Apple", "8 Käse/Cheese", "9 Wasser/Water", "10 Milch/Milk"),
                rows(repo().loadContactsByGroup(2)));
        Settings s = repo().loadSettings().get(0);
        assertEquals(List.of(1, "de", "inter_medium"), List.of(s.getId(), s.getLang(), s.getFont()));
    }

    /**
     * Runs other loads on the same repository first, so rows left over from an earlier query would
     * show up in the group 3 and favourite results.
     */
    @Test
    public void eachWordLoadReturnsOnlyItsOwnRows() {
        WordRepository repo = repo();
        repo.loadContacts();
        repo.loadContactsByGroup(1);
        assertEquals(List.of("11 Hund/Dog", "12 Katze/Cat", "13 Vogel/Bird", "14 Pferd/Horse"), rows(repo.loadContactsByGroup(3)));
        assertEquals(List.of("2 Danke/Thank you", "11 Hund/Dog"), rows(repo.loadFavorites()));
    }

    @Test
    public void searchesFindTheRightRows() {
        WordRepository repo = repo();
        // Case-insensitive substring match on the German name: "ER" matches Wass-er and Pf-er-d.
        assertEquals(List.of("9 Wasser/Water", "14 Pferd/Horse"), rows(repo.searchByName("ER")));
        // The same substring match on the English field: "AT" matches W-at-er and C-at.
        assertEquals(List.of("9 Wasser/Water", "12 Katze/Cat"), rows(repo.searchByEmail("AT")));

        // Exact name match ignores case, so "hund" finds Hund, but a partial name such as "Hun"
        // finds nothing.
        List<Contacts> exact = repo.findByNameExact("hund");
        assertEquals(1, exact.size());
        assertEquals("Dog", exact.get(0).getEmail());
        assertTrue(exact.get(0).getAuto().endsWith("/files/hund_us.wav"));
        assertTrue(repo.findByNameExact("Hun").isEmpty());

        List<Contacts> byEmail = repo.findByEmail("Dog");
        assertEquals(1, byEmail.size());
        assertEquals("Hund", byEmail.get(0).getName());
        assertTrue(byEmail.get(0).getAuto3().endsWith("/files/hund_br.wav"));
        // findByEmail, unlike findByNameExact, is case-sensitive: "Dog" finds Hund, "dog" finds
        // nothing.
        assertTrue(repo.findByEmail("dog").isEmpty());
    }

    @Test
    public void updateFavoriteMarksAndUnmarksWords() {
        // "1" marks word 7 and "0" unmarks word 2, so the favourites go from 2 and 11 to 7 and 11.
        repo().updateFavorite("1", 7);
        repo().updateFavorite("0", 2);
        assertEquals(List.of("7 Apfel/Apple", "11 Hund/Dog"), rows(repo().loadFavorites()));
    }
}
