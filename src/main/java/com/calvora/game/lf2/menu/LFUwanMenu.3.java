package com.calvora.game.lf2.menu;

import android.os.Message;

import com.flurry.android.FlurryAgent;
import com.calvora.android.LightningFighterActivity;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.SlidingButtons;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemUtility;
import java.util.HashMap;

public class LFUwanMenu extends AbstractUwanMenu {
	private LFUwanGame lfUwanGame;

	private SystemUtility su;

	private UwanUtility uu;
	private int loadingThreadSleepMilliseconds;
	private int menuStatus;

	private int[] iCadeCommands;
	private boolean isiCadePrompt;
	private boolean isiCade;

	private short[][] sceneContinueInGameUNGData;

	private int joystickX, joystickY, joystickVelocity = 3;
	private boolean isKeyUpPressed, isKeyDownPressed, isKeyLeftPressed, isKeyRightPressed;

	private int pxByKey;
	private SlidingButtons fighterSlidingButtons;

	@Override
	public void keyPressed(int key) {
		isiCade = true;
		switch (menuStatus) {
		case 6:
			// The virtual joystick is pressed at a fixed origin (160, 240) only on the first of
			// the four direction keys going down; a later direction key while one is held does not
			// re-press it.
			if (!isKeyUpPressed && !isKeyDownPressed && !isKeyLeftPressed && !isKeyRightPressed) {
				joystickX = 160;
				joystickY = 240;
				lfUwanGame.pointerPressed(0, 1, 1, joystickX, joystickY);
			}
			switch (key) {
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				// iCade buttons 5..12 map onto the configured command table
				int keyCommand = iCadeCommands[key - 5];
				if (keyCommand == 1) {
					// The first back command after the prompt only clears the prompt flag; a
					// second one plays the button sound and moves to menu 39.
					if (isiCadePrompt) {
						isiCadePrompt = !isiCadePrompt;

						return;
					}
					su.playWav(17);

					changeMenuStatus(39);

					return;
				} else if (keyCommand == 5) {
					joystickVelocity = 3;
				} else if (keyCommand == 6) {
					joystickVelocity = 6;
				} else if (keyCommand == 7) {
					joystickVelocity = 9;
				} else {
					lfUwanGame.handleCommand(keyCommand);
				}
				break;
			}
			break;
		case 25:
			switch (key) {
			case 3:
			case 4:
				// Left and right both press at x = 160. The direction comes from the release point
				// in keyReleased.
				pxByKey = 160;
				fighterSlidingButtons.pointerPressed(pxByKey);
				break;
			}
			break;
		case 30:
			switch (key) {
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				changeiCadeCommand(key - 5);
				break;
			}
			break;
		case 15:
			switch (key) {
			case 1:
				// Advances the first stage only while it stays short of the chapter's final stage
				// minus one and within the last stage allowed for the current difficulty. For
				// example, with a final stage of 10, the first stage stops at 9.
				if (LFUwanGame.firstStage[lfUwanGame.chapterIndex] != lfUwanGame.getFinalStage(lfUwanGame.chapterIndex) - 1 && LFUwanGame.firstStage[lfUwanGame.chapterIndex] + 1 <= LFUwanGame.lastStages[lfUwanGame.chapterIndex][lfUwanGame.difficulty]) {
					LFUwanGame.firstStage[lfUwanGame.chapterIndex]++;
				}
				break;
			case 2:
				if (LFUwanGame.firstStage[lfUwanGame.chapterIndex] > lfUwanGame.getFirstStage(lfUwanGame.chapterIndex)) {
					LFUwanGame.firstStage[lfUwanGame.chapterIndex]--;
				}
				break;
			case 3:
				// Difficulty is kept within 0..2. It is read through the instance but written
				// through the class, so both refer to the same static field.
				if (lfUwanGame.difficulty > 0) {
					LFUwanGame.difficulty--;
				}
				break;
			case 4:
				if (lfUwanGame.difficulty < 2) {
					LFUwanGame.difficulty++;
				}
				break;
			}
			break;
		}
		switch (key) {
		case 1:
			isKeyUpPressed = true;

			break;
		case 2:
			isKeyDownPressed = true;

			break;
		case 3:
			isKeyLeftPressed = true;
			break;
		case 4:
			isKeyRightPressed = true;

			break;
		case 5:
		case 6:
			// Returning here skips the back-command check below, so keys 5 and 6 trigger
			// onOKPressed and never onBackPressed, even when their command slot holds 1.
			onOKPressed(key);
			return;
		}

		// Runs after the menu-specific switch, so a back-mapped key first gets its per-menu
		// effect; keys 5 and 6 never reach here because they return above. The bounds check keeps
		// keys below 5 or past the table end from indexing out of range.
		if (key - 5 > -1 && key - 5 < iCadeCommands.length && iCadeCommands[key - 5] == 1) {
			if (menuStatus != 30) {
				onBackPressed();
			}
		}

	}

