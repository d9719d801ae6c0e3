/*
 * Collects a snapshot of device, locale, SIM, screen and network details into public fields for
 * other code to read. The constructor fills only build and locale values and sets placeholders for
 * the rest. initDeviceInfo must then be called with an Activity to query telephony, Wi-Fi, display
 * metrics and connectivity. It stores that Activity so checkNetworkStatus can later refresh
 * netStatus on its own. SIM details come from two places: smsCardState from the first five IMSI
 * digits, and parseICCID, which splits the SIM serial by prefix and hands the rest to one of three
 * decoders that turn embedded digits into small index numbers.
 */
package com.jalvatia.tools;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

// 设备信息结构体
public class PBDeviceInfo
{
	/**
	 * Integer codes held in netStatus. checkNetworkStatus returns unknown both when no Activity is
	 * saved and when neither network is connected, so disconnect only appears as the constructor's
	 * initial value.
	 */
	public class networkStatus
	{
		final public static int disconnect = 0;		// 没有连接
		final public static int wifi = 1;			// 无线网络
		final public static int mobile = 2;			// 移动网络
		final public static int unknown = 6;		// 未知网络
	};
	
	
	// Device info
	public String osversion;			// OS version
	public String sdkversion;			// SDK version
	public String productname;			// product Name
	public String product;
	public String manu;					// devices manufacturer name
	public String country;				// country information
	public String lang;					// language information
	public String mac;					// device MAC address
	public String tel;					// telephone number
	
	public String imei;					// device unique ID
	public String imsi;					// SIM card unique ID
	public String iccid;				// SIM card serial number
	
	/**
	 * Stays 0 unless initDeviceInfo finds one of the recognised IMSI prefixes; an unrecognised
	 * prefix leaves the previous value in place.
	 */
	public int smsCardState;			// SIM card status 0:invalidate  1:chinaunicom 2:chinatelecom 3:chinamobile
	public int deviceWidth;				// device screen width
	public int deviceHeight;			// device screen height
	public int netStatus;				// Network status
	/**
	 * Set by initDeviceInfo; checkNetworkStatus needs it to be non-null to query connectivity, and
	 * otherwise reports unknown.
	 */
	public Activity saveActivity;		// Activity cache
	
	public PBDeviceInfo()
	{
		osversion = android.os.Build.VERSION.RELEASE;
		// String form of the API level, e.g. 19 becomes "19".
		sdkversion = "" + android.os.Build.VERSION.SDK_INT;
		productname = android.os.Build.MODEL;
		product=android.os.Build.PRODUCT;
		manu = android.os.Build.MANUFACTURER;
		
		country = Locale.getDefault().getCountry();
		lang = Locale.getDefault().getLanguage();
		
		mac = "";
		tel = "";
		imei = "";
		imsi = "";
		iccid = "";
		smsCardState = 0;
		// Placeholder size that initDeviceInfo replaces with the real display metrics.
		deviceWidth = 768;
		deviceHeight = 1024;
		netStatus = networkStatus.disconnect;
		saveActivity = null;
	}
	
	/**
	 * Returns null for a null context and an empty string when the Wi-Fi info has no address.
	 * Otherwise it returns the address with colons removed, e.g. "aa:bb:cc:dd:ee:ff" becomes
	 * "aabbccddeeff".
	 */
	public String getMACAddress(final Context inContext)
	{
		if (inContext == null)
		{
			return null;
		}
		
		WifiManager wifiManager = (WifiManager)inContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String macAddress = wifiInfo.getMacAddress();
		if (("").equals(macAddress) || (macAddress == null))
		{
			macAddress = "";
		}
		else
		{
			macAddress = macAddress.replace(":", "");
		}
		return macAddress;
	}
	
