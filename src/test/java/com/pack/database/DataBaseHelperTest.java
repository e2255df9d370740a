/*
 * Checks the item table as built from the assets. Every row must have a positive ID, a non-null
 * ActualSound and assets that open with non-zero length. Sounds must be unique within each
 * category, and the categories must hold twelve sets of at least four items, with Alphabet and
 * Numbers checked in full.
 */
package com.pack.database;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void everyCategoryHoldsQuizReadyItemsWhoseAssetsOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Cursor items = new DataBaseHelper(context).getWritableDatabase().query("tbl_items",
                new String[]{"Id", "Title", "Category", "Image", "Sound", "ActualSound", "VideoName"}, null, null, null, null, "Title ASC");
        Map<String, Set<String>> sounds = new HashMap<>();
        StringBuilder numbers = new StringBuilder();
        while (items.moveToNext()) {
            String category = items.getString(items.getColumnIndex("Category"));
            assertTrue(items.getInt(items.getColumnIndex("ID")) > 0);
            // Set.add returns false on a repeat, so a second item with the same Sound in one
            // category fails here.
            assertTrue(sounds.computeIfAbsent(category, c -> new HashSet<>()).add(items.getString(items.getColumnIndex("Sound"))));
            String effect = items.getString(items.getColumnIndex("ActualSound"));
            assertNotNull(effect);
            for (String asset : new String[]{items.getString(items.getColumnIndex("Image")), items.getString(items.getColumnIndex("Sound")), effect}) {
                // An empty name means the item has no such asset, for example no effect sound, so
                // there is nothing to open.
                if (!asset.isEmpty()) {
                    assertTrue(context.getAssets().openFd(asset).getLength() > 0);
                }
            }
            if (category.equals("Numbers")) {
                numbers.append(items.getString(items.getColumnIndex("Title"))).append(' ');
            }
        }
        // Twelve categories, each with at least four distinct items, enough for the four different
        // tiles of a quiz round.
        assertEquals(12, sounds.size());
        for (Set<String> category : sounds.values()) {
            assertTrue(category.size() >= 4);
        }
        assertEquals(26, sounds.get("Alphabet").size());
        // Titles sort as text, so zero-padding is what puts 01 to 10 in numeric order. Each title
        // is followed by a space.
        assertEquals("01 02 03 04 05 06 07 08 09 10 ", numbers.toString());
    }
}
