package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.SlidingButtons;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

public class LFUwanMenu extends AbstractUwanMenu {
	
	private short[][] aboutContentUNGData;
	private short[][] activationUNGData;
	private short[][] availableOniTunesUNGData;
	private UIFImage backUIFImage;
	private UIFImage bigWhiteNumberUIFImage;
	private UIFImage blueNumberUIFImage;
	private UIFImage buyFullGameUIFImage;
	private short[][] chargeFullUNGData;
	private SlidingButtons charpterSlidingButtons;
	private short[][] checkUNGData;
	private UIFImage closeButtonUIFImage;
	private UIFImage coinPlusIconUIFImage;
	private int creditsHeight;
	private int creditsY;
	private UIFImage equipBarUIFImage;
	private UIFImage equipCurrencyGrayUIFImage;
	private UIFImage equipCurrencyUIFImage;
	private short[][] fbUNGData;
	private short[][] fighterSelectionBGUNGData;
	private UIFImage fighterSelectionUIFImage;
	private SlidingButtons fighterSlidingButtons;
	private UIFImage fighterUIFImage;
	private short[][] fingerUNGData;
	private int frameCounter;
	private UIFImage gemPlusIconUIFImage;
	private short[][] goldGemBarUNGData;
	private short[][] guideArrowUNGData;
	private short[][] helpBackgroundUNGData;
	private UIFImage helpBarUIFImage;
	private UIFImage homeUIFImage;
	private UIFImage iCadeUIFImage;
	private UIFImage infoIconUIFImage;
	private short[][] keysUNGData;
	private UIFImage languagesUIFImage;
	private UIFImage layoutButtonsUIFImage;
	private UIFImage layoutMenuButtonUIFImage;
	private UIFImage levelUIFImage;
	private short[][] lfOSTUNGData;
	private UIFImage loadingCycleUIFImage;
	private short[][] lockUNGData;
	private UIFImage loginBarUIFImage;
	private UIFImage loginHelpIconUIFImage;
	private UIFImage mailIconUIFImage;
	private int menuStatus;
	private short[][] onePixelUNGData;
	private short[][] optionsBackgroundUNGData;
	private UIFImage optionsItemBarUIFImage;
	private UIFImage pauseUIFImage;
	private UIFImage playUIFImage;
	private UIFImage powerBarUIFImage;
	private UIFImage powerNumberUIFImage;
	private UIFImage rankIconUIFImage;
	private UIFImage rechargeBarUIFImage;
	private UIFImage rechargeGemsUIFImage;
	private UIFImage rechargeGoldenCoinsUIFImage;
	private short[][] rechargeInGameBackgroundUNGData;
	private UIFImage rechargePackUIFImage;
	private UIFImage redNumberUIFImage;
	private short[] reference;
	private UIFImage reviveGreenBarUIFImage;
	private UIFImage reviveYellowBarUIFImage;
	private short[][] rewardBarUNGData;
	private short[][] sceneBlack;
	private short[][] sceneCongratulations2UNGData;
	private short[][] sceneContinueInGameUNGData;
	private short[][] sceneGameCenterErrorUNGData;
	private UIFImage selectUIFImage;
	private UIFImage settingsIconUIFImage;
	private UIFImage smallSelectUIFImage;
	private UIFImage stageNewUIFImage;
	private short[][] twitterUNGData;
	private UIFImage unlockUIFImage;
	private UIFImage volumeButtonUIFImage;
	private UIFImage volumeUIFImage;
	private short[][] weiboUNGData;
	private UIFImage whiteNumberUIFImage;
	private short[][] whitePointUNGData;
	private int[][] fingerDemoXY;
	private SystemUtility su;
	private UwanGraphics ug;
	private UwanUtility uu;
	private LFUwanGame lfUwanGame;
	private short[][][] sceneUNGDatas;
	private SystemImage[] menuImages;

