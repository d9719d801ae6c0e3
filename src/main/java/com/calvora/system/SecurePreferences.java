package com.calvora.system;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;

/**
 * Preferences whose values are stored Base64-encoded in the given SharedPreferences.
 */
public final class SecurePreferences {

	/**
	 * Keys are stored as given; only values are encoded.
	 */
	private final SharedPreferences prefs;

	public SecurePreferences(Context context, SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public String getString(String key, String defValue) {
		String value = prefs.getString(key, null);
		// A missing key gives defValue; a stored value is decoded as UTF-8.
		return value == null ? defValue : new String(Base64.decodeBase64(value, 0), StandardCharsets.UTF_8);
	}

	public int getInt(String key, int defValue) {
		String value = getString(key, null);
		// putInt stores decimal text, so a stored value that isn't a number throws
		// NumberFormatException.
		return value == null ? defValue : Integer.parseInt(value);
	}

	public Editor edit() {
		return new Editor(prefs.edit());
	}

	public static final class Editor {

		private final SharedPreferences.Editor editor;

		private Editor(SharedPreferences.Editor editor) {
			this.editor = editor;
		}

		public Editor putString(String key, String value) {
			// value must not be null, since getBytes is called on it.
			editor.putString(key, new String(Base64.encodeBase64(value.getBytes(StandardCharsets.UTF_8), 0), StandardCharsets.US_ASCII));
			return this;
		}

		public Editor putInt(String key, int value) {
			return putString(key, String.valueOf(value));
		}

		/**
		 * Nothing is stored before commit.
		 */
		public boolean commit() {
			return editor.commit();
		}
	}
}
