/*
 * Tests the home screen. It must be the launcher activity, show its twelve category tiles, banner
 * and upgrade button, play the theme and start MyService. The music toggle, each tile, the
 * settings button, the upgrade dialog and the store links must act as asserted. TILES and FIRST
 * are parallel: the tile at index i stores category i, and its flash cards open on FIRST[i].
 */
package com.quaneRel;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;

import com.pack.util.IabResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends AppTestSupport {
    /**
     * Order matters, since a tile's index is the category number it stores.
     */
    static final int[] TILES = {R.id.fruits, R.id.animals, R.id.alphabets, R.id.verical, R.id.number, R.id.color,
            R.id.shape, R.id.items, R.id.body, R.id.objects, R.id.instrument, R.id.cloths};
    static final String[] FIRST = {"Apple", "Cat", "A", "Bus", "1", "Black", "Circle", "Bed", "Ear", "Bench", "Drum", "Dress"};

    @Test
    public void launcherOpensHomeWithTilesBannerUpgradeMusicAndService() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent reads the manifest, so this checks that HomeScreen is
        // declared as the entry point.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(HomeScreen.class.getName(), launcher.activityInfo.name);

        HomeScreen home = home();
        for (int tile : TILES) {
            assertTrue(home.findViewById(tile).isShown());
        }
        assertEquals(View.VISIBLE, home.mAdView.getVisibility());
        assertEquals(View.VISIBLE, home.upgrade.getVisibility());
        assertEquals(R.raw.babyflashtheme, playingRes(home.eMediaPlayer));
        // The shadow only records the service start; MyService itself does not run here.
        assertEquals(MyService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void musicToggleStoresPreferenceAndStartsOrStopsTheme() {
        HomeScreen home = home();
        home.BackgroundMusic.performClick();
        assertFalse(Utils.isBackGroundMusic(home));
        // playingRes gives 0 for an idle player, so 0 means the theme stopped.
        assertEquals(0, playingRes(home.eMediaPlayer));

        home.BackgroundMusic.performClick();
        assertTrue(Utils.isBackGroundMusic(home));
        assertEquals(R.raw.babyflashtheme, playingRes(home.eMediaPlayer));
    }

    @Test
    public void eachTileStoresItsCategoryAndOpensItsFlashcardsOrQuiz() {
        HomeScreen home = home();
        for (int i = 0; i < TILES.length; i++) {
            ImageView tile = (ImageView) home.findViewById(TILES[i]);
            tile.performClick();
            assertEquals(i, Utils.getCategory(home));
            // A clicked tile gets the rounded-corner background.
            assertEquals(R.drawable.roundedcorner_layout, shadowOf(tile.getBackground()).getCreatedFromResId());
            // follow consumes the pending intent, so each pass sees only the launch from its own
            // tile.
            assertEquals(FIRST[i], follow(home, SecondActivity.class).itemname.getText().toString());
        }
        Utils.setQuestionMode(home, true);
        home.findViewById(R.id.color).performClick();
        assertEquals(QuestionScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.setting.performClick();
        // The settings button stores category -1. Setting reads that value and goes back to home
        // rather than to a category.
        assertEquals(-1, Utils.getCategory(home));
        assertEquals(Setting.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void upgradeDialogStaysUnpaidWithTheStandInAndPaidHidesAds() {
        HomeScreen home = home();
        home.upgrade.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.NO).performClick();
        assertFalse(dialog.isShowing());

        home.upgrade.performClick();
        // YES alone leaves the app unpaid; only a successful purchase result changes the stored
        // flag.
        ShadowDialog.getLatestDialog().findViewById(R.id.YES).performClick();
        assertFalse(Utils.isPremium(home));
        assertEquals(View.VISIBLE, home.mAdView.getVisibility());
        assertEquals(View.VISIBLE, home.upgrade.getVisibility());

        // paid: the purchase listener hears result 0 (only a test can say so)
        home.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "OK"), null);
        assertTrue(Utils.isPremium(home));
        assertEquals(View.GONE, home.mAdView.getVisibility());
        assertEquals(View.GONE, home.upgrade.getVisibility());
        // A newly launched home reads the stored flag, so the upgrade button stays hidden there
        // too.
        assertEquals(View.GONE, home().upgrade.getVisibility());
    }

    @Test
    public void moreAppsAndReviewOpenTheStorePages() {
        HomeScreen home = home();
        home.eflash.performClick();
        // Both buttons send ACTION_VIEW intents with web store addresses: one lists the
        // developer's apps, the other opens this app's page.
        Intent developer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", developer.getDataString());

        home.review.performClick();
        Intent app = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.quaneRel&hl=en", app.getDataString());
    }
}