    /**
     * Staged loading driven by frameCounter: frame 1 queues the menu files on loader slot 1, a
     * later frame unpacks them once slot 1 reports loaded, and a frame after that finishes once
     * slot 6 is loaded. The 1 and 6 passed to setupLoading and isLoaded are loader slot numbers.
     */
    private void updateFirstLoading() {
		if (frameCounter == 1) {
			String[] menuNormalImagesPaths = {
				"/menu/4.png",																	// 0
				"/menu/5.png",																	// 1
				"/menu/options_background.ung",													// 2
				"/menu/recharge_bg_in_game.ung",												// 3
				"/menu/help_background.ung",													// 4
				"/menu/finger.ung",																// 5
				"/menu/chargbar_full.ung",														// 6
				"/menu/help_text_bar.uif",														// 7
				"/menu/gold_gem_bar.ung",														// 8
				"/menu/scene_black.ung",														// 9
				"/menu/scene_about.ung",														// 10
				"/menu/scene_activity.ung",														// 11
				"/menu/scene_game_logo.ung",													// 12
				"/menu/scene_main_menu.ung",													// 13
				"/menu/scene_pause.ung",														// 14
				"/menu/scene_sound.ung",														// 15
				"/menu/scene_stage_select.ung",													// 16
				"/menu/scene_equip.ung",														// 17
				"/menu/scene_recharge.ung",														// 18
				"/menu/scence_help0.ung",														// 19
				"/menu/scence_help1.ung",														// 20
				"/menu/scence_help2.ung",														// 21
				"/menu/scence_help3.ung",														// 22
				"/menu/scene_game_center_connect.ung",											// 23
				"/menu/scene_game_center_show_leaderboard.ung",									// 24
				"/menu/scene_fighter_selection.ung",											// 25
				"/menu/scene_congratulations.ung",												// 26
				"/menu/scene_congratulations2.ung",												// 27
				"/menu/scene_flash_sale.ung",													// 28
				"/menu/scene_revive.ung",														// 29
				"/menu/scene_game_center_error.ung",											// 30
				"/menu/scene_account_confliction.ung",											// 31
				"/menu/power_bar.uif",															// 32
				"/menu/power_number.uif",														// 33
				"/menu/check.ung",																// 34
				"/menu/one_pixel.ung",															// 35
				"/menu/icade.uif",																// 36
				"/menu/text_languages.uif",														// 37
				"/menu/back_to_login.uif",														// 38
				"/menu/revive_bar_a.uif",														// 39
				"/menu/revive_bar_b.uif",														// 40
				"/menu/revive_back_close.uif",													// 41
				"/menu/unlock_stage.ung",														// 42
				"/menu/level.uif",																// 43
				"/menu/fighter.uif",															// 44
				"/menu/fighter_selection.uif",													// 45
				"/menu/scene_fighter_selection_bg.ung",											// 46
				"/menu/unlock.uif",																// 47
				"/menu/loadingCycle.uif",														// 48
				"/menu/layout_buttons.uif",														// 49
				"/menu/layout_menu_button.uif",													// 50
				"/menu/blue_number.uif",														// 51
				"/menu/red_number.uif",															// 52
				"/menu/white_number.uif",														// 53
				"/menu/big_white_number.uif",													// 54
				"/menu/select.uif",																// 55
				"/menu/select_bar.uif",															// 56
				"/menu/white_point.ung",														// 57
				"/menu/equip_bar.uif",															// 58
				"/menu/equip_currency.uif",														// 59
				"/menu/equip_currency_gray.uif",												// 60
				"/menu/buy_diamond.uif", 														// 61
				"/menu/buy_gold.uif", 															// 62
				"/menu/buy_pack.uif", 															// 63
				"/menu/recharge_bar.uif",														// 64
				"/menu/login_bar.uif", 															// 65
				"/menu/icon_help.uif", 															// 66
				"/menu/icon_lf_ost.ung",														// 67
				"/menu/availiable_on_itunes.ung",												// 68
				"/menu/icon_plus_coin.uif",														// 69
				"/menu/icon_plus_gem.uif",														// 70
				"/menu/guide_arrow.ung",														// 71
				"/menu/stage_new.uif",															// 72
				"/menu/buy_full_game_bar.uif",													// 73
				"/menu/reward_bar.ung",															// 74
				"/menu/volume.uif",																// 75
				"/menu/volume_button.uif",														// 76
				"/menu/back.uif",																// 77
				"/menu/play.uif",																// 78
				"/menu/pause.uif",																// 79
				"/menu/options_item_bar.uif",													// 80
				"/menu/menu_item_setting.uif",													// 81
				"/menu/info_icon.uif",															// 82
				"/menu/lock.ung",																// 83
				"/menu/keys.ung",																// 84
				"/menu/facebook.ung",															// 85
				"/menu/twitter.ung",															// 86
				"/menu/weibo.ung",																// 87
				"/menu/icon_mail.uif",															// 88
				"/menu/icon_rank.uif"							 								// 89
			};
			uu.setupLoading(1, menuNormalImagesPaths);
		} else if (frameCounter > 1 && uu.isLoaded(1)) {
			String[] imagePaths = uu.getLoadedResourceStrings();
			byte[][] dataB2D = uu.loadedB2D;
		
			int index = 0;

			// The order of these reads must match menuNormalImagesPaths entry for entry, since
			// index only advances and is never checked against the paths; inserting or moving a
			// path without moving its line here shifts every later asset into the wrong field.
			menuImages[4] = su.loadImage(imagePaths[index], dataB2D[index++]);
			menuImages[5] = su.loadImage(imagePaths[index], dataB2D[index++]);
			
			optionsBackgroundUNGData = uu.loadUNGImage(dataB2D[index++]);
			rechargeInGameBackgroundUNGData = uu.loadUNGImage(dataB2D[index++]);
			helpBackgroundUNGData = uu.loadUNGImage(dataB2D[index++]);
			fingerUNGData = uu.loadUNGImage(dataB2D[index++]);
			chargeFullUNGData = uu.loadUNGImage(dataB2D[index++]);
			// The .uif loads take the path as well as the bytes, while the .ung loads take bytes
			// only, so imagePaths and dataB2D must stay aligned at the same index.
			helpBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			goldGemBarUNGData = uu.loadUNGImage(dataB2D[index++]);
			
			sceneBlack = uu.loadUNGImage(dataB2D[index++]);
			// Scene slots are filled out of numeric order; the slot used here, not the position in
			// the path list, is what the rest of the menu indexes by menuStatus.
			sceneUNGDatas[11] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[28] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[3] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[4] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[39] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[8] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[15] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[12] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[24] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[16] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[17] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[18] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[19] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[20] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[21] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[25] = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[26] = uu.loadUNGImage(dataB2D[index++]);
			sceneCongratulations2UNGData = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[38] = uu.loadUNGImage(dataB2D[index++]);
			sceneContinueInGameUNGData = uu.loadUNGImage(dataB2D[index++]);
			sceneGameCenterErrorUNGData = uu.loadUNGImage(dataB2D[index++]);
			sceneUNGDatas[31] = uu.loadUNGImage(dataB2D[index++]);
			// Slot 32 shares the same array object as slot 31, so a change made through either
			// slot shows in both.
			sceneUNGDatas[32] = sceneUNGDatas[31];
			
			powerBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			powerNumberUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			checkUNGData = uu.loadUNGImage(dataB2D[index++]);
			onePixelUNGData = uu.loadUNGImage(dataB2D[index++]);
			iCadeUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			languagesUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			homeUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			reviveGreenBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			reviveYellowBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			closeButtonUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			activationUNGData = uu.loadUNGImage(dataB2D[index++]);
			levelUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			fighterUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			fighterSelectionUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			fighterSelectionBGUNGData = uu.loadUNGImage(dataB2D[index++]);
			unlockUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			loadingCycleUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			layoutButtonsUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			layoutMenuButtonUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			blueNumberUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			redNumberUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			whiteNumberUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			bigWhiteNumberUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			selectUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			smallSelectUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			whitePointUNGData = uu.loadUNGImage(dataB2D[index++]);
			equipBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			equipCurrencyUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			equipCurrencyGrayUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rechargeGemsUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rechargeGoldenCoinsUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rechargePackUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rechargeBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			loginBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			loginHelpIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			lfOSTUNGData = uu.loadUNGImage(dataB2D[index++]);
			availableOniTunesUNGData = uu.loadUNGImage(dataB2D[index++]);
			coinPlusIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			gemPlusIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			guideArrowUNGData = uu.loadUNGImage(dataB2D[index++]);
			stageNewUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			buyFullGameUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rewardBarUNGData = uu.loadUNGImage(dataB2D[index++]);
			volumeUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			volumeButtonUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			backUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			playUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			pauseUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			optionsItemBarUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			settingsIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			infoIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			lockUNGData = uu.loadUNGImage(dataB2D[index++]);
			keysUNGData = uu.loadUNGImage(dataB2D[index++]);
			fbUNGData = uu.loadUNGImage(dataB2D[index++]);
			twitterUNGData = uu.loadUNGImage(dataB2D[index++]);
			weiboUNGData = uu.loadUNGImage(dataB2D[index++]);
			mailIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			rankIconUIFImage = uu.loadUIFImage(imagePaths[index], dataB2D[index++]);
			
			
			// The loaded byte arrays are dropped before su.gc() so the raw file data can be
			// released once it has been turned into images.
			dataB2D = null;
			imagePaths = null;
			uu.loadedB2D = null;
			su.gc();
			
			// This runs after the loaded bytes are dropped.
			loadJalvaTiaImages();
			
			// The credits layout reads a reference element from scene 11 (loaded above from the
			// path at position 10); with reference[4] = 40, creditsY is 40 / 2 + 20 = 40 and
			// creditsHeight is the about-content height plus 40.
			reference = ug.getReferenceUNGData(sceneUNGDatas[11], -1);
			// aboutContentUNGData is not set anywhere in this method, so it must already be loaded
			// when this line runs.
			creditsHeight = ug.getUNGHeight(aboutContentUNGData) + (reference[4] / 2 + 20);
			creditsY = reference[4] / 2 + 20;
			
			// The fighter carousel width comes from column 3 of the reference element -21 in scene
			// 25, so scene 25 must be loaded before the SlidingButtons is built.
			reference = ug.getReferenceUNGData(sceneUNGDatas[25], -21);
			fighterSlidingButtons = new SlidingButtons(8, reference[3], LFUwanGame.currentFighterIndex);
			charpterSlidingButtons = new SlidingButtons(1, 184, LFUwanGame.chapterIndex);
			// Part A is started only after the menu assets are in place; the next branch waits on
			// loader slot 6 before running part B.
			lfUwanGame.loadPermanentResourcePartA();
			

		} else if (frameCounter > 1 && uu.isLoaded(6)) {
			lfUwanGame.loadPermanentResourcePartB();
			// Scenes 6 and 27 are borrowed from the game object rather than loaded here, so they
			// exist only after part B has run.
			sceneUNGDatas[6] = lfUwanGame.sceneGameUNGData;
			sceneUNGDatas[27] = lfUwanGame.sceneAskBackToMainMenuUNGData;
			lfUwanGame.initializeFighter();
			
			// Each entry: {scene index}, then {element type, x offset} pairs to shift for wider screens
			int[][][] translations = {
					{
						{25}, {-8, ug.getiPadOffsetX(false) / 2},
						{-46, ug.getiPadOffsetX(false) / 2}
					},
					{ {8}, {-4, ug.getiPadOffsetX(false) / 2} },
					{ {24}, {-40, ug.getiPadOffsetX(false) / 2} },
					{ {15}, {-64, ug.getiPadOffsetX(false) / 2} },
					{ {12}, {-50, ug.getiPadOffsetX(false) / 2} },
					{ {39}, {-29, ug.getiPadOffsetX(true)} },
					{
						{11},
						{-40, ug.getiPadOffsetX(false) / 2},
						{-41, ug.getiPadOffsetX(false) / 2},
						{-42, ug.getiPadOffsetX(false) / 2},
						{-9, ug.getiPadOffsetX(false) / 2},
						}
			};
			
			// The translations are applied after every scene they name has been loaded, including
			// those filled from the game object just above.
			for (int i = 0; i < translations.length; i++) {
				// Each translation applies to every element of its target scene, so a scene listed
				// twice would be shifted twice.
				for (int j = 0; j < sceneUNGDatas[translations[i][0][0]].length; j++) {
					for (int k = 1; k < translations[i].length; k++) {
						// Column 0 of an element row is matched against the element type; every
						// pair whose type matches adds its offset, so duplicate types in one entry
						// stack.
						if (sceneUNGDatas[translations[i][0][0]][j][0] == translations[i][k][0]) {
							// Column 6 is the value the offsets accumulate into; this runs once
							// per load, and running it again would shift the elements a second
							// time.
							sceneUNGDatas[translations[i][0][0]][j][6] += translations[i][k][1];
						}
					}
				}
			}
			
			// The switch to menu status 2 comes last so that no scene is drawn before its offsets
			// are applied.
			changeMenuStatus(2);
			su.startiRate();
		}
	}
    