	@Override
	public void keyReleased(int key) {
		switch (key) {
		case 1:
			isKeyUpPressed = false;
			break;
		case 2:
			isKeyDownPressed = false;
			break;
		case 3:
			isKeyLeftPressed = false;
			break;
		case 4:
			isKeyRightPressed = false;
			break;
		}
		switch (menuStatus) {
		case 6:
			// The joystick is released at its last position only when no direction key is still
			// held, which mirrors the press condition in keyPressed.
			if (!isKeyUpPressed && !isKeyDownPressed && !isKeyLeftPressed && !isKeyRightPressed) {
				lfUwanGame.pointerReleased(0, 1, 1, joystickX, joystickY, sceneContinueInGameUNGData);
			}
			break;
		case 25:
			switch (key) {
			case 3:

				// The two release points lie 160 px to either side of the press point at 160, so
				// the sliding buttons read left as a drag to the right and right as a drag to the
				// left. The left branch returns and the right branch breaks, but nothing follows
				// the switch, so both end the same way.
				fighterSlidingButtons.pointerReleased(240, 350);
				return;
			case 4:

				fighterSlidingButtons.pointerReleased(80, 350);
				break;
			}
			break;
		}
	}



	/**
	 * Loads the sound group chosen by the last loading index. A case not listed here just starts
	 * and finishes loading without loading anything. The loader sleeps 50 ms between steps while
	 * loading and 150 ms once finished.
	 */
	public void loading() {
		if (!uu.isNoLoading()) {
			loadingThreadSleepMilliseconds = 50;
			uu.startLoading();
			switch (uu.getLastLoadingIndex()) {
			case 1:
				su.loadWav("explosion_boss", 1);
				su.loadWav("explosion_fighter", 2);
				su.loadWav("explosion_ship", 6);
				su.loadWav("power_full", 0);
				su.loadWav("power_up", 4);
				su.loadWav("button", 17);
				su.loadWav("button_back", 18);
				su.loadWav("win", 3);
				su.loadWav("coin", 8);
				LFUwanGame.bulletMultipleWavs.loadAllWavs("bullet");
				LFUwanGame.explodeSmallMultipleWavs.loadAllWavs("explosion_small");
				LFUwanGame.explodeMediumMultipleWavs.loadAllWavs("explosion_medium");

				break;

			case 3:
				// The boolean passed to loadWav differs per sound. Keep each one as it is when
				// adding new sounds.
				su.loadWav("thunderbolt_laser", 14, true);
				LFUwanGame.lockLaserMultipleWavs.loadAllWavs("lightning_lock_laser");

				LFUwanGame.missileMultipleWavs.loadAllWavs("lightning_missile");
				LFUwanGame.lockMissileMultipleWavs.loadAllWavs("thunderbolt_lock_missile");
				// fire storm
				su.loadWav("firestorm_laser", 13, true);
				LFUwanGame.lockFireBallMultipleWavs.loadAllWavs("firestorm_fire_ball");
				// fire tornado
				su.loadWav("fire_tornado_flamethrower", 16, true);
				LFUwanGame.gnMissileMultipleWavs.loadAllWavs("fire_tornado_gn_missile");
				LFUwanGame.eballMultipleWavs.loadAllWavs("aurora_eball");
				LFUwanGame.funnelMultipleWavs.loadAllWavs("void_funnel");
				LFUwanGame.desertMissileMultipleWavs.loadAllWavs("desert_missile");
				LFUwanGame.desertSpreadshotMultipleWavs.loadAllWavs("desert_spreadshot");
				su.loadWav("desert_laser", 20, true);
				su.loadWav("desert_laser_s", 21, false);

				LFUwanGame.tempestMissileMultipleWavs.loadAllWavs("tempest_missile");
				LFUwanGame.tempestPowerShotMultipleWavs.loadAllWavs("tempest_power_shoot");
				su.loadWav("tempest_laser", 19, true);
				break;
			case 7:
				lfUwanGame.loadWavResource();

				break;
			}
			uu.finishLoading();
			loadingThreadSleepMilliseconds = 150;

		}
	}

