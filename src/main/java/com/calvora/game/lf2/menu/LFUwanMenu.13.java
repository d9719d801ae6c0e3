package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.system.SystemImage;

/**
 * Paints the help and guide overlays. Each screen looks up anchor points in scene data by negative
 * id and draws bars, text and buttons at them. The layout for the help pages comes from
 * sceneUNGDatas[menuStatus], so menuStatus must be a valid index into it.
 */
public class LFUwanMenu extends AbstractUwanMenu {

	private int frameCounter;
	private int menuStatus;

	/**
	 * A shared scratch field that every getReferenceUNGData call overwrites. Each draw must read
	 * it before the next lookup, so the order of lookups and draws matters.
	 */
	private short[] reference;
	/**
	 * A second anchor taken from an item icon's own data. It places the count number relative to
	 * that icon without disturbing reference.
	 */
	private short[] reference2;

	private UIFImage helpBarUIFImage;
	private UIFImage reviveGreenBarUIFImage;
	private UIFImage fighterUIFImage;

	private short[][][] sceneUNGDatas;
	private short[][] fingerUNGData;

	private short[][] help0TextUNGData;

	private short[][] help1TextUNGData;

	private short[][] help2TextUNGData;
	private short[][] help3aTextUNGData, help3bTextUNGData;
	private short[][] guideArrowUNGData;
	private short[][] activationUNGData;

	private short[][] textGuideMagnetUNGData;

	private short[][] textGuideSAttackUNGData, textGuideSAttackItemUNGData;
	private short[][] textGuideShieldUNGData;
	private short[][] textTakeUNGData, textContinueUNGData;

	private short[][] passTextUNGData, nextTextUNGData;
	private short[][] sceneBlack;
	private short[][] chargeFullUNGData;

	private UwanGraphics ug;
	private SystemImage[] menuImages;

	private LFUwanGame lfUwanGame;

	public LFStore lfStore;

	private void paintGuideMagnet() {
		paintHelpBackground();
		// The dimming layer is drawn at the fixed point (160, 240) rather than at an anchor, so it
		// does not follow layout data.
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
		ug.drawUNGImage(menuImages, activationUNGData, 160.0F, 240.0F);
		// This lookup must come after the overlay draws and before the buttons. Anchor -1 holds
		// the take button, and anchor -2 below places the magnet text.
		reference = ug.getReferenceUNGData(activationUNGData, -1);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
		drawUNGButton(textTakeUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
		reference = ug.getReferenceUNGData(activationUNGData, -2);
		ug.drawUNGImage(menuImages, textGuideMagnetUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference));
	}

	private void paintGuideSAttack() {
		paintHelpBackground();
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);