	/**
	 * Resets netStatus, then prefers Wi-Fi over mobile. Wi-Fi must be both available and
	 * connected, and mobile is checked only when Wi-Fi fails that test. The outcome is stored in
	 * netStatus and also returned.
	 */
	public int checkNetworkStatus()
	{
		netStatus =  networkStatus.disconnect;
		if (saveActivity != null)
		{
			ConnectivityManager connect = (ConnectivityManager)saveActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifinetwork = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobilenetwork = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		        				
			// Check which network is connected
			if (wifinetwork.isAvailable() && wifinetwork.isConnected())		// Wifi network connect
			{
				netStatus = networkStatus.wifi;
			}
			else if (mobilenetwork != null && mobilenetwork.isAvailable() && mobilenetwork.isConnected())	// Mobile network connect
			{
				netStatus = networkStatus.mobile;
			}
			else															// Not connected
			{
				netStatus = networkStatus.unknown;
			}
		}
		else
		{
			netStatus = networkStatus.unknown;
		}
        
		return netStatus;
	}
	
	/**
	 * Stores the Activity first so that checkNetworkStatus, here and in later calls, has something
	 * to query. Each telephony value that comes back null is replaced by an empty string, so
	 * callers can read the fields without null checks.
	 */
	public void initDeviceInfo(Activity activity)
	{
		saveActivity = activity;
		
		// Get phone info
		TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		tel = tm.getLine1Number();
		if (tel == null)
		{
			tel = "";
		}
		
		imei = tm.getDeviceId();
		if (imei == null)
		{
			imei = "";
		}
		
		imsi = tm.getSubscriberId();
		if (imsi == null)
		{
			imsi = "";
		}
		iccid = tm.getSimSerialNumber();
		if (iccid == null)
		{
			iccid = "";
		}
		
		//  Mac
		mac = getMACAddress(activity);
		if (mac == null)
		{
			mac = "";
		}
 				
 		// smsCardState is set from the IMSI prefix below, not from this call's return value.
 		parseICCID(iccid);	// SIM serial number 
		// Needs more than five characters, so a bare five-digit IMSI leaves smsCardState
		// unchanged. The first five digits are compared against fixed prefixes, and the first
		// match decides the value.
		if(imsi != null && 5 < imsi.length())
		{
			String misp = imsi.substring(0, 5);
			if(misp.equals("46002") ||
				misp.equals("46000") ||
				misp.equals("46007"))
			{
				smsCardState = 3;		// China Mobile
			}
			else if(misp.equals("46001"))
			{
				smsCardState = 1;		// China Unicom
			}
			else if(misp.equals("46003"))
			{
				smsCardState = 2;		// China Telecom
			}
		}
		
        // Screen size in pixels replaces the constructor's 768 by 1024 placeholder.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
       
        deviceWidth = dm.widthPixels;
        deviceHeight = dm.heightPixels;
        
        // Runs last, after saveActivity has been set, so netStatus is filled in as part of
        // initialisation.
        checkNetworkStatus();
	}
	
	/**
	 * Returns -1 for null or empty input and for any first four characters other than the national
	 * prefix. A listed two-digit network code sends the serial from index 6 onward to the matching
	 * decoder, and an unlisted code gives 0. For example, a serial starting "898601" sends
	 * everything after those six characters to parseCNCC.
	 */
	public int parseICCID(String strIccid)
	{
		int nResult = -1;

		if(strIccid != null && strIccid.length() > 0)
		{
			String strTemp = strIccid.substring(0, 4);			// National network code
			
			if(strTemp.equals("8986"))							// China
			{
				strTemp = strIccid.substring(4, 6);				// China network code
				
				/*
				 *----------China Mobile----------
				 * 00 、02 、07 China Mobile
				 *----------China Unicom----------
				 * 01            China Unicom
				 *----------China Telecom----------
				 * 03            China Telecom
				 *----------Others----------
				 * 
				 */
				
				if(strTemp.equals("00") ||
					strTemp.equals("02") ||
					strTemp.equals("07"))
				{
					// Mobile
					strTemp = strIccid.substring(6, strIccid.length());
					
					nResult = parseCMCC(strTemp);
				}
				else if(strTemp.equals("01"))
				{
					// Unicom GSM
					strTemp = strIccid.substring(6, strIccid.length());
					
					nResult = parseCNCC(strTemp);
				}
				else if(strTemp.equals("03"))					// Telecom
				{
					strTemp = strIccid.substring(6, strIccid.length());
					
					nResult = parseCTCC(strTemp);
				}
				else 
				{
					nResult = 0;		// Other operators
				}
			}
			else
			{
				// International
				parseCMCC(strTemp);
			}
		}
		return nResult;
	}
	
