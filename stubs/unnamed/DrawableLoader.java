// Stand-in for the Unicom SMS pay SDK's drawable loader (the SDK and its pictures are not
// available here): it gives no picture, so the views keep no background.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableLoader {
	public static Drawable loadNinePatch(Context context, String path) {
		return null;
	}

	public static Drawable loadDrawable(Context context, String path, String name) {
		return null;
	}
}
