package com.jalvatia.smsswitchsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import localserver.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeeModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void gatewayPayTypeFromServerSwitchesToMmBillingAndUnpaidIsNotCredited() throws Exception {
        File dir = tmp.newFolder();
        Files.write(new File(dir, "server.properties").toPath(),
                "port=18765\ngateway.status=ok\ngateway.gap=7200\ngateway.payType=1\n".getBytes());
        StandInServer server = new StandInServer(dir);
        try {
            final List<FeeResult> failed = new ArrayList<FeeResult>();
            PayCallback callback = new PayCallback() {
                public void paySuccess(FeeResult result) { fail("credited without a paid answer"); }
                public void payFaliled(FeeResult result) { failed.add(result); }
                public void payCanceld(FeeResult result) { fail("cancelled"); }
            };
            FeeModel feeModel = new FeeModel();
            // Starts on CMG_TYPE, so reaching MM_TYPE shows that the gateway's answer was applied.
            feeModel.init(Robolectric.buildActivity(Activity.class).setup().get(), FeeType.CMG_TYPE, "", "", "lf2", "0",
                    "1.0", callback);
            // Waits up to 100 × 50 ms, about 5 s, for the answer. If it never comes, the loop just
            // ends and the assertion on the type catches it.
            for (int i = 0; i < 100 && GatewayManager.getInstance().getCurrentSet() != FeeType.MM_TYPE; i++) {
                Thread.sleep(50);
            }
            feeModel.pay(new FeeInfo("mm001", "001", false), "mm001");
            // Reading failed.get(0) right after pay needs the callback to run before pay returns.
            // An answer on another thread would throw here.
            assertEquals(FeeType.MM_TYPE, failed.get(0).getType());
        } finally {
            server.stop();
        }
    }
}
