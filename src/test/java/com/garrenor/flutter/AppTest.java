/*
 * Robolectric tests drive the screens through taps and menu items and check the shared Constants
 * state. A local HTTP server echoes each request path as the response body and answers 500 for
 * paths containing "rows", so a download either writes a predictable file or fails. setUp rebuilds
 * the main screen, reloads topics, points BASE at that server and empties the static queue.
 * Download tests poll from the test thread, then drain the main looper so the worker's posted UI
 * refreshes run.
 */
package com.garrenor.flutter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenor.flutter.Beans.Constants;
import com.garrenor.flutter.utility.Utility;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static HttpServer server;
    private MainActivity main;

    @BeforeClass
    public static void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Empty block: a request waits here while a test holds the AppTest.class lock, so a
            // test can queue rows and stop downloads before any response arrives.
            synchronized (AppTest.class) {
            }
            String path = exchange.getRequestURI().getPath();
            // A 500 makes the connection's input stream throw, so the download marks that row
            // failed.
            exchange.sendResponseHeaders(path.contains("rows") ? 500 : 200, path.length());
            exchange.getResponseBody().write(path.getBytes());
            exchange.close();
        });
        server.start();
    }

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new Utility(main).getContent();
        Constants.BASE = "http://localhost:" + server.getAddress().getPort() + "/";
        Constants.DOWNLOAD_QUEUE.clear();
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Robolectric records started intents instead of launching them, so the Chapters screen is
     * built from the intent that the click produced.
     */
    private Chapters tapChapter(int position) {
        shadowOf((ListView) main.findViewById(android.R.id.list)).performItemClick(position);
        return open(Chapters.class, started(main)).get();
    }

    private <T extends Activity> ActivityController<T> menu(int item, Class<T> type) {
        return open(type, shadowOf(main).getOptionsMenu().getItem(item).getIntent());
    }

    private Chapters queue() {
        return menu(0, Chapters.class).get();
    }

    private static View row(Activity chapter, int position) {
        return ((RecyclerView) chapter.findViewById(R.id.chapterView)).getChildAt(position);
    }

    private static CharSequence text(Activity chapter, int position, int id) {
        return ((TextView) row(chapter, position).findViewById(id)).getText();
    }

    /**
     * Polls every 10 ms for at most 500 tries, about 5 seconds, and does not fail on timeout.
     * Idling the main looper afterwards runs the refreshes posted with runOnUiThread.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Because the server echoes the path, a good file holds /videos/ followed by its name, and a
     * missing file counts as not downloaded.
     */
    private boolean downloaded(String name) {
        try {
            return Files.readString(new File(main.getFilesDir(), name).toPath()).equals("/videos/" + name);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void splashLoadsContentAndOpensMain() throws Exception {
        Constants.TOPIC_LIST.clear();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(4, Constants.TOPIC_LIST.size());
        assertEquals("http://localhost:8000/", Constants.BASE);
        await(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void mainListsChaptersAndOpensOne() {
        assertEquals("Widgets", ((TextView) ((ListView) main.findViewById(android.R.id.list)).getChildAt(1)).getText());
        Intent intent = tapChapter(1).getIntent();
        // Position 1 gives chapter 2, because MainActivity adds 1 to the position.
        assertEquals(2, intent.getIntExtra("chapters", 0));
        assertEquals("Widgets", intent.getStringExtra("name"));
    }

    @Test
    public void chapterListsTopicsAndEmptyChapterFinishes() {
        Constants.TIME = 0;
        assertEquals("Your First App", text(tapChapter(0), 1, android.R.id.text1));
        assertEquals(2, Constants.INDEX_LIST.size());
        assertTrue(Constants.TIME > 0);
        // TIME is moved back 5 ms so that any fresh timestamp, even one in the same millisecond,
        // would differ. Equality below shows that the second open recorded no ad time.
        long shown = Constants.TIME -= 5;
        assertTrue(tapChapter(2).isFinishing());
        assertEquals(shown, Constants.TIME);
        assertEquals("No Video Content.Please See Download Documents.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicsDownloadFailuresShowAndRemoveAllEmptiesQueue() throws Exception {
        Chapters chapter = tapChapter(1);
        // The queue becomes [row 1, row 0]. Row 1 is expected to fail and stay queued with
        // progress -1, while row 0 downloads and leaves, hence the wait for size 1.
        row(chapter, 1).performClick();
        row(chapter, 0).performClick();
        await(() -> Constants.DOWNLOAD_QUEUE.size() == 1);
        assertTrue(downloaded("2-text-images.mp4"));
        assertEquals("100%", text(chapter, 0, android.R.id.text2));
        assertEquals("Failed", text(chapter, 1, android.R.id.text2));
        Chapters queue = queue();
        assertSame(queue, row(queue, 0).getContext());
        assertEquals("Failed", text(queue, 0, android.R.id.text2));
        // Remove all is expected to empty the queue and close the screen, and reopening an empty
        // queue finishes at once with a toast.
        shadowOf(queue).clickMenuItem(R.id.removeAll);
        assertTrue(Constants.DOWNLOAD_QUEUE.isEmpty() && queue.isFinishing());
        assertTrue(queue().isFinishing());
        assertEquals("No Downloading Queue", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void queueMenuStopsAndStarts() throws Exception {
        Chapters chapter = tapChapter(0), queue;
        // Holding the lock stalls the server, so stopAll is set while the first request waits. The
        // first file is then expected to complete, but the worker returns on the flag without
        // removing its row or fetching the second.
        synchronized (AppTest.class) {
            row(chapter, 0).performClick();
            row(chapter, 1).performClick();
            queue = queue();
            assertEquals("Your First App", text(queue, 1, android.R.id.text1));
            shadowOf(queue).clickMenuItem(R.id.stopAll);
        }
        await(() -> downloaded("1-install.mp4"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100%", text(queue, 0, android.R.id.text2));
        assertFalse(downloaded("1-first-app.mp4"));
        assertEquals(2, Constants.DOWNLOAD_QUEUE.size());
        // The restart picks the first row again, since progress 100 is not negative, then fetches
        // the second, which empties the queue.
        shadowOf(queue).clickMenuItem(R.id.startAll);
        await(Constants.DOWNLOAD_QUEUE::isEmpty);
        assertTrue(downloaded("1-first-app.mp4"));
    }

    @Test
    public void watchingAdsAddsCredits() {
        ActivityController<ManageCredits> screen = menu(1, ManageCredits.class);
        TextView credits = screen.get().findViewById(R.id.credits);
        assertEquals("0", credits.getText());
        for (int i = 0; i < 2; i++) {
            screen.get().findViewById(R.id.watchAds).performClick();
            // Each click adds 10 credits, and the resume is expected to refresh the text, hence
            // 20.
            screen.pause().resume();
        }
        assertEquals("20", credits.getText());
    }

    @Test
    public void dmcaShowsPolicyAndContactOpensMail() {
        DmcaPolicy dmca = menu(2, DmcaPolicy.class).get();
        assertTrue(((TextView) dmca.findViewById(R.id.policyText)).getText().toString().contains("Educational"));
        dmca.findViewById(R.id.contact).performClick();
        Intent mail = started(dmca);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@studyhub.example", mail.getDataString());
    }

    /**
     * Each tapped chapter is expected to count as one launch, and counts carry over between calls
     * within a test.
     */
    private AlertDialog rateDialogAfter(int launches) {
        ShadowAlertDialog.reset();
        for (int i = 0; i < launches; i++) {
            tapChapter(0);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void answerRateDialogAfter(int launches, int button) {
        rateDialogAfter(launches).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratePromptLaterRateAndNoThanks() {
        // Two launches show no prompt, and the third prompts; Later resets the count to 0. Two
        // more stay silent, and the third prompts again; Rate stops all prompts. Clearing the
        // preferences restarts the count, and No, thanks then stops prompts too.
        assertNull(rateDialogAfter(2));
        answerRateDialogAfter(1, AlertDialog.BUTTON_NEUTRAL);
        assertNull(rateDialogAfter(2));
        answerRateDialogAfter(1, AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.garrenor.flutter", started(main).getDataString());
        assertNull(rateDialogAfter(3));
        main.getSharedPreferences("apprater", 0).edit().clear().commit();
        answerRateDialogAfter(3, AlertDialog.BUTTON_NEGATIVE);
        assertNull(rateDialogAfter(3));
    }
}
