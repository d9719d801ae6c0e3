package com.cyledor.coco_dj;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShardPerferTest {

    @Test
    public void cachedFormTextsComeBackInTheirOrder() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals(Arrays.asList("", "", "", "", ""), ShardPerfer.getShardPerferences(ctx));
        ShardPerfer.setShardPerferences(ctx, "title", "content", "1", "phone", "submit");
        assertEquals(Arrays.asList("title", "content", "1", "phone", "submit"),
                ShardPerfer.getShardPerferences(ctx));
    }
}
