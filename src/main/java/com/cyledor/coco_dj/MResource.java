package com.cyledor.coco_dj;

import android.content.Context;

/**
 * Finds the app's resources by type and name, so this module needs no R class of its own.
 */
public class MResource {
	public static int getIdByName(Context context, String className, String name) {
		// Returns 0 when no resource of that type and name exists.
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
