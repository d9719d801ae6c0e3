/*
 * Checks that SystemGraphics batches quads by texture: consecutive quads with the same texture are
 * drawn in one glDrawArrays call. A proxy GL10 records only the texture binds and draw counts.
 */
package com.calvora.system;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

public class SystemGraphicsTest {

	@Test
	public void batchedQuadsAreEachDrawnWithTheirOwnTexture() {
		List<String> calls = new ArrayList<String>();
		SystemGraphics graphics = SystemGraphics.getInstance();
		graphics.setGL((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					// glBindTexture(target, texture) and glDrawArrays(mode, first, count): the
					// second and third arguments are recorded.
					if (method.getName().equals("glBindTexture"))
						calls.add("bind " + args[1]);
					else if (method.getName().equals("glDrawArrays"))
						calls.add("draw " + args[2]);
					return null;
				}));
		graphics.beginBatch();
		// The two quads with texture 1 merge into 12 vertices (6 per quad), and texture 2's quad
		// gives 6.
		for (int texture : new int[] { 1, 1, 2 }) {
			SystemImage image = new SystemImage();
			image.init(8, 8, 32, "image" + texture);
			image.texture[0] = texture;
			graphics.drawImage(image, 0, 0, 8, 8, 0, 0, 0, 255, 255, 255, 255, SystemGraphics.SG_GL_SRC_ALPHA,
					SystemGraphics.SG_GL_ONE_MINUS_SRC_ALPHA, 0, 100, 100, 0, 0);
		}
		graphics.flushAll();
		assertEquals(Arrays.asList("bind 1", "draw 12", "bind 2", "draw 6"), calls);
	}
}