	HashMap<String, String> parameters;

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, int paraValue1) {
		// A new map is created on every call and stored in the field, so each event carries only
		// its own parameters.
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, int paraValue1, String paraName2, int paraValue2) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, String paraValue2, String paraName3, int paraValue3) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		FlurryAgent.logEvent(eventId, parameters);
		// A "Buy Item" event posts message 80001 instead. Its payload is the IMEI, then value 1,
		// value 3 and value 2, in that order.
		if ("Buy Item".equals(eventId)) {
			Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80001);
			String obj = su.getIMEI() + "," + paraValue1 + "," + paraValue3 + "," + paraValue2;
			msg.obj = obj;
			LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
		} else {
			Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
			msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3;
			LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
		}
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, String paraValue3) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		String obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3;
		msg.obj = obj;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, int paraValue1, String paraName2, int paraValue2, String paraName3, int paraValue3) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		FlurryAgent.logEvent(eventId, parameters);
		// A "Buy Fighter" event posts message 80001 with the IMEI, "Fighter" followed by value 1,
		// a fixed count of 1 and "Coin". For example, value 1 = 4 gives "<imei>,Fighter4,1,Coin".
		if ("Buy Fighter".equals(eventId)) {
			// Fighter
			Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80001);
			String obj = su.getIMEI() + "," + "Fighter" + paraValue1 + "," + 1 + "," + "Coin";
			msg.obj = obj;
			LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
		} else {
			Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
			msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3;
			LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
		}
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, double paraValue3) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, int paraValue3, String paraName4, int paraValue4) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3 + "," + paraName4 + "|" + paraValue4;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, int paraValue3, String paraName4, String paraValue4) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3 + "," + paraName4 + "|" + paraValue4;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, int paraValue3, String paraName4, int paraValue4, String paraName5, int paraValue5) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		parameters.put(paraName5, "" + paraValue5);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3 + "," + paraName4 + "|" + paraValue4 + "," + paraName5 + "|" + paraValue5;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, int paraValue3, String paraName4, int paraValue4, String paraName5, String paraValue5) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		parameters.put(paraName5, "" + paraValue5);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3 + "," + paraName4 + "|" + paraValue4 + "," + paraName5 + "|" + paraValue5;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, double paraValue3, String paraName4, int paraValue4, String paraName5, int paraValue5) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		parameters.put(paraName5, "" + paraValue5);
		FlurryAgent.logEvent(eventId, parameters);
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80000);
		msg.obj = eventId + "\u300e" + paraName1 + "|" + paraValue1 + "," + paraName2 + "|" + paraValue2 + "," + paraName3 + "|" + paraValue3 + "," + paraName4 + "|" + paraValue4 + "," + paraName5 + "|" + paraValue5;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, String paraValue3, String paraName4, int paraValue4, String paraName5, String paraValue5, String paraName6, int paraValue6) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		parameters.put(paraName5, "" + paraValue5);
		parameters.put(paraName6, "" + paraValue6);
		FlurryAgent.logEvent(eventId, parameters);
		// This overload always posts 80001, not 80000. Its payload has values 1, 3, 4 and 5 with
		// no IMEI and no event id.
		Message msg = LightningFighterActivity.mInstance.mHandler.obtainMessage(80001);
		String obj = paraValue1 + "," + paraValue3 + "," + paraValue4 + "," + paraValue5;
		msg.obj = obj;
		LightningFighterActivity.mInstance.mHandler.sendMessage(msg);
	}

	@Override
	public void logEventForJalvatia(String eventId, String paraName1, String paraValue1, String paraName2, double paraValue2, String paraName3, int paraValue3, String paraName4, String paraValue4, String paraName5, String paraValue5, String paraName6, int paraValue6) {
		parameters = new HashMap<String, String>();
		parameters.put(paraName1, "" + paraValue1);
		parameters.put(paraName2, "" + paraValue2);
		parameters.put(paraName3, "" + paraValue3);
		parameters.put(paraName4, "" + paraValue4);
		parameters.put(paraName5, "" + paraValue5);
		parameters.put(paraName6, "" + paraValue6);
		// This overload only logs to Flurry and posts no handler message.
		FlurryAgent.logEvent(eventId, parameters);
	}
}
