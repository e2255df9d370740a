/*
 * Tests downloading and playing the flash-card videos. The download tests start a local HTTP
 * server and set it as the JVM's HTTP proxy, so the app's URLs keep their host while requests
 * reach that server. They then run the service the home screen asked for and wait on the service's
 * size counters. The first test checks the saved copies byte for byte, and checks that a second
 * start leaves their modification times alone. The card tests copy a video into the app's file
 * storage and open the animal cards, then check the player's visibility, size and state against
 * the picture frame and the two video settings.
 */
package com.quaneRel;

import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTestSupport {
    /**
     * A relative path, resolved against the working directory. The first test expects exactly 12
     * .mp4 files, each one folder below this; with more than 12, stamps[n++] overflows before the
     * count is checked.
     */
    static final File VIDEOS = new File("stubs/videos");

    /** Runs the service that the home screen asked to start. */
    static MyService startService(HomeScreen home) {
        // Robolectric records the intent that the activity passed to startService but does not run
        // it. Building the service from that intent, then calling create and startCommand(0, 1),
        // runs onCreate and then onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(MyService.class, shadowOf(home).getNextStartedService())
                .create().startCommand(0, 1).get();
    }

    /** Starts the app, runs the service that it starts, and returns the progress texts shown. */
    static Set<String> startApp(HomeScreen home) throws InterruptedException {
        MyService service = startService(home);
        Set<String> shown = new HashSet<>();
        // A totalSize of 0 keeps the loop going. It stops once size reaches a non-zero totalSize:
        // size 5 of 12 loops again, and 12 of 12 stops. With 200 rounds of 50 ms each, it gives up
        // after about 10 seconds.
        for (int i = 0; i < 200 && (service.totalSize == 0 || service.size < service.totalSize); i++) {
            idle(0);
            // Only visible text is collected, and the set keeps each distinct text once.
            if (home.txt.getVisibility() == View.VISIBLE) {
                shown.add(home.txt.getText().toString());
            }
            Thread.sleep(50);
        }
        // One more round after the counters meet, so that whatever follows the last step has run
        // before the caller checks the text's visibility.
        idle(0);
        return shown;
    }

    @Test
    public void startDownloadsEachListedVideoOnceFromTheContentServer() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back for the proxy
        // setting.
        HttpServer server = ContentServer.start(0, VIDEOS);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            HomeScreen home = home();
            Set<String> shown = startApp(home);
            assertFalse(shown.isEmpty());
            for (String text : shown) {
                // For example, "Downloading Video Flash Cards 3/12" passes.
                assertTrue(text, text.matches("Downloading Video Flash Cards \\d+/12"));
            }
            assertEquals(View.GONE, home.txt.getVisibility());
            long[] stamps = new long[12];
            int n = 0;
            // The second pass below matches stamps by position, so it relies on listFiles
            // returning the same order both times.
            for (File category : VIDEOS.listFiles()) {
                for (File video : category.listFiles()) {
                    File copy = home.getFileStreamPath(video.getName());
                    assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(copy.toPath()));
                    // The stamp is read back rather than assumed to be 1000, because the file
                    // system may round it. If a later start wrote the file again, its time would
                    // change.
                    copy.setLastModified(1000);
                    stamps[n++] = copy.lastModified();
                }
            }
            assertEquals(12, n);

            home = home();
            startApp(home);
            assertEquals(View.GONE, home.txt.getVisibility());
            n = 0;
            for (File category : VIDEOS.listFiles()) {
                for (File video : category.listFiles()) {
                    // An unchanged time shows that the second start did not write this video
                    // again.
                    assertEquals(stamps[n++], home.getFileStreamPath(video.getName()).lastModified());
                }
            }
        } finally {
            // Cleared in finally so that later tests are not sent through a server that has
            // stopped.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    @Test
    public void aVideoIsSavedUnderItsTrimmedNameAndAnErrorAnswerIsNotSaved() throws Exception {
        byte[] cat = Files.readAllBytes(new File(VIDEOS, "Animal/animal_cat.mp4").toPath());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every PUT gets the two-entry list. Any other request gets the cat video's bytes, except
        // a path ending in gone.mp4 (not the gone.mov named in the list), which gets a 404.
        server.createContext("/", exchange -> {
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/videos+and+sounds/";
            // The second name has spaces around it; the test expects the saved file to be named
            // animal_cat.mp4 without them.
            String list = "{\"videos\":[{\"video_id\":\"1\",\"video_name\":\"animal_cow\",\"video_category\":\"Animal\",\"video_url\":\"" + url + "gone.mov\"},"
                    + "{\"video_id\":\"2\",\"video_name\":\" animal_cat \",\"video_category\":\"Animal\",\"video_url\":\"" + url + "animal_cat.mov\"}]}";
            boolean found = !exchange.getRequestURI().getPath().endsWith("gone.mp4");
            byte[] body = exchange.getRequestMethod().equals("PUT") ? list.getBytes() : found ? cat : "not found".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            HomeScreen home = home();
            MyService service = startService(home);
            // Waits only until some size is counted, again for at most about 10 seconds.
            for (int i = 0; i < 200 && service.size == 0; i++) {
                idle(0);
                Thread.sleep(50);
            }
            // The 404 answer for the first entry must leave no animal_cow.mp4 behind.
            assertFalse(home.getFileStreamPath("animal_cow.mp4").exists());
            assertArrayEquals(cat, Files.readAllBytes(home.getFileStreamPath("animal_cat.mp4").toPath()));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    static FullScreenVideoView cardWithVideo() throws Exception {
        HomeScreen home = home();
        // Files.copy throws when the target already exists, so a second call needs the file
        // deleted first.
        Files.copy(new File(VIDEOS, "Animal/animal_cat.mp4").toPath(), home.getFileStreamPath("animal_cat.mp4").toPath());
        home.findViewById(R.id.animals).performClick();
        SecondActivity cards = follow(home, SecondActivity.class);
        // The first card must be Cat, so that the adapter's playing view belongs to it.
        assertEquals("Cat", cards.itemname.getText().toString());
        return cards.mAdapter.playing;
    }

    @Test
    public void theCardOnScreenPlaysItsDownloadedVideoInThePicturesFrame() throws Exception {
        FullScreenVideoView video = cardWithVideo();
        View page = (View) video.getParent();
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.image).getVisibility());
        assertTrue(shadowOf(video).getVideoPath().endsWith("/animal_cat.mp4"));
        assertTrue(video.isPlaying());
        // Without the display-video setting, the player takes the picture frame's width.
        assertEquals(page.findViewById(R.id.image).getLayoutParams().width, video.getLayoutParams().width);

        SecondActivity cards = (SecondActivity) video.getContext();
        // Next stops the cat video, and the adapter's playing field then refers to the following
        // card's player, which stays hidden behind its picture.
        cards.Next.performClick();
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
        View cow = (View) cards.mAdapter.playing.getParent();
        assertEquals(View.GONE, cards.mAdapter.playing.getVisibility());
        assertEquals(View.VISIBLE, cow.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void videoStyleFillsThePageAndVideoOffShowsThePicture() throws Exception {
        Utils.setDisplayVideo(home(), true);
        FullScreenVideoView video = cardWithVideo();
        assertTrue(video.isPlaying());
        // With setDisplayVideo set to true, the player must match its parent in both directions.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);

        Utils.setVideo(video.getContext(), false);
        // Deleted so that the next cardWithVideo can copy the file again.
        video.getContext().getFileStreamPath("animal_cat.mp4").delete();
        video = cardWithVideo();
        // With the video setting off, a newly opened card does not play and shows its picture.
        assertFalse(video.isPlaying());
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(View.VISIBLE, ((View) video.getParent()).findViewById(R.id.image).getVisibility());
    }
}
