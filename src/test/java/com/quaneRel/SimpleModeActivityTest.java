/*
 * Launches the simple-mode screen and checks that its image is shown as an AppCompatImageView and
 * that its video slot is a FullScreenVideoView.
 */
package com.quaneRel;

import android.support.v7.widget.AppCompatImageView;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class SimpleModeActivityTest extends AppTestSupport {

    @Test
    public void opensWithThePageLayout() {
        SimpleModeActivity activity = launch(SimpleModeActivity.class);
        assertTrue(activity.findViewById(R.id.image).isShown());
        assertTrue(activity.findViewById(R.id.image) instanceof AppCompatImageView);
        assertTrue(activity.findViewById(R.id.video) instanceof FullScreenVideoView);
    }
}
