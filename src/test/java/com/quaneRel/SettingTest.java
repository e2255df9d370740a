/*
 * Tests the settings screen reached from home or from the flash cards. Toggles load from the
 * stored preferences, save stores them and cancel discards them. Question mode clears and locks
 * the other toggles. The screen returned to depends on where Setting was opened and on what
 * changed.
 */
package com.quaneRel;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTestSupport {

    Setting settings() {
        HomeScreen home = home();
        home.setting.performClick();
        return follow(home, Setting.class);
    }

    @Test
    public void togglesLoadFromPreferencesAndSaveStoresThemThenGoesHome() {
        // Swipe mode is stored before opening, so its checked toggle shows the screen reads
        // preferences. Voice defaults to on and order to off.
        Utils.setSwipeMode(RuntimeEnvironment.getApplication(), true);
        Setting setting = settings();
        assertTrue(setting.swipe.isChecked());
        assertTrue(setting.voice.isChecked());
        assertFalse(setting.order.isChecked());

        setting.voice.performClick();
        setting.order.performClick();
        setting.EnglishText.performClick();
        // Clicks only flip the toggles; nothing is stored until save.
        setting.save.performClick();
        assertFalse(Utils.isVoice(setting));
        assertTrue(Utils.isRandomOrderMode(setting));
        assertFalse(Utils.isEnglishText(setting));
        assertTrue(Utils.isSwipeMode(setting));
        assertEquals(HomeScreen.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void questionModeClearsTheOthersAndLocksThemWithAnAlert() {
        Setting setting = settings();
        // Question mode unchecks all seven toggles listed below.
        setting.question.performClick();
        for (ToggleButton other : new ToggleButton[]{setting.voice, setting.sound, setting.order, setting.swipe,
                setting.Video, setting.EnglishText, setting.videotoggler}) {
            assertFalse(other.isChecked());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The lock answers a touch, so the tap is sent as touch events rather than performClick.
        // The alert appears and the toggle stays off.
        touch(setting.sound, 0);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("The setting is disabled when Questions mode is On.", shadowOf(alert).getMessage());
        assertFalse(setting.sound.isChecked());

        setting.save.performClick();
        assertTrue(Utils.isQuestion(setting));
        // Sound reads as on after save although its toggle was cleared, so with question mode on,
        // sound is stored as on.
        assertTrue(Utils.isSound(setting));
    }

    @Test
    public void videoStyleShowsOnlyWhileVideoIsOn() {
        Setting setting = settings();
        assertEquals(View.VISIBLE, setting.videotoggler.getVisibility());
        // Turning Video off by touch hides the video-style toggle; turning it on shows it again.
        touch(setting.Video, 0);
        assertFalse(setting.Video.isChecked());
        assertEquals(View.GONE, setting.videotoggler.getVisibility());
        touch(setting.Video, 0);
        assertEquals(View.VISIBLE, setting.videotoggler.getVisibility());
    }

    @Test
    public void saveReturnsToTheQuizOrTheFlashcardsOfTheChosenCategory() {
        HomeScreen home = home();
        home.findViewById(R.id.animals).performClick();
        SecondActivity cards = follow(home, SecondActivity.class);
        cards.SettingBtn.performClick();
        Setting setting = follow(cards, Setting.class);
        // Saving with nothing changed only finishes Setting, which returns to the same cards.
        setting.save.performClick();
        assertTrue(setting.isFinishing());
        assertNull(shadowOf(setting).getNextStartedActivity());

        cards.SettingBtn.performClick();
        setting = follow(cards, Setting.class);
        setting.order.performClick();
        // A changed order makes save close the old cards and start new ones, so the new order
        // applies. Turning question mode on starts the quiz instead.
        setting.save.performClick();
        assertTrue(cards.isFinishing());
        assertEquals(SecondActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        cards.SettingBtn.performClick();
        setting = follow(cards, Setting.class);
        setting.question.performClick();
        setting.save.performClick();
        assertEquals(QuestionScreen.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelGoesBackWithoutStoring() {
        Setting setting = settings();
        setting.voice.performClick();
        // Cancel drops the voice change and, with category -1 stored by the home button, starts
        // HomeScreen.
        setting.cancel.performClick();
        assertTrue(Utils.isVoice(setting));
        assertEquals(HomeScreen.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // Category 3 means Setting was opened from a category, so cancel just finishes without
        // starting another screen.
        Utils.setCategory(setting, 3);
        setting = launch(Setting.class);
        setting.cancel.performClick();
        assertTrue(setting.isFinishing());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }
}
