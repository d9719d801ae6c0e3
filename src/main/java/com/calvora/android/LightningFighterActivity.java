package com.calvora.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.calvora.lf.duoku.R;
import com.calvora.system.LFS;
import com.cyledor.coco_dj.JoyMainActivity;
import com.jalvatia.smsswitchsdk.AddClass;
import com.jalvatia.smsswitchsdk.FeeInfo;
import com.jalvatia.smsswitchsdk.FeeModel;
import com.jalvatia.smsswitchsdk.FeeResult;
import com.jalvatia.smsswitchsdk.FeeType;
import com.jalvatia.smsswitchsdk.PayCallback;

import java.io.File;

/**
 * The game's Activity: hands its lifecycle, the back key and the GL view's touches to LightningFighter,
 * answers the menu's purchase requests and handles the messages the menu posts to mHandler.
 */
public class LightningFighterActivity extends Activity implements LFS, PayCallback, View.OnTouchListener {
	/**
	 * Holds the most recently created activity; onDestroy leaves it set.
	 */
	public static LightningFighterActivity mInstance;

	/** 30000: the "service" button's phone-number form; 80000: an event; 80001: a purchase record. */
	public Handler mHandler;

	LightningFighter lightningFighter;
	FeeModel feeModel = new FeeModel();
	/** FeeResult carries no product id, so the product being paid for is kept here. */
	String payingProduct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInstance = this;
		// Bound to the main looper so that messages and posts from the GL thread or the config
		// thread run on the UI thread.
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 30000:
					new JoyMainActivity.Builder(LightningFighterActivity.this, getString(R.string.joy_app_id),
							getString(R.string.joy_channel)).create();
					break;
				case 80000:
					Log.i("LF2", "event: " + msg.obj);
					break;
				case 80001:
					Log.i("LF2", "purchase record: " + msg.obj);
					break;
				}
			}
		};
		lightningFighter = new LightningFighter();
		lightningFighter.onCreate(this);
		lightningFighter.setLFSListener(this);
		lightningFighter.setOnTouchListener(this);
		// Passing this as the callback routes every payment result to paySuccess, payFaliled or
		// payCanceld.
		feeModel.init(this, FeeType.CMG_TYPE, getString(R.string.mm_app_id), getString(R.string.mm_app_key),
				getString(R.string.ck_app_id), getString(R.string.app_channel), ActivityUtil.getVersionName(this), this);
		AddClass.registerNetworkStateReceiver();
		// Loaded on its own thread so onCreate does not wait for the config; the menu string is
		// set whenever the load finishes.
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadActivityInfo();
			}
		}).start();
	}

	/**
	 * Fetches the event config (ActivityUtil) and hands the event to the menu in its format:
	 * startTime, endTime, detail ("difficulty<br>stage"), the coins reward without its type digit.
	 */
	void loadActivityInfo() {
		SharedPreferences prefs = getSharedPreferences("event", MODE_PRIVATE);
		// The version saved by the last successful load picks the file; before any load, the
		// bundled default version is used.
		File file = ActivityUtil.getSaveXmlName(getString(R.string.event_config_url),
				prefs.getString("version", getString(R.string.event_config_version)), getFilesDir(), "event");
		try {
			ActivityDetail detail = ActivityUtil.getXmlData(file);
			// The version is kept only after getXmlData succeeds. For example, "event_12.xml"
			// stores "12".
			prefs.edit().putString("version", file.getName().replaceAll("^event_|\\.xml$", "")).commit();
			// substring(1) drops the type digit, so a coins entry of 2500 shows as 500.
			LightningFighter.lfUwanMenu.activityInfoString = detail.getStartTime() + "<br>" + detail.getEndTime() + "<br>"
					+ detail.getDetail() + "<br>" + String.valueOf(detail.getLists()[1]).substring(1);
		} catch (Exception e) {
			Log.i("LF2", "no event config: " + e);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return lightningFighter.onTouch(v, event);
	}

	@Override
	public void iapAddPayment(String product) {
		// Nothing is paid here; the menu shows its channel picker, which then calls doBilling.
		LightningFighter.lfUwanMenu.showPayMethod(product);
	}

	/** Called by the menu's payment picker (GL thread); payType 3/4/5 is the channel button pressed. */
	public void doBilling(String product, int payType) {
		Log.i("LF2", "doBilling " + product + " payType " + payType);
		// Kept because the result callbacks carry no product id. A second doBilling before the
		// result replaces it.
		payingProduct = product;
		// Each pay_codes entry is comma-separated: the product, then FeeInfo's two strings and its
		// boolean. A product with no entry starts no payment; each matching entry starts one.
		for (String item : getResources().getStringArray(R.array.pay_codes)) {
			final String[] codes = item.split(",");
			if (codes[0].equals(product)) {
				// Posted to the main thread because doBilling runs on the GL thread.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						feeModel.pay(new FeeInfo(codes[1], codes[2], Boolean.parseBoolean(codes[3])), codes[1]);
					}
				});
			}
		}
	}

	@Override
	public void paySuccess(FeeResult result) {
		LightningFighter.lfUwanMenu.setJalvatiaPaymentDialogHid();
		// Delivers payingProduct, the last product passed to doBilling.
		LightningFighter.lfUwanMenu.provideIAPContent(payingProduct, false);
	}

	@Override
	public void payFaliled(FeeResult result) {
		LightningFighter.lfUwanMenu.setJalvatiaPaymentDialogHid();
	}

	@Override
	public void payCanceld(FeeResult result) {
		LightningFighter.lfUwanMenu.setJalvatiaPaymentDialogHid();
	}

	@Override
	protected void onStart() {
		super.onStart();
		lightningFighter.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		lightningFighter.onResume();
	}

	@Override
	protected void onPause() {
		// The game pauses before the framework's onPause, and stops before onStop.
		lightningFighter.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		lightningFighter.onStop();
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// no super: back in the main menu asks before quitting, elsewhere the menu handles it
		lightningFighter.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The game is torn down first, then the fee SDK, then the framework.
		lightningFighter.onDestroy();
		feeModel.unload();
		super.onDestroy();
	}
}
