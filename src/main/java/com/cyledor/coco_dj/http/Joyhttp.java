package com.cyledor.coco_dj.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.cyledor.coco_dj.MResource;
import com.jalvatia.tools.PBHttpTool;

import java.net.URLEncoder;

/**
 * Client of the form's server. The base address is the string setting "joy_base_url"; it is read
 * in note_Intent, which the form calls before any request. Each request returns the reply body, or
 * null on any failure.
 */
public class Joyhttp {
	/**
	 * Static: shared by all instances and rewritten on every note_Intent call.
	 */
	private static String baseUrl;

	/** Whether a network is up (the form then asks the server, else shows its cached texts). */
	public static boolean note_Intent(Context context) {
		// This is read before the network check, so it is set even when offline.
		baseUrl = context.getString(MResource.getIdByName(context, "string", "joy_base_url"));
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The form's texts: {"code":…, "data":"{notice_title, notice_content, show_input, input_name, submit_button_name, data_status}"}. */
	public String setEntity(String appId, String channelId) {
		// No separator is added between baseUrl and path, so the setting carries its own trailing
		// one.
		return post("notice", "appid=" + encode(appId) + "&channel=" + encode(channelId));
	}

	/** Submits the phone number: {"code":"0"} on success, "1" or "2" on failure. */
	public String setEntityButton(String appId, String channelId, String ckid, String phone) {
		return post("submit", "appid=" + encode(appId) + "&channel=" + encode(channelId) + "&ckid=" + encode(ckid)
				+ "&phone=" + encode(phone));
	}

	private static String encode(String value) {
		try {
			// A failure here, such as a null value, sends an empty parameter instead of failing
			// the whole request.
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private String post(String path, String params) {
		try {
			return new PBHttpTool().sendPostData(baseUrl + path, params, null);
		} catch (Exception e) {
			// The error is logged and turned into null, which is the class's only failure signal.
			Log.e("Joyhttp", "request " + path + " failed: " + e);
			return null;
		}
	}
}
