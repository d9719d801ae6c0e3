package com.jalvatia.smsswitchsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.jalvatia.tools.PBTools;

import java.io.File;
import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * Sends a payment to the GB or MM billing SDK. The server-selected gateway is used when it is 0 or
 * 1; otherwise the default from init is used.
 */
public class FeeModel implements OnSMSPurchaseListener {
	
	private String mfeecode = null;
	private Context mContext = null;
	private PayCallback mCallBack = null;
	private int defaultGateway;
	
	public FeeModel()
	{
		defaultGateway = 0;
	}
	
	public void init(Context context,int defaultSet,String mmAppID,String mmAppKey,String ckAppID,String appChannel,
			String gameVersion,PayCallback callback)
	{
		defaultGateway = defaultSet;
		mCallBack = callback;
		mContext = context;
		disableLogo(context);//禁止移动sdk 初始化提示logo加载
		SMSPurchase mSmsPurchase=SMSPurchase.getInstance();
		mSmsPurchase.setAppInfo(mmAppID, mmAppKey, 2);
		mSmsPurchase.smsInit(context,this);
		// context must be an Activity because it is cast for both calls.
		GameInterface.initializeApp((Activity)mContext);
		GatewayManager.getInstance().initChecker((Activity)mContext, ckAppID, appChannel, gameVersion);//检查 初始化
	}
	
	public void unload() 
	{
		GatewayManager.getInstance().unloadNetworkStateReceiver();
	}
	
	public int getCurrentGateway()
	{
		int nUpdatedGW = GatewayManager.getInstance().getCurrentSet();
		// Only 0 or 1 from the server replaces the default, and the new value is kept for later
		// calls.
		if( 0 == nUpdatedGW || 1 == nUpdatedGW ) defaultGateway = nUpdatedGW;
		return defaultGateway;
	}

	public void pay(FeeInfo feeInfo,String MMPaycode)
	{
		int type = GatewayManager.getInstance().getCurrentSet();
		// -1 (not initialised or no stored choice) and any other value fall back to
		// defaultGateway.
		if( 0 != type && 1 != type ) type = defaultGateway;
		switch(type) 
		{
			case 0:
				Log.i("gssdk","GB type selected!");
				mfeecode = feeInfo.getCMG_CODE();
				boolean bRepeat = feeInfo.getCMG_REPEAT();
				GameInterface.doBilling(mContext, true, bRepeat, mfeecode, null, new GameInterface.IPayCallback(){
					@Override
					public void onResult(int i, String s, Object o)
					{
						// For GB only the order string is kept, and FEETYPE becomes 0.
						FeeResult result = new FeeResult(s);
						switch (i)
						{
							case 1:
								Log.i("gssdk","GB pay successed!, billing order : " + s);
								mCallBack.paySuccess(result);
								break;
							case 2:
								Log.i("gssdk","GB pay failed!, billing order : " + s + ", fail reason : " + o);
								mCallBack.payFaliled(result);
								break;
							// Any code other than 1 or 2 is reported as a cancel.
							default:
								Log.i("gssdk","GB pay canced!");
								mCallBack.payCanceld(result);
						}
					}
				});
				break;
			case 1:
				Log.i("gssdk","MM type selected!");
				mfeecode = feeInfo.getMM_CODE();
				SMSPurchase mSmsPurchase=SMSPurchase.getInstance();
				// The result arrives later in onBillingFinish, through this listener.
				mSmsPurchase.smsOrder(mContext, mfeecode, this,MMPaycode );
				break;
			default:
				Log.e("gssdk","Wrong type selected!");
				break;
		}
	}
	
	@Override
	public void onBillingFinish(int code, HashMap info)
	{
		 String paycode = null,reason = null;
		 try
		 {
			//此次消费的消费码
		    String tradeID = (String) info.get("TradeID");
			// 1001 and 1214 both count as success. Every other code is a failure, with its text
			// from getReason.
			if (code == 1001 || code == 1214) 
			{
				// 购买成功
				Log.i("gssdk","MM pay successed!");
				if (info != null) paycode = (String) info.get("Paycode");
				FeeResult result = new FeeResult(paycode, tradeID, reason);
				mCallBack.paySuccess(result);
			}
			else 
			{
				reason = SMSPurchase.getReason(code);
				FeeResult result = new FeeResult(paycode, tradeID, reason);
				mCallBack.payFaliled(result);
				Log.i("gssdk","MM pay failed! reason : " + reason);
			}
		 }
		 catch(Exception e)
		 {
			 // Callers must accept a null result on this path.
			 mCallBack.payCanceld(null);
		 }
	}
	
	@Override
	public void onInitFinish(int code)
	{
		Log.i("gssdk","Init finish, status code = "+code+", desc : "+SMSPurchase.getReason(code));
    }
	
	//禁用初始化logo
	public void disableLogo(Context context)
	{
		PBTools pbt = new PBTools();
		String strPath = pbt.getFileRoot(context);
		// Assumes the root ends with '/'. For example, "/x/app/files/" becomes "/x/app/files",
		// then "/x/app", then "/x/app/Files/".
		strPath = strPath.substring(0, strPath.length() - 1);
		strPath = strPath.substring(0,strPath.lastIndexOf('/'));
		strPath = strPath + "/Files/";
		String strFile = strPath + "mobile.so";
		try {
			File f = new File(strFile);
			// The file is written once; an existing file is left as it is.
			if (!f.exists()) {
				File f1 = new File(strPath);
				f1.mkdirs();
				pbt.SafeSaveData("disable!", strFile);
			}
		} catch (Exception e) {
		}
	}
}
