// Stand-in for the GL10 that the GL thread hands the renderer (there is no OpenGL under Robolectric):
// every call does nothing and answers 0, false or null.
package com.calvora.android;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class StandInGL10 {
	public static GL10 create() {
		// hashCode, equals and toString also come here: they give 0, false (even against itself)
		// and null.
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0
						: method.getReturnType() == boolean.class ? (Object) false : null);
	}
}
