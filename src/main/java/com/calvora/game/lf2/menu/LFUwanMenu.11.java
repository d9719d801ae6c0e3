package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public class LFUwanMenu extends AbstractUwanMenu {

	private UwanUtility uu;
	private UwanGraphics ug;
	private LFUwanGame lfUwanGame;
	public LFStore lfStore;

	// activity fields
	public String activityInfoString;
	private String completedActivityInfoString;
	private String activityTimeString;
	private String activityContentString1;
	private String activityContentString2;
	private int activityBonusCoins;
	private boolean isActivityNotDoneDialogOn;
	private String gotBonusActivityInfoString;

	private SystemImage[] menuImages;
	private UIFImage gemPlusIconUIFImage;
	private UIFImage coinPlusIconUIFImage;

	private UIFImage blueNumberUIFImage;
	private UIFImage whiteNumberUIFImage;
	private UIFImage redNumberUIFImage;

	private UIFImage reviveGreenBarUIFImage;
	private UIFImage reviveYellowBarUIFImage;
	private UIFImage closeButtonUIFImage;
	private UIFImage equipBarUIFImage;
	private UIFImage equipCurrencyUIFImage;
	private UIFImage equipCurrencyGrayUIFImage;
	private UIFImage backUIFImage;

	private UIFImage selectUIFImage;

	private short[][][] sceneUNGDatas;
	private short[][] sceneContinueInGameUNGData;
	private short[][] reviveUNGData;
	private short[][] reviveInstantUNGData;
	private short[][] goldGemBarUNGData;

	private short[][] equipTitleUNGData;
	private short[][] textChallengeUNGData;
	private short[][] equipTextUNGData;
	private short[][] textEquipUNGDatas[];
	private short[][] goTextUNGData;

	private short[][] sceneBlack;
	private short[][] activationUNGData;
	private short[][] unlockTextUNGData;
	private short[][] unlockAllStagesTextUNGData;

	private boolean[] isRegionPressed = new boolean[100];
	private int menuStatus;

	private short[] reference;
	private short[] reference2;

	/**
	 * Draws the unlock dialog: a dimming layer, the dialog body, then the unlock button (region
	 * 1), its caption and the close button (region 3), each placed from a negative reference id in
	 * activationUNGData.
	 */
	private void paintActivation() {
		ug.drawUNGImage(menuImages, sceneBlack, 160, 240);
		
		ug.drawUNGImage(menuImages, activationUNGData, 160, 240);

		reference = ug.getReferenceUNGData(activationUNGData, -1);
		// unlock button
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference), ug
				.getReferenceY(reference), 1);
		 drawUNGButton(unlockTextUNGData, ug.getReferenceX(reference),
		 ug
		 .getReferenceY(reference), 1);

		reference = ug.getReferenceUNGData(activationUNGData, -2);
		ug.drawUNGImage(menuImages, unlockAllStagesTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference));

		reference = ug.getReferenceUNGData(activationUNGData, -3);
		// close button
		drawUIFButton(closeButtonUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference),
				3);
	}

	private void paintActivity() {
		// Nothing is painted for the activity screen, not even the main menu behind it, until
		// activityInfoString is set.
		if (activityInfoString != null) {
			ug.drawString(-500, -300, "123", 18);

			paintMainMenu();

			ug.drawUNGImage(menuImages, sceneBlack, 160, 240);

			ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160, 240);
			ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160, 240);
			ug.drawUNGImage(menuImages, textChallengeUNGData, 160, 99);

			ug.setFontSize(35);
			ug.drawString(30, 180, "挑战活动", 18);
			ug.drawString(30, 225, "活动时间:", 18);
			ug.setFontSize(27);
			ug.drawString(30, 250, activityTimeString, 18);
			ug.drawString(30, 300, activityContentString1, 18);
			ug.drawString(30, 320, activityContentString2, 18);
			
			// activity claim coin: active only when completed and bonus not yet taken
			if (completedActivityInfoString != null && activityInfoString.equals(completedActivityInfoString)
					&& !completedActivityInfoString.equals(gotBonusActivityInfoString)) {
				// The claim button is live only when the current activity matches the completed
				// one and differs from the one whose bonus was taken; a null
				// completedActivityInfoString keeps it disabled, and a null
				// gotBonusActivityInfoString leaves it enabled once completed.
				drawUIFButton(reviveYellowBarUIFImage, getRegionCenterX(6), getRegionCenterY(6),
						 6);
			}else {
				// When the claim is not available, both bars are drawn at region 6 with the same
				// extra arguments instead of a pressable button, so no region 6 button is
				// registered.
				ug.drawUIFImage(menuImages, reviveYellowBarUIFImage, getRegionCenterX(6), getRegionCenterY(6),
						0, 255, 255, 255, 122, 770, 771, 0, 100);
				ug.drawUIFImage(menuImages, reviveGreenBarUIFImage, getRegionCenterX(6), getRegionCenterY(6),
						0, 255, 255, 255, 122, 770, 771, 0, 100);
			}
			// The bonus coin amount is drawn 12 pixels left of region 6's center in every case,
			// over either the live button or the dimmed bars.
			paintGoldCoins(getRegionCenterX(6) - 12, getRegionCenterY(6), activityBonusCoins, false);

			// activity close button
			drawUIFButton(closeButtonUIFImage, getRegionCenterX(5), getRegionCenterY(5), 5);

			// The not-done dialog is painted after the activity panel and its close button, so it
			// and its own close button (region 7) sit on top of everything drawn above.
			if (isActivityNotDoneDialogOn) {
				ug.drawUNGImage(menuImages, sceneBlack, 160, 240);
				ug.drawUNGImage(menuImages, activationUNGData, 160, 240);

				drawUIFButton(closeButtonUIFImage, getRegionCenterX(7),
							getRegionCenterY(7),
							7);

			  ug.setFontSize(27);
				ug.drawString(160, 230, "伟大的战机操纵者，您还未完成", 3);
				ug.drawString(160, 250, "挑战任务，请您再接再厉！！！", 3);
			}

			// The coin/gem bar and both counters are placed from reference points of
			// sceneUNGDatas[12], not of the current menuStatus scene, then shifted by this fixed
			// offset.
			final int dx = +20;
			final int dy = -80;
			
			reference = ug.getReferenceUNGData(sceneUNGDatas[12], -77);
			ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference) + dx,
					ug.getReferenceY(reference) + dy);

			// coin
			reference = ug.getReferenceUNGData(sceneUNGDatas[12], -13);
			// Coins are drawn from the left edge of reference -13 (center minus half its width)
			// and gems from the right edge of reference -14 with alignment 34, so the two counters
			// grow away from each other.
			ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGoldenCoins(), 
					ug.getReferenceX(reference) - reference[3] / 2	+ dx, ug.getReferenceY(reference) + dy,
					18);
								
			// gem
			reference = ug.getReferenceUNGData(sceneUNGDatas[12], -14);			
			ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGems(), 
											ug.getReferenceX(reference) + reference[3] / 2 + dx,
											ug.getReferenceY(reference) + dy, 34);
		}
	}

	/**
	 * Draws the in-game continue screen: gem cost, gem revive button (region 1), the price label,
	 * instant revive button (region 2) and close image, then lets the game paint its own part last
	 * so it appears above the menu.
	 */
	private void paintContinue() {
		ug.drawUNGImage(menuImages, sceneContinueInGameUNGData, 160, 240);

		//gem
		reference = ug.getReferenceUNGData(sceneContinueInGameUNGData, -3);
		paintGem(ug.getReferenceX(reference), ug.getReferenceY(reference), lfStore.getSavemeGems(), true);
		//revive with gems
		reference = ug.getReferenceUNGData(sceneContinueInGameUNGData, -1);
		
		drawUIFButton(reviveGreenBarUIFImage,ug. getReferenceX(reference),ug.  getReferenceY(reference),  1);
		drawUNGButton(reviveUNGData, ug.getReferenceX(reference), ug
		 																.getReferenceY(reference), 1);
		
		//price
		reference = ug.getReferenceUNGData(sceneContinueInGameUNGData, -4);		
		ug.drawLocalizedPrice(menuImages, whiteNumberUIFImage, ug.getReferenceX(reference), 
																					ug.getReferenceY(reference), "¥1", false, 100);
		//instant revive
		reference = ug.getReferenceUNGData(sceneContinueInGameUNGData, -2);		
		drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference), ug
				.getReferenceY(reference), 2);
		drawUNGButton(reviveInstantUNGData, ug.getReferenceX(reference),  ug
				.getReferenceY(reference), 2);
		
		reference = ug.getReferenceUNGData(sceneContinueInGameUNGData, -9);
		// The close image here is not registered as a button; only its pressed frame follows
		// isRegionPressed[9].
		ug.drawUIFImage(menuImages, closeButtonUIFImage, ug.getReferenceX(reference), ug
				.getReferenceY(reference), isRegionPressed[9] ? 1 : 0);

		lfUwanGame.paintContinue(sceneContinueInGameUNGData, menuImages);
	}

	/**
	 * Draws the equipment store: one bar per store item, the coin/gem bar with its plus buttons
	 * (regions 51, 52), GO (region 10) and back (region 50).
	 */
	private void paintEquip() {
		ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160, 240);
		// title
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -12);
		ug.drawUNGImage(menuImages, equipTitleUNGData, 160, ug.getReferenceY(reference));

		// vertical text offset depending on language
		int dy = 0;
		// Language 0 shifts the item text 3 pixels down, language 4 by 1, all others not at all;
		// the same dy also moves the currency icon and price.
		if (uu.getLanguage() == 0) {
			dy = 3;
		} else if (uu.getLanguage() == 4) {
			dy = 1;
		} else {
			dy = 0;
		}

		for (int i = 0; i < lfStore.getTotalItemNumber(); i++) {
			// Item i uses reference -(i + 1) for its bar and -(i + 41) for its name, and press
			// region 21 + i, so the scene data must hold these ids for every item the store
			// reports.
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 1));
			// perk bar
			boolean isFull = lfStore.isItemFull(i);
			int buttonFrame = 0;

			// A full item or a pressed bar shows frame 1; an item with zero count shows frame 2;
			// otherwise frame 0. Fullness is checked before the zero count, so an item with a
			// maximum of 0 shows frame 1.
			if (isRegionPressed[21 + i] || (lfStore.getItemNumber(i) == lfStore.getItemMaxNumber(i))) {
				buttonFrame = 1;

			} else {
				if (lfStore.getItemNumber(i) == 0) {
					buttonFrame = 2;
				} else {
					buttonFrame = 0;
				}
			}

			ug.drawUIFImage(menuImages, equipBarUIFImage, ug.getReferenceX(reference), ug
					.getReferenceY(reference), buttonFrame);

			// item name
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 41));
			int width;
			width = ug.getUNGWidth(textEquipUNGDatas[i]);

			ug.drawUNGImage(menuImages, textEquipUNGDatas[i],
					ug.getReferenceX(reference) - reference[3] / 2 + width / 2, ug
							.getReferenceY(reference)
							+ dy - 1);

			// Reference is reloaded because it was replaced by the name reference just above; the
			// remaining parts are offsets inside the bar image.
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 1));
			reference2 = ug.getReferenceUNGData(equipBarUIFImage.data[0], -5);
			ug.drawUNGImage(menuImages, equipTextUNGData, ug.getReferenceX(reference)
					+ ug.getOffsetX(reference2) - 1, ug.getReferenceY(reference)
					+ ug.getOffsetY(reference2));

			reference2 = ug.getReferenceUNGData(equipBarUIFImage.data[0], -1);
			ug.drawUIFImage(LFUwanGame.getInstance().images, lfUwanGame.itemUIFImages[i], ug
					.getReferenceX(reference)
					+ ug.getOffsetX(reference2), ug.getReferenceY(reference)
					+ ug.getOffsetY(reference2), 0);
			// item number
			int gap = 0;
			// The count is drawn one slash-glyph width left of the slash and the maximum one width
			// right of it, giving "count/max" around frame 10 of the number image.
			gap = ug.getUIFWidth(blueNumberUIFImage, 10);

			// horizontal number offset depending on language and resolution
			int dx = -1;
			// Language 0 moves the count 3 pixels right on 4x resolution and 1 pixel otherwise;
			// every other language moves it 1 pixel left.
			if (uu.getLanguage() == 0) {
				if (uu.is4x()) {
					dx = 3;
				} else {
					dx = 1;
				}
			}
			reference2 = ug.getReferenceUNGData(equipBarUIFImage.data[0], -4);
			ug.drawNumber(menuImages, blueNumberUIFImage, lfStore.getItemNumber(i), ug
					.getReferenceX(reference)
					+ ug.getOffsetX(reference2)
					- gap
					+ 1 + dx, ug.getReferenceY(reference) + ug.getOffsetY(reference2), 3);
			// "/"
			ug.drawUIFImage(menuImages, blueNumberUIFImage,
					ug.getReferenceX(reference) + ug.getOffsetX(reference2) + 1 + dx,
					ug.getReferenceY(reference) + ug.getOffsetY(reference2), 10);
			ug.drawNumber(menuImages, blueNumberUIFImage, lfStore.getItemMaxNumber(i), ug
					.getReferenceX(reference)
					+ ug.getOffsetX(reference2)
					+ gap
					+ dx, ug.getReferenceY(reference) + ug.getOffsetY(reference2), 3);

			// currency
			reference2 = ug.getReferenceUNGData(equipBarUIFImage.data[0], -2);
			ug.drawUIFImageWithAngleScale(menuImages, isFull ? equipCurrencyGrayUIFImage
					: equipCurrencyUIFImage, ug.getReferenceX(reference)
					+ ug.getOffsetX(reference2), ug.getReferenceY(reference)
					+ ug.getOffsetY(reference2) + dy, lfStore.getItemCurrency(i), 0, 80);

			// price number
			reference2 = ug.getReferenceUNGData(equipBarUIFImage.data[0], -3);
			int price = lfStore.getItemPrice(i);
			int x = ug.getReferenceX(reference) + ug.getOffsetX(reference2) + reference2[3] / 2;

			// The price is drawn white when it can be afforded or the item is already full, red
			// only when it is not full and money is short.
			if (lfStore.isMoneyEnoughToBuyItem(i) || isFull) {
				ug.drawNumberWithKGAP(menuImages,  whiteNumberUIFImage, price, x,
						ug.getReferenceY(reference) + ug.getOffsetY(reference2) + dy,
						34);
			} else {
				ug.drawNumberWithKGAP(menuImages, redNumberUIFImage, price, x,
						ug.getReferenceY(reference) + ug.getOffsetY(reference2) + dy, 34);
			}
		}

		// coin bar
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -77);
		ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference), ug
				.getReferenceY(reference));

		// add gems / add coins buttons
		drawUIFButton(gemPlusIconUIFImage, getRegionCenterX(51), getRegionCenterY(51),
				51);

		drawUIFButton(coinPlusIconUIFImage, getRegionCenterX(52), getRegionCenterY(52),
				52);

		// coin
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -13);
		ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGoldenCoins(), ug
				.getReferenceX(reference)
				- reference[3] / 2, ug.getReferenceY(reference), 18);

		// gem
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -14);
		ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGems(), ug
				.getReferenceX(reference)
				+ reference[3] / 2, ug.getReferenceY(reference), 34);

		// GO button
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -10);
		drawUIFButton(selectUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 10);
		drawUNGButton(goTextUNGData, ug.getReferenceX(reference), ug
		 																.getReferenceY(reference), 10);

		// back button
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -50);
		drawUIFButton(backUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 50);
	}

}