	/**
	 * Parses the characters at indexes 2 and 3 of the remainder, e.g. "0012345" gives 12. Returns
	 * -1 if the input has four or fewer characters or those two characters don't parse as an
	 * integer.
	 */
	private int parseCMCC(String strID)
	{
		int nResult = -1;
		if(strID != null && strID.length() > 4)
		{
			String strTemp = strID.substring(2, 4);
			try
			{
                nResult = Integer.parseInt(strTemp);
    		}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return nResult;
	}
	
	/**
	 * Takes the character at index 2 as a switch: "8" selects the two characters at indexes 3 and
	 * 4, anything else the three at indexes 3 to 5. Listed codes are then mapped to index numbers
	 * and everything else to 0. For example, "0081100" yields "11", which maps to 1; "001011"
	 * yields "011", parsed as 11, so it also maps to 1.
	 */
	private int parseCNCC(String strID)
	{
		
		int nResult = -1;
		
		if(strID != null && strID.length() >= 6)
		{
			String strTemp;
			if(strID.substring(2, 3).equals("8")) 
			{
				strTemp = strID.substring(3, 5);
			}
			else
			{
				strTemp = strID.substring(3, 6);
			}
			
			try
			{
                nResult = Integer.parseInt(strTemp);
    		}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		
			// A failed parse leaves -1, which matches no case below and so ends as 0.
			if(10 == nResult)
			{
				nResult = 5;
			}
			else if(11 == nResult)
			{
				nResult = 1;
			}
			else if(13 == nResult)
			{
				nResult = 2;
			}
			else if(17 == nResult)
			{
				nResult = 15;
			}
			else if(18 == nResult)
			{
				nResult = 3;
			}
			else if(19 == nResult)
			{
				nResult = 4;
			}
			else if(30 == nResult)
			{
				nResult = 12;
			}
			else if(31 == nResult)
			{
				nResult = 9;
			}
			else if(34 == nResult)
			{
				nResult = 10;
			}
			else if(36 == nResult)
			{
				nResult = 11;
			}
			else if(38 == nResult)
			{
				nResult = 13;
			}
			else if(50 == nResult)
			{
				nResult = 21;
			}
			else if(51 == nResult)
			{
				nResult = 19;
			}
			else if(59 == nResult)
			{
				nResult = 20;
			}
			else if(70 == nResult)
			{
				nResult = 28;
			}
			else if(71 == nResult)
			{
				nResult = 17;
			}
			else if(74 == nResult)
			{
				nResult = 18;
			}
			else if(75 == nResult)
			{
				nResult = 14;
			}
			else if(76 == nResult)
			{
				nResult = 16;
			}
			else if(79 == nResult)
			{
				nResult = 25;
			}
			else if(81 == nResult)
			{
				nResult = 22;
			}
			else if(83 == nResult)
			{
				nResult = 31;
			}
			else if(84 == nResult)
			{
				nResult = 26;
			}
			else if(85 == nResult)
			{
				nResult = 23;
			}
			else if(86 == nResult)
			{
				nResult = 24;
			}
			else if(87 == nResult)
			{
				nResult = 27;
			}
			else if(88 == nResult)
			{
				nResult = 29;
			}
			else if(89 == nResult)
			{
				nResult = 30;
			}
			else if(90 == nResult)
			{
				nResult = 7;
			}
			else if(91 == nResult)
			{
				nResult = 6;
			}
			else if(97 == nResult)
			{
				nResult = 8;
			}
			else
			{
				nResult = 0;
			}
		}
		
		return nResult;
	}

	/**
	 * Parses the three characters at indexes 3 to 5, then checks exact values and ranges in order;
	 * the first match wins. Anything unmatched, including a failed parse's -1, becomes 0. For
	 * example, "000025" gives "025", parsed as 25, which lands in the branch returning 10.
	 */
	private int parseCTCC(String strID)
	{
		
		int nResult = -1;
		if(strID != null && strID.length() >= 6)
		{
			String strTemp = strID.substring(3, 6);
			try
			{
                nResult = Integer.parseInt(strTemp);
    		}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			// Map the area code to a region index
			if(10 == nResult)
			{
				nResult = 1;
			}
			else if(21 == nResult)
			{
				nResult = 9;
			}
			else if(22 == nResult)
			{
				nResult = 2;
			}
			else if(23 == nResult)
			{
				nResult = 31;
			}
			else if(310 <= nResult && nResult <= 340)
			{
				nResult = 3;
			}
			else if(349 <= nResult && nResult <= 359)
			{
				nResult = 4;
			}
			else if(470 <= nResult && nResult <= 483)
			{
				nResult = 5;
			}
			else if((410 <= nResult && nResult <= 429) ||
				24 == nResult)
			{
				nResult = 6;
			}
			else if(431 <= nResult && nResult <= 448)
			{
				nResult = 7;
			}
			else if(451 <= nResult && nResult <= 469)
			{
				nResult = 8;
			}
			else if((510 <= nResult && nResult <= 527) ||
				25 == nResult)
			{
				nResult = 10;
			}
			else if(570 <= nResult && nResult <= 580)
			{
				nResult = 11;
			}
			else if(550 <= nResult && nResult <= 566)
			{
				nResult = 12;
			}
			else if(591 <= nResult && nResult <= 599)
			{
				nResult = 13;
			}
			else if((790 <= nResult && nResult <= 799) ||
				701 == nResult)
			{
				nResult = 14;
			}
			else if(530 <= nResult && nResult <= 546 ||
				631 <= nResult && nResult <= 635)
			{
				nResult = 15;
			}
			else if(370 <= nResult && nResult <= 398)
			{
				nResult = 16;
			}
			else if((710 <= nResult && nResult <= 728) ||
				27 == nResult)
			{
				nResult = 17;
			}
			else if(730 <= nResult && nResult <= 746)
			{
				nResult = 18;
			}
			else if((660 <= nResult && nResult <= 668)||
					(750 <= nResult && nResult <= 769) ||
					20 == nResult)
			{
				nResult = 19;
			}
			else if(770 <= nResult && nResult <= 779)
			{
				nResult = 20;
			}
			else if(898 == nResult)
			{
				nResult = 21;
			}
			else if((812 <= nResult && nResult <= 839) ||
					28 == nResult)
			{
				nResult = 22;
			}
			else if(851 <= nResult && nResult <= 859)
			{
				nResult = 23;
			}
			else if((691 <= nResult && nResult <= 692) ||
					870 <= nResult && nResult <= 888)
			{
				nResult = 24;
			}
			else if(891 <= nResult && nResult <= 897)
			{
				nResult = 25;
			}
			else if((910 <= nResult && nResult <= 919) ||
					29 == nResult)
			{
				nResult = 26;
			}
			else if(930 <= nResult && nResult <= 943)
			{
				nResult = 27;
			}
			else if(951 <= nResult && nResult <= 955)
			{
				nResult = 29;
			}
			else if(970 <= nResult && nResult <= 979)
			{
				nResult = 28;
			}
			else if((901 <= nResult && nResult <= 909)||
					(990 <= nResult && nResult <= 999))
			{
				nResult = 30;
			}
			else
			{
				nResult = 0;
			}
		}
		
		return nResult;
	}
}
