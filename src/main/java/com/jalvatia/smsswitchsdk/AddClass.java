package com.jalvatia.smsswitchsdk;

/**
 * Call only after initChecker has stored a non-null activity.
 */
public class AddClass {
	//  注册网络连接变化监听
	public static void registerNetworkStateReceiver() {
		GatewayManager.getInstance().registerNetworkStateReceiver();
	}
}
