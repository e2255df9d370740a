/*
 * Tests quiz mode, where four tiles show different items of a category and the name of one item is
 * played. The helpers read the screen's state. indexes gives the four items shown, right finds the
 * tile whose item has mainSound as its sound, heard samples the player every 50 ms, and mark reads
 * a tile's overlay.
 */
package com.quaneRel;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuizTest extends AppTestSupport {

    static QuestionScreen open(int tile) {
        HomeScreen home = home();
        Utils.setQuestionMode(home, true);
        home.findViewById(tile).performClick();
        return follow(home, QuestionScreen.class);
    }

    static int[] indexes(QuestionScreen quiz) {
        return new int[]{quiz.index1, quiz.index2, quiz.index3, quiz.index4};
    }

    /** The tile (0 to 3) whose item's name was asked. */
    static int right(QuestionScreen quiz) {
        int[] shown = indexes(quiz);
        for (int i = 0; i < 4; i++) {
            // The sounds are compared with ==, so this finds the tile only when mainSound is the
            // same String object as the item's sound.
            if (quiz.category.get(shown[i]).getSound() == quiz.mainSound) {
                return i;
            }
        }
        throw new AssertionError("the asked item is not shown");
    }

    /** The clips that the quiz plays over the next second, in order; 0 for an item's name from the assets. */
    static List<Integer> heard(QuestionScreen quiz) {
        List<Integer> clips = new ArrayList<>();
        // Twenty steps of 50 ms cover one second. A clip is added only when it differs from the
        // last one heard, so a clip spanning several samples counts once.
        for (int step = 0; step < 20; step++, idle(50)) {
            if (quiz.player.isPlaying() && (clips.isEmpty() || clips.get(clips.size() - 1) != shadowOf(quiz.player).getSourceResId())) {
                clips.add(shadowOf(quiz.player).getSourceResId());
            }
        }
        return clips;
    }

    static int mark(ImageView view) {
        // A hidden overlay reads as 0, the same as a tile that was never marked.
        return view.getVisibility() == View.VISIBLE ? shadowOf(view.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void roundsAskEachItemOnceThenOpenTheFinalScreen() {
        QuestionScreen quiz = open(R.id.fruits);
        ImageView[] tiles = {quiz.img1, quiz.img2, quiz.img3, quiz.img4};
        ImageView[] marks = {quiz.wimg1, quiz.wimg2, quiz.wimg3, quiz.wimg4};
        Set<String> asked = new HashSet<>();
        for (int round = 0; round < quiz.category.size(); round++) {
            // Four distinct indexes mean no item shows twice in one round.
            assertEquals(4, new HashSet<>(Arrays.asList(indexes(quiz)[0], indexes(quiz)[1], indexes(quiz)[2], indexes(quiz)[3])).size());
            for (ImageView tile : tiles) {
                assertNotNull(tile.getDrawable());
            }
            // Each round plays the clickon prompt and then the asked item's name.
            assertEquals(Arrays.asList(R.raw.clickon, 0), heard(quiz));
            // add fails if a name is asked a second time, so one round per item means each item is
            // asked once.
            assertTrue(asked.add(quiz.mainSound));

            int right = right(quiz);
            tiles[right].performClick();
            assertTrue(Arrays.stream(quiz.songs).anyMatch(clip -> clip == playingRes(quiz.player)));
            for (int i = 0; i < 4; i++) {
                // After a right answer, every other tile shows the wrong mark and the right tile
                // shows none.
                assertEquals(i == right ? 0 : R.drawable.wrong_selection, mark(marks[i]));
            }
            // 800 ms lets the praise clip end and the next round begin. After the last round the
            // screen finishes, with the extra bool set to true.
            idle(800);
        }
        assertTrue(quiz.isFinishing());
        Intent finalScreen = shadowOf(quiz).getNextStartedActivity();
        assertEquals(FinalScreen.class.getName(), finalScreen.getComponent().getClassName());
        assertTrue(finalScreen.getBooleanExtra("bool", false));
    }

    @Test
    public void aWrongTapMarksTheTileAndRepeatReplaysTheName() {
        QuestionScreen quiz = open(R.id.shape);
        heard(quiz);
        int wrong = (right(quiz) + 1) % 4;
        ImageView[] tiles = {quiz.img1, quiz.img2, quiz.img3, quiz.img4};
        ImageView[] marks = {quiz.wimg1, quiz.wimg2, quiz.wimg3, quiz.wimg4};
        String asked = quiz.mainSound;
        tiles[wrong].performClick();
        // A wrong tap shows the red overlay first, which becomes the wrong mark within 300 ms.
        // Meanwhile a clip from songs1 plays and the question stays the same.
        assertEquals(R.drawable.image_back_red, mark(marks[wrong]));
        idle(300);
        assertEquals(R.drawable.wrong_selection, mark(marks[wrong]));
        assertTrue(Arrays.stream(quiz.songs1).anyMatch(clip -> clip == playingRes(quiz.player)));
        assertEquals(asked, quiz.mainSound);

        idle(400);
        // Replay plays the name alone, without the prompt.
        quiz.findViewById(R.id.btnRept121).performClick();
        assertEquals(Arrays.asList(0), heard(quiz));
    }
}