    /**
     * The demo fighter is moved only while the game is in menu mode; in every other mode this
     * method does nothing.
     */
    private void updateHelp0() {
		if (LFUwanGame.isMenu) {
			// Reference element -4 of the current scene is the anchor that the demo path is drawn
			// around.
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -4);
			// On frame 0 the fighter is placed on the anchor with fever turned off, so each
			// showing of the help screen starts from the same state.
			if (frameCounter == 0) {
				lfUwanGame.setDemoFighterXY(ug.getReferenceX(reference), ug.getReferenceY(reference));
				lfUwanGame.setDemoFighterFever(false);
			} else {
				// The finger path loops by frame number; with 5 entries, frame 7 uses entry 7 % 5
				// = 2. An empty fingerDemoXY would throw ArithmeticException here.
				int i = frameCounter % fingerDemoXY.length;
				// Both branches give the same position, so the last entry is handled the same as
				// every other one.
				if (i != fingerDemoXY.length - 1) {
					lfUwanGame.setDemoFighterXY(ug.getReferenceX(reference) + fingerDemoXY[i][0]
							, ug.getReferenceY(reference) + fingerDemoXY[i][1]);
				} else {
					lfUwanGame.setDemoFighterXY(ug.getReferenceX(reference) + fingerDemoXY[i][0]
							, ug.getReferenceY(reference) + fingerDemoXY[i][1]);
				}
			}
			// The jet update runs on every menu frame, including frame 0.
			lfUwanGame.updateFighterJet();
		}
	}
    
}
