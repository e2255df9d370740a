/*
 * Exercises the flash-card screen opened from a home tile: paging with the buttons, the
 * effect-then-name sounds and their replay, swipe mode, and the paid and random-order settings.
 * Each card screen comes from open, which clicks a tile and starts the intent that home asked for.
 * Preferences stored just before opening therefore apply to the new screen.
 */
package com.quaneRel;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FlashcardsTest extends AppTestSupport {

    /**
     * tile is a home-screen view ID, for example R.id.number for Numbers.
     */
    static SecondActivity open(int tile) {
        HomeScreen home = home();
        home.findViewById(tile).performClick();
        return follow(home, SecondActivity.class);
    }

    static String title(SecondActivity cards) {
        return cards.itemname.getText().toString();
    }

    @Test
    public void numbersPageInTitleOrderThenNextPastTheLastOpensTheFinalScreen() {
        SecondActivity cards = open(R.id.number);
        assertEquals("1", title(cards));
        assertTrue(cards.itemname.isShown());
        assertEquals(View.GONE, cards.Previous.getVisibility());
        assertNotNull(((ImageView) cards.mViewPager.getChildAt(0).findViewById(R.id.image)).getDrawable());

        cards.Next.performClick();
        assertEquals("2", title(cards));
        assertEquals(View.VISIBLE, cards.Previous.getVisibility());
        cards.Previous.performClick();
        assertEquals("1", title(cards));
        assertEquals(View.GONE, cards.Previous.getVisibility());

        for (int i = 2; i <= 10; i++) {
            cards.Next.performClick();
            assertEquals(String.valueOf(i), title(cards));
        }
        // Stepping back and forward on the last card shows that only a Next press on card 10
        // itself finishes the screen and starts FinalScreen.
        cards.Previous.performClick();
        cards.Next.performClick();
        assertEquals("10", title(cards));
        assertFalse(cards.isFinishing());
        cards.Next.performClick();
        assertTrue(cards.isFinishing());
        assertEquals(FinalScreen.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void effectSoundThenSpokenNameAndTheSpeakerOrTitleReplaysTheName() {
        SecondActivity cards = open(R.id.animals);
        assertEquals("Cat", title(cards));
        // The effect clip in player2 starts first. The name in player1 starts only after it ends,
        // within 400 ms, since the media shadow gives each clip 300 ms.
        assertTrue(cards.player2.isPlaying());
        assertFalse(cards.player1.isPlaying());
        idle(400);
        assertTrue(cards.player1.isPlaying());
        idle(400);
        assertFalse(cards.player1.isPlaying());
        MediaPlayer name = cards.player1, effect = cards.player2;
        // Replay releases the old name player, leaving it in state END, and starts a fresh one in
        // player1, so the field must be read again after each press.
        cards.repeatBtn.performClick();
        assertTrue(cards.player1.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(name).getState());
        idle(400);
        cards.itemname.performClick();
        assertTrue(cards.player1.isPlaying());
        // Paging releases the effect player as well.
        cards.Next.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(effect).getState());

        // With sound off the name plays at once with no effect. With voice off too, the Fruits
        // card stays silent.
        Utils.setSoundMode(cards, false);
        cards = open(R.id.animals);
        assertFalse(cards.player2.isPlaying());
        assertTrue(cards.player1.isPlaying());
        Utils.setVoiceMode(cards, false);
        cards = open(R.id.fruits);
        assertFalse(cards.player1.isPlaying());
    }

    @Test
    public void swipeModeHidesTheButtonsAndPagesOnLongSwipes() {
        Utils.setSwipeMode(home(), true);
        // English text off hides the title view, though its text still follows the page.
        Utils.setEnglishText(home(), false);
        SecondActivity cards = open(R.id.alphabets);
        assertEquals(View.GONE, cards.Next.getVisibility());
        assertEquals(View.GONE, cards.Previous.getVisibility());
        assertFalse(cards.itemname.isShown());

        // An 80 px drag is too short to page, so A stays. A 150 px drag to the left moves to B,
        // and one to the right goes back to A.
        touch(cards.mViewPager, -80);
        assertEquals("A", title(cards));
        touch(cards.mViewPager, -150);
        assertEquals("B", title(cards));
        touch(cards.mViewPager, 150);
        assertEquals("A", title(cards));
    }

    @Test
    public void paidHidesTheFooterAndRandomOrderKeepsEveryItem() {
        Utils.setPremium(home(), true);
        Utils.setRandomOrderMode(home(), true);
        SecondActivity cards = open(R.id.alphabets);
        // relative is the footer, hidden once the user has paid.
        assertEquals(View.GONE, cards.relative.getVisibility());
        StringBuilder titles = new StringBuilder();
        for (Details item : cards.category) {
            titles.append(item.getTitle());
        }
        // Checks that the count stays 26 single letters and that the order is not alphabetical.
        assertEquals(26, titles.length());
        assertFalse(titles.toString().equals("ABCDEFGHIJKLMNOPQRSTUVWXYZ"));
    }
}
