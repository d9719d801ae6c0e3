/*
 * Checks the event download and parsing against a StandInServer that serves serverDir. The
 * server's config.json names an event version and its XML file. The app keeps one saved
 * event_<version>.xml in its files directory and replaces it only when the version is newer and
 * the download works. The parsed coin figure is read from getLists()[1].
 */
package com.calvora.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvora.lf.duoku.R;

import java.io.File;
import java.nio.file.Files;

import localserver.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilTest {
    /**
     * %d fills the coins number. In these tests, getLists()[1] is the coins plus 2000: 100 coins
     * give 2100 and 300 give 2300.
     */
    private static final String EVENT = "<activity><startTime>2026/01/01 00:00</startTime><endTime>2036/12/31 23:59</endTime>"
            + "<detail><![CDATA[2<br>5]]></detail><activitys><activity><type>gems</type><number>10</number></activity>"
            + "<activity><type>coins</type><number>%d</number></activity></activitys></activity>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File serverDir, filesDir;
    private StandInServer server;
    private String url;

    @Before
    public void startServerWithVersion2() throws Exception {
        serverDir = tmp.newFolder();
        filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        url = RuntimeEnvironment.getApplication().getString(R.string.event_config_url);
        write(serverDir, "server.properties", "port=18765\n");
        write(serverDir, "event_2.xml", String.format(EVENT, 900));
        serveVersion("2");
        write(filesDir, "event_1.xml", String.format(EVENT, 100));
        // The server starts last, after all its files are written.
        server = new StandInServer(serverDir);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void write(File dir, String name, String text) throws Exception {
        Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8"));
    }

    private void serveVersion(String version) throws Exception {
        // The event URL is the app's event_config_url with config.json swapped for
        // event_<version>.xml, and newconfig carries the version.
        write(serverDir, "config.json", "{\"url\":\"" + url.replace("config.json", "event_" + version + ".xml")
                + "\",\"newconfig\":\"" + version + "\"}");
    }

    @Test
    public void newVersionReplacesTheOldFileAndReachesTheMenusActivityString() throws Exception {
        // Stored version 1 makes the server's version 2 newer.
        RuntimeEnvironment.getApplication().getSharedPreferences("event", 0).edit().putString("version", "1").commit();
        Robolectric.buildActivity(LightningFighterActivity.class).setup();
        String expected = "2026/01/01 00:00<br>2036/12/31 23:59<br>2<br>5<br>900";
        // Polls for up to 100 × 50 ms, about 5 s, for the menu string to change.
        for (int i = 0; i < 100 && !expected.equals(LightningFighter.lfUwanMenu.activityInfoString); i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, LightningFighter.lfUwanMenu.activityInfoString);
        assertFalse(new File(filesDir, "event_1.xml").exists());
        assertTrue(new File(filesDir, "event_2.xml").exists());
    }

    @Test
    public void unchangedVersionKeepsTheOldFile() throws Exception {
        // The same version as the stored one, so the existing file is returned.
        serveVersion("1");
        File file = ActivityUtil.getSaveXmlName(url, "1", filesDir, "event");
        assertEquals(2100, ActivityUtil.getXmlData(file).getLists()[1]);
    }

    @Test
    public void failedDownloadKeepsTheOldEvent() throws Exception {
        // The server has no event_3.xml, so the download fails. The old file's 2100 stays and no
        // event_3.xml is created.
        serveVersion("3");
        File file = ActivityUtil.getSaveXmlName(url, "1", filesDir, "event");
        assertEquals(2100, ActivityUtil.getXmlData(file).getLists()[1]);
        assertFalse(new File(filesDir, "event_3.xml").exists());
    }

    @Test
    public void anEventWithCoinsAloneGivesItsCoins() throws Exception {
        // With the gems entry removed, coins alone still give 300 + 2000.
        write(filesDir, "event_1.xml", String.format(EVENT, 300).replace("<activity><type>gems</type><number>10</number></activity>", ""));
        assertEquals(2300, ActivityUtil.getXmlData(new File(filesDir, "event_1.xml")).getLists()[1]);
    }
}
