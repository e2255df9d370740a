/*
 * Presses the three buttons of the end-of-category screen and checks the category it stores and
 * the screen it starts. Next moves on one category and wraps after the last, repeat keeps the
 * category, and home returns home. The helper next asserts the screen is closing and returns the
 * class it asked to start.
 */
package com.quaneRel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FinalScreenTest extends AppTestSupport {

    static String next(FinalScreen screen) {
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nextCategoryWrapsAndOpensTheCurrentMode() {
        // Category 11 is the last of twelve, so next wraps to 0 and opens flash cards. With
        // question mode on, the next press moves 0 to 1 and opens the quiz.
        Utils.setCategory(home(), 11);
        FinalScreen screen = launch(FinalScreen.class);
        screen.nextcatg.performClick();
        assertEquals(0, Utils.getCategory(screen));
        assertEquals(SecondActivity.class.getName(), next(screen));

        Utils.setQuestionMode(screen, true);
        screen = launch(FinalScreen.class);
        screen.nextcatg.performClick();
        assertEquals(1, Utils.getCategory(screen));
        assertEquals(QuestionScreen.class.getName(), next(screen));
    }

    @Test
    public void repeatKeepsTheCategoryAndHomeGoesHome() {
        Utils.setCategory(home(), 5);
        FinalScreen screen = launch(FinalScreen.class);
        screen.repeat.performClick();
        assertEquals(5, Utils.getCategory(screen));
        assertEquals(SecondActivity.class.getName(), next(screen));

        screen = launch(FinalScreen.class);
        screen.home.performClick();
        assertEquals(HomeScreen.class.getName(), next(screen));
    }
}
