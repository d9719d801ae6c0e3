package com.cyledor.coco_dj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.calvora.android.LightningFighterActivity;
import com.calvora.lf.duoku.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import localserver.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoyMainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit makes a new test object for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Dialog openForm(String phone) {
        // create() must show the form. The newest dialog is taken as the form, so otherwise an
        // older dialog or null would be read.
        new JoyMainActivity.Builder(activity, "lf2", "0").create();
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.ph_edt)).setText(phone);
        return form;
    }

    @Test
    public void wrongPhoneIsRefusedWithTheFormsMessage() {
        // This number has eleven digits like the accepted number in the next test, so the refusal
        // comes from the digits themselves, not the length.
        Dialog form = openForm("15412345678");
        form.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // A refused number leaves the form open.
        assertTrue(form.isShowing());
    }

    @Test
    public void rightPhoneIsSubmittedToTheServerAndTheFormShowsSuccessThenCloses() throws Exception {
        File dir = tmp.newFolder();
        // Port 18765 is fixed here and in FeeModelTest, so these tests cannot run at the same
        // time.
        Files.write(new File(dir, "server.properties").toPath(), ("port=18765\njoy.code=0\njoy.notice_title=T\n"
                + "joy.notice_content=C\njoy.show_input=1\njoy.input_name=N\njoy.submit_button_name=B\n"
                + "joy.data_status=1\njoy.submit_code=0\n").getBytes());
        StandInServer server = new StandInServer(dir);
        try {
            // the main menu's service button sends 30000 to the game's handler
            Robolectric.buildActivity(LightningFighterActivity.class).setup().get().mHandler.sendEmptyMessage(30000);
            // Runs the posted message, so the form is showing before it is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog form = ShadowDialog.getLatestDialog();
            ((TextView) form.findViewById(R.id.ph_edt)).setText("13812345678");
            form.findViewById(R.id.submit).performClick();
            // Submitting closes the form at once, and the loading dialog is then the newest
            // dialog.
            assertFalse(form.isShowing());
            Dialog loading = ShadowDialog.getLatestDialog();
            TextView status = (TextView) loading.findViewById(R.id.coco_tv);
            // The answer arrives from another thread. This waits up to 100 passes of 100 ms, about
            // 10 s, and each pass runs what was posted to the main looper.
            for (int i = 0; i < 100 && !"提交成功".equals(status.getText().toString()); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("提交成功", status.getText().toString());
            assertTrue(new String(Files.readAllBytes(new File(dir, "submitted.txt").toPath())).contains("phone=13812345678"));
            // Moves the main looper's clock 2 s ahead, so the close that follows success has run
            // by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(loading.isShowing());
        } finally {
            // Frees the fixed port even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void offlineFormShowsTheCachedTexts() {
        ShardPerfer.setShardPerferences(activity, "cached title", "cached content", "1", "cached label", "cached button");
        // With no active network, the form has to fall back to the cached texts.
        shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // No phone number is needed, since nothing is submitted.
        Dialog form = openForm("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cached title", ((TextView) form.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("cached button", ((TextView) form.findViewById(R.id.submit)).getText().toString());
    }
}
