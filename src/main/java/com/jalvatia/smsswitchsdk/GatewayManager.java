package com.jalvatia.smsswitchsdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.calvora.lf.duoku.R;
import com.jalvatia.tools.PBDeviceInfo;
import com.jalvatia.tools.PBHttpTool;
import com.jalvatia.tools.PBTools;

import org.json.JSONException;
import org.json.JSONObject;

public class GatewayManager {
	private static String strServerAddr = null;	// the setting "gateway_url", read in initChecker
	private static GatewayManager gsManager = null;
    private static String saveFile = ".pbsmsgssave.dat";
    private static String keyLastUpdateTime = "update";
    private static String keyUpdateGapSet = "gap";
    private static String keySelectedGate = "smsg";
    private static String keyPayType = "payType";
    private static String keyStatus = "status";
    private static String keyStatusOK = "ok";
    private static int defaultUpdateGap = 2 * 60 * 60;
    private String settingFullpath = null;
    private boolean isInited = false;
    private JSONObject setData = null;
    private static String appID = "";
    private static String appChannel = "";
    private static String gameVersion = "";
	private Activity savedActivity = null;
	private PBDeviceInfo deviceInfo = null;
	private BroadcastReceiver mNetworkStateReceiver = null;
	
	private GatewayManager() {
		
	}

	public static GatewayManager getInstance() {
		if (gsManager == null) {
			gsManager = new GatewayManager();
		}
		return gsManager;
	}
	
	public boolean initChecker(Activity activity,String ckAppID,String ckAppChannel,String version) {
		boolean result = false;
		appID = (ckAppID == null ? "" : ckAppID);
		appChannel = (ckAppChannel == null ? "" : ckAppChannel);
		gameVersion = (version == null ? "" : version);
		if (activity != null) {
			strServerAddr = activity.getString(R.string.gateway_url);
			savedActivity = activity;
			if (deviceInfo == null) {
				deviceInfo = new PBDeviceInfo();
			}
			deviceInfo.initDeviceInfo(savedActivity);
			PBTools pbt = new PBTools();
			settingFullpath = pbt.getFileRoot(activity) + saveFile;
			String strData = pbt.SafeLoadData(settingFullpath);
			if (strData == null || "".compareTo(strData) == 0) {
				setData = new JSONObject();;
				try {
					setData.put(keyUpdateGapSet, defaultUpdateGap);
					saveSettingData();
				} catch (JSONException e) {
				}
			} else {
				try {
					setData = new JSONObject(strData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			updateSetting();
			isInited = true;
			result = true;
		}
		return result;
	}

	public int getCurrentSet() {
		int result = -1;
		if (isInited && setData != null && setData.has(keySelectedGate)) {
			try {
				result = setData.getInt(keySelectedGate);
			} catch (JSONException e) {

			}
		}
		return result;
	}

	public void updateSetting() {
		boolean isNeedUpdate = false;
		if (setData == null || !setData.has(keyLastUpdateTime)) {
			isNeedUpdate = true;
		} else {
			long lastUpdate = 0, updateGap = 0, curTime = System
					.currentTimeMillis();
			try {
				lastUpdate = setData.getLong(keyLastUpdateTime);
			} catch (JSONException e1) {
			}
			if (setData.has(keyUpdateGapSet)) {
				try {
					updateGap = setData.getLong(keyUpdateGapSet);
				} catch (JSONException e1) {
				}
			} else {
				updateGap = defaultUpdateGap;
				try {
					setData.put(keyUpdateGapSet, updateGap);
					saveSettingData();
				} catch (JSONException e1) {
				}
			}
			if (((curTime - lastUpdate) / 1000) >= updateGap) {
				isNeedUpdate = true;
			}
		}
		if (isNeedUpdate) {
			Thread updateThread = new Thread(new Runnable() {
				@Override
				public void run() {
					PBTools pbt = new PBTools();
					String strParam = "appid=" + appID + "&path=" + appChannel
							+ "&version=" + gameVersion + "&phone="
							+ deviceInfo.tel + "&imsi=" + deviceInfo.imsi
							+ "&iccid=" + deviceInfo.iccid + "&mac="
							+ deviceInfo.mac + "&ispType="
							+ deviceInfo.smsCardState + "&sign=";
					String strTemp = appID + ":" + appChannel + ":"
							+ gameVersion + ":" + deviceInfo.tel + ":"
							+ deviceInfo.imsi + ":" + deviceInfo.iccid + ":"
							+ deviceInfo.mac + ":" + deviceInfo.smsCardState
							+ ":" + pbt.getPBK();
					strTemp = pbt.md5(strTemp);
					strTemp = strTemp.substring(strTemp.length() - 8) + ":"
							+ pbt.getPBK();
					strParam += (pbt.md5(strTemp)).substring(0, 8);
					PBHttpTool ht = new PBHttpTool();
					try {
						Log.d("sms", "更新，请求地址-" + strServerAddr);
						String retStr = ht.sendPostData(strServerAddr,
								strParam, null);
						Log.d("sms", retStr);
						JSONObject jsonObject = new JSONObject(retStr);
						if (jsonObject != null
								&& jsonObject.has(keyStatus)) {
							String strValue = jsonObject.getString(keyStatus);
							if (keyStatusOK.compareToIgnoreCase(strValue) == 0) {
								int nTemp = getFieldIntValue(jsonObject,keyUpdateGapSet,-1);
								if( nTemp > 0 ) setData.put(keyUpdateGapSet,nTemp);
								nTemp = getFieldIntValue(jsonObject,keyPayType,-1);
								if( nTemp != -1 ) setData.put(keySelectedGate,nTemp);
								setData.put(keyLastUpdateTime,System.currentTimeMillis());
								saveSettingData();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			updateThread.start();
		}
	}

	public int getFieldIntValue(JSONObject obj,String strField,int defaultValue)
	{
		int result = defaultValue;
		if( obj != null && strField != null && strField.length() > 0 )
		{
			try
			{
				result = obj.getInt(strField);
			}
			catch(JSONException e)
			{
				result = defaultValue;
			}
		}
		return result;
	}
	
	public void saveSettingData() {
		if (setData != null && setData.length() > 0) {
			PBTools pbt = new PBTools();
			pbt.SafeSaveData(setData.toString(), settingFullpath);
		}
	}

	protected void registerNetworkStateReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		if (mNetworkStateReceiver == null) {
			mNetworkStateReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					boolean isConnected = false;
					ConnectivityManager connManager = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo info = connManager.getNetworkInfo(
							ConnectivityManager.TYPE_WIFI);
					if (info != null && NetworkInfo.State.CONNECTED == info.getState()) {
						isConnected = true;
					}
					info = connManager.getNetworkInfo(
							ConnectivityManager.TYPE_MOBILE);
					if (info != null && NetworkInfo.State.CONNECTED == info.getState()) {
						isConnected = true;
					}
					if (isConnected && savedActivity != null) {
						Handler mainHandler = new Handler(
								savedActivity.getMainLooper());
						Runnable checkRunnable = new Runnable() {
							@Override
							public void run() {
								updateSetting();
							}
						};
						mainHandler.post(checkRunnable);
					}
				}
			};
			savedActivity.registerReceiver(mNetworkStateReceiver,
					intentFilter);
		}
	}
	
	public void unloadNetworkStateReceiver() {
		if(savedActivity != null && mNetworkStateReceiver != null)
		{
			savedActivity.unregisterReceiver(mNetworkStateReceiver);
			mNetworkStateReceiver = null;
		}
	}
}
