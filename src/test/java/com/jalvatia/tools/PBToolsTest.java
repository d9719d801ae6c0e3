package com.jalvatia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PBToolsTest {

    @Test
    public void savedSettingsReadBackAndAreNotPlainText() {
        PBTools pbt = new PBTools();
        String path = pbt.getFileRoot(RuntimeEnvironment.getApplication()) + ".pbsmsgssave.dat";
        // Nothing is saved at this path yet, so loading gives null.
        assertNull(pbt.SafeLoadData(path));
        assertTrue(pbt.SafeSaveData("{\"smsg\":1}", path));
        // The raw file must not hold the key in plain text.
        assertFalse(new String(pbt.getBytesFromFile(new File(path))).contains("smsg"));
        assertEquals("{\"smsg\":1}", pbt.SafeLoadData(path));
    }
}