		// The guide screens borrow their help-bar anchor from scene 17, whatever the value of
		// menuStatus. Each guide applies its own y shift (+5, -30, -170) and its own bar frame.
		reference = ug.getReferenceUNGData(sceneUNGDatas[17], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference) + 5, 1);
		ug.drawUNGImage(menuImages, textGuideSAttackUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference) + 5);
		// The real charging bar is drawn, so the guide shows the current in-game state rather than
		// a picture.
		lfUwanGame.paintChargingBar(lfUwanGame.images);

		// the arrow bobs up and down with the frame counter
		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -51);
		// The y offset sin(frameCounter * 12°) * 5 repeats every 30 frames and stays within -5..5.
		// For example, at frameCounter 5 it is sin 60° * 5 ≈ 4.33, and the int cast truncates
		// toward zero to 4.
		ug.drawUNGImage(menuImages, guideArrowUNGData,
				ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
				ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY()  - 50+ (int) (Math.sin(frameCounter * 12 * Math.PI / 180) * 5));
	}

	private void paintGuideSAttackItem() {
		paintHelpBackground();
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);

		reference = ug.getReferenceUNGData(sceneUNGDatas[17], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference) - 30, 1);
		ug.drawUNGImage(menuImages, textGuideSAttackItemUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference) - 30);

		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -71);
		ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[1],
				ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
				ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY(), 0);
		// The number position is the item anchor plus the icon's own -1 offset, with the same iPad
		// and iPhone 4 corrections as the icon. Changing one correction without the other
		// separates the number from the icon.
		reference2 = ug.getReferenceUNGData(lfUwanGame.itemUIFImages[1].data[0], -1);

		ug.drawNumber(lfUwanGame.images, lfUwanGame.iconNumberUIFImage, lfStore.getItemSAttackNumber(),
				ug.getReferenceX(reference) + ug.getiPadOffsetX(true)
						+ ug.getOffsetX(reference2), ug.getReferenceY(reference)
						+ ug.getOffsetY(reference2) - lfUwanGame.getiPhone4OffsetY(), 3);

		ug.drawUNGImage(menuImages, guideArrowUNGData,
				ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
				ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY()  - 50+ (int) (Math.sin(frameCounter * 12 * Math.PI / 180) * 5));
	}

	private void paintGuideShield() {
		paintHelpBackground();
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);

		reference = ug.getReferenceUNGData(sceneUNGDatas[17], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference) - 170, 2);
		ug.drawUNGImage(menuImages, textGuideShieldUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference) - 170);

		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -60);
		// The iPad offset here is computed from the anchor's x, while the S-attack guides pass
		// true. Keep each icon and its number using the same form.
		ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[0], ug.getReferenceX(reference)
				+ ug.getiPadOffsetX(ug.getReferenceX(reference)), ug.getReferenceY(reference), 0, 0, 66.0F);
		// The count is drawn only when it is positive, so an empty shield shows just the icon.
		if (lfStore.getItemShieldNumber() > 0) {
			reference2 = ug.getReferenceUNGData(lfUwanGame.itemUIFImages[0].data[0], -1);
			ug.drawNumber(
					lfUwanGame.images,
					lfUwanGame.iconNumberUIFImage,
					lfStore.getItemShieldNumber(),
					ug.getReferenceX(reference)
							+ ug.getiPadOffsetX(ug.getReferenceX(reference))
							+ ug.getOffsetX(reference2),
					ug.getReferenceY(reference) + ug.getOffsetY(reference2), 3);
		}

		// The continue button comes from scene 16, not from the help layout in menuStatus.
		reference = ug.getReferenceUNGData(sceneUNGDatas[16], -2);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
		drawUNGButton(textContinueUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
	}

	private void paintHelp0() {
		paintHelpBackground();

		// In the menu a demo fighter is painted and the finger tracks it. In game the finger sits
		// at the fixed scene anchor.
		if (LFUwanGame.isMenu) {

			lfUwanGame.paintDemoFighterJet();
			ug.drawUIFImage(menuImages, fighterUIFImage,
					lfUwanGame.getDemoFighterX(), lfUwanGame.getDemoFighterY(),
					LFUwanGame.currentFighterIndex);

			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -4);
			// This is the distance from anchor -4 to the demo fighter. Adding it to anchor -5
			// makes the finger follow the fighter as it moves, keeping the two the same distance
			// apart as in the scene layout.
			float menuOffsetX = lfUwanGame.getDemoFighterX() - ug.getReferenceX(reference);
			float menuOffsetY = lfUwanGame.getDemoFighterY() - ug.getReferenceY(reference);
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -5);
			ug.drawUNGImage(menuImages, fingerUNGData, ug.getReferenceX(reference) + menuOffsetX,
					ug.getReferenceY(reference) + menuOffsetY);

		} else {

			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -5);
			ug.drawUNGImage(menuImages, fingerUNGData,
					ug.getReferenceX(reference), ug.getReferenceY(reference));

		}

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 0);
		ug.drawUNGImage(menuImages, help0TextUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference));

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		drawUNGButton(passTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
		drawUNGButton(nextTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);

	}

	private void paintHelp1() {
		paintHelpBackground();
		paintHelp1Items();

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		ug.drawUNGImage(menuImages, help1TextUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference));

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		drawUNGButton(passTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
		drawUNGButton(nextTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);

	}

	private void paintHelp1Items() {

		if (LFUwanGame.isMenu) {
			reference = ug.getReferenceUNGData(sceneUNGDatas[17], -4);
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[1],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
					ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY(), 0);
		} else {

			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -71);
			// With no items left, the icon is drawn dimmed through the same alpha-125 blend and no
			// number is drawn, so a zero count never shows.
			if (lfStore.getItemSAttackNumber() == 0) {
				ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[1],
						ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
						ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY(), 1, 255, 255, 255,
						125, 770, 771, 0, 100.0F);
			} else {
				ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[1],
						ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
						ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY(), 0);

				reference2 = ug.getReferenceUNGData(lfUwanGame.itemUIFImages[1].data[0], -1);
				ug.drawNumber(
						lfUwanGame.images,
						lfUwanGame.iconNumberUIFImage,
						lfStore.getItemSAttackNumber(),
						ug.getReferenceX(reference) + ug.getiPadOffsetX(true)
								+ ug.getOffsetX(reference2),
						ug.getReferenceY(reference) + ug.getOffsetY(reference2)
								- lfUwanGame.getiPhone4OffsetY(), 3);
			}
		}

		// The menu shows a static full-charge image, while the game draws the live charging bar.
		if (LFUwanGame.isMenu) {
			reference = ug.getReferenceUNGData(sceneUNGDatas[17], -5);
			ug.drawUNGImage(menuImages, chargeFullUNGData, ug.getReferenceX(reference)
					+ ug.getiPadOffsetX(true), ug.getReferenceY(reference)
					- lfUwanGame.getiPhone4OffsetY());
		} else {
			lfUwanGame.paintChargingBar(lfUwanGame.images);
		}

		if (LFUwanGame.isMenu) {

			reference = ug.getReferenceUNGData(sceneUNGDatas[17], -6);
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.bombButtonUIFImage, ug
					.getReferenceX(reference) + ug.getiPadOffsetX(true), ug
					.getReferenceY(reference)
					- lfUwanGame.getiPhone4OffsetY(), 3);

		} else {

			// In game the bomb button frame is the current bomb count, so this count must be a
			// valid frame of bombButtonUIFImage. The menu always uses frame 3.
			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -52);
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.bombButtonUIFImage, ug
					.getReferenceX(reference) + ug.getiPadOffsetX(true), ug
					.getReferenceY(reference)
					- lfUwanGame.getiPhone4OffsetY(), lfUwanGame.getBombNumber());

		}
	}

	private void paintHelp2() {
		paintHelpBackground();
		paintHelp2Items();

		// The bar and text share this shift so the text stays centred on the bar.
		int helpBarOffsetY = -10;

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference) + helpBarOffsetY, 2);
		ug.drawUNGImage(menuImages, help2TextUNGData,
				ug.getReferenceX(reference), ug.getReferenceY(reference)
						+ helpBarOffsetY);

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		drawUNGButton(passTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 1);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
		drawUNGButton(nextTextUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);

	}

	private void paintHelp2Items() {

		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -63);
		// Outside the menu, a multiplier of 0 draws frame 3 at alpha 125 with blend 770/771
		// (OpenGL SRC_ALPHA, ONE_MINUS_SRC_ALPHA), so the icon shows dimmed. Values 1..3 select
		// frame value-1, and the menu always uses frame 0. Values above 3 draw nothing.
		if (lfUwanGame.getNumberOfCoinsMultiplier() == 0 && (!LFUwanGame.isMenu)) {
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[2],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), 3, 255, 255, 255, 125, 770, 771, 0, 66.0F);
		} else if (lfUwanGame.getNumberOfCoinsMultiplier() <= 3) {
			ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[2],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), LFUwanGame.isMenu ? 1 - 1
							: lfUwanGame.getNumberOfCoinsMultiplier() - 1, 0, 66.0F);
		}

		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -60);
		// Outside the menu, an empty shield stock draws frame 1 dimmed with no count. The menu
		// always shows the normal icon, also with no count.
		if (lfStore.getItemShieldNumber() == 0 && (!LFUwanGame.isMenu)) {
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[0],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), 1, 255, 255, 255, 125, 770, 771, 0, 66.0F);
		} else {
			ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[0],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), 0, 0, 66.0F);
			if (!LFUwanGame.isMenu) {
				reference2 = ug.getReferenceUNGData(lfUwanGame.itemUIFImages[0].data[0], -1);

				ug.drawNumber(
						lfUwanGame.images,
						lfUwanGame.iconNumberUIFImage,
						lfStore.getItemShieldNumber(),
						ug.getReferenceX(reference)
								+ ug.getiPadOffsetX(ug.getReferenceX(reference))
								+ ug.getOffsetX(reference2),
						ug.getReferenceY(reference) + ug.getOffsetY(reference2), 3);
			}
		}

		reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -62);
		// The magnet follows the same rule as the shield: dimmed frame 1 when the count is 0 in
		// game, and the normal icon, with its count only in game, otherwise.
		if (lfUwanGame.getNumberOfMagnet() == 0 && (!LFUwanGame.isMenu)) {

			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.itemUIFImages[4],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), 1, 255, 255, 255, 125, 770, 771, 0, 66.0F);

		} else {

			ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[4],
					ug.getReferenceX(reference) + ug.getiPadOffsetX(ug.getReferenceX(reference)),
					ug.getReferenceY(reference), 0, 0, 66.0F);

			if (!LFUwanGame.isMenu) {
				reference2 = ug.getReferenceUNGData(lfUwanGame.itemUIFImages[4].data[0], -1);

				ug.drawNumber(
						lfUwanGame.images,
						lfUwanGame.iconNumberUIFImage,
						lfUwanGame.getNumberOfMagnet(),
						ug.getReferenceX(reference)
								+ ug.getiPadOffsetX(ug.getReferenceX(reference))
								+ ug.getOffsetX(reference2),
						ug.getReferenceY(reference) + ug.getOffsetY(reference2), 3);
			}

		}

		//paint life
		if (LFUwanGame.isMenu) {
			// The width is 60% of the fighter frame, matching the 60.0F scale below. For example,
			// a 50 px frame gives 30.
			int lifeWidth = ug.getUIFWidth(fighterUIFImage, LFUwanGame.currentFighterIndex) * 60 / 100;
			for (int i = 0; i < 1; i++) {
				ug.drawUIFImageWithAngleScale(menuImages, fighterUIFImage,
						ug.getReferenceX(reference) - (lifeWidth + 1) * i + ug.getiPadOffsetX(ug.getReferenceX(reference)),
						ug.getReferenceY(reference) + reference[4], LFUwanGame.currentFighterIndex, 0, 60.0F);
			}
		} else {
			lfUwanGame.paintLifes();
		}
	}

	private void paintHelp3() {
		paintHelpBackground();
		paintHelp3Items();

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
		// The bar and the text share the same -7/-10 shift. Change both together.
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference) - 7,
				ug.getReferenceY(reference) - 10, 3);
		ug.drawUNGImage(menuImages, help3aTextUNGData,
				ug.getReferenceX(reference) - 7, ug.getReferenceY(reference) - 10);

		if (LFUwanGame.isMenu) {
		
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -4);
			ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
					ug.getReferenceY(reference), 4);
			ug.drawUNGImage(menuImages, help3bTextUNGData,
					ug.getReferenceX(reference), ug.getReferenceY(reference));
		} else {

			// The anchor id depends on ug.isiPhone5Rario(), because the in-game layout differs by
			// screen ratio. The +40/-55 shift applies to both ids.
			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData,
					ug.isiPhone5Rario() ? -23 : -13);
			ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference) + 40,
					ug.getReferenceY(reference) - 55, 4);
			ug.drawUNGImage(menuImages, help3bTextUNGData,
					ug.getReferenceX(reference) + 40, ug.getReferenceY(reference) - 55);
		}

		// The menu and the game take this anchor from different scene data. The help bar below is
		// drawn once at whichever anchor was picked.
		if (LFUwanGame.isMenu) {
			reference = ug.getReferenceUNGData(sceneUNGDatas[19], -7);

		} else {
			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -4);
		}
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference) + 7, 5);

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
		drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
		drawUNGButton(textContinueUNGData, ug.getReferenceX(reference),
				ug.getReferenceY(reference), 2);
	}

}
