package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.SlidingButtons;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

/**
 * Menu screens for the fighter game: fighter selection, the logo screen with the daily reward
 * popup, and the bomb guide. Each paint method draws the scene in sceneUNGDatas[menuStatus] and
 * places items at its negative reference ids.
 */
public class LFUwanMenu extends AbstractUwanMenu
{
	//UIF Image
	private UIFImage smallSelectUIFImage;

	//Fighter Selection
	private UIFImage fighterUIFImage;
	private UIFImage backUIFImage;
	private UIFImage fighterNamesUIFImage;
	private short[][] selectTextUNGData;

	//Buy Button
	private UIFImage unlockUIFImage;
	private short[][] lockUNGData;

	private short[][] sceneBlack;
	private short[][] sceneContinueInGameUNGData;

	public LFStore lfStore;

	//lfUwanGame
	private LFUwanGame lfUwanGame;
	
	//sceneUNGDatas
	private short[][][] sceneUNGDatas;
	private SystemImage[] menuImages;
	private int menuStatus;
	private int frameCounter;
	private short[] reference;
	private short[] reference2;
	/**
	 * Pressed state per button region id, so region ids must stay below 100.
	 */
	private boolean[] isRegionPressed = new boolean[100];

	private UwanGraphics ug;
	private UwanUtility uu;
	
	//whitePoint
	private short[][] whitePointUNGData;
	
	//menu move
	private static int[] fighterOrders;
	
	//fighterSelection
	private short[][] fighterSelectionBGUNGData;
	private short[][] fighterSelectionTextUNGData;
	private UIFImage fighterSelectionUIFImage;
	private SlidingButtons fighterSlidingButtons;
	private UIFImage equipBarUIFImage;
	private UIFImage reviveYellowBarUIFImage;
	private UIFImage reviveGreenBarUIFImage;
	private short[][] textContinueUNGData;
	private UIFImage whiteNumberUIFImage;
	private UIFImage redNumberUIFImage;
	private short[][] goldGemBarUNGData;
	private UIFImage equipCurrencyUIFImage;
	private UIFImage coinPlusIconUIFImage;
	private UIFImage gemPlusIconUIFImage;
	private short[][] textSalePriceDesertUNGData;
	private short[][] textSalePriceTempestUNGData;
	private short[][] textSalePriceWithGemsDesertUNGData;
	private short[][] textSalePriceWithGemsTempestUNGData;
	
	//Daily Reward
	private short[][] textDailyRewardTitleUNGData;
	private short[][] textTodaysRewardUNGData;
	private short[][] textYouGotUNGData;
	private short[][] checkUNGData;
	private UIFImage bigWhiteNumberUIFImage;
	private short[][] rewardBarUNGData;
	private int todayRewardCounter;
	private boolean isDailyRewardPop;
	private static final int[][] DAILY_REWARDS;
	
	//HELP
	private UIFImage helpBarUIFImage;
	private short[][] guideArrowUNGData;
	
	//GUIDE
	private short[][] textGuideBombUNGData;

	private void paintFighterSelection()
	{
		ug.drawUNGImage(menuImages, fighterSelectionBGUNGData, 160.0F, 240.0F);
		// The flag is true only while no carousel slot is snapped to the centre.
		lfUwanGame.paintDemo(fighterSlidingButtons.getIndex() == -1);

		ug.drawUIFImage(menuImages, fighterUIFImage, lfUwanGame.getDemoFighterX(), lfUwanGame.getDemoFighterY(), LFUwanGame.currentFighterIndex);
		// The jewel is drawn before the scene image, so the scene frame overlays it.
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
		lfUwanGame.paintDemoJewel(ug.getReferenceX(reference), ug.getReferenceY(reference));
		ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
		ug.drawUNGImage(menuImages, fighterSelectionTextUNGData, 160.0F, ug.getReferenceY(reference));

		//SCORE
		paintPowerBars();

		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -21);
		int w = reference[3];
		int midPosIndex = -1;
		int zoomPercentage = 85;
		for (int i = 0; i < 8; i++)
		{
			// A slot counts as centred when the scroll offset is within half a slot width of it.
			// That slot is skipped here and drawn after the loop so it sits on top of its
			// neighbours.
			boolean flag = Math.abs(fighterSlidingButtons.getOffsetX() - i * w) < (w / 2);
			if (flag)
				midPosIndex = i;
			else
			{
				// Size shrinks by a third of the pixel distance from centre, with 66 as the floor.
				// For example, at 60 px the size is 100 - 19 = 81, and from about 104 px it stays
				// at 66. Line 109 then scales it again, so 81 * 85 / 100 = 68.
				int zoom = 100 - Math.abs(fighterSlidingButtons.getOffsetX() - i * w) * 33 / 100;
				if (zoom < 66)
					zoom = 66;
				int color;

				// Locked fighters are drawn at about half brightness. At zoom 81 an available
				// fighter gets 206 and a locked one gets 101.
				if (lfStore.isFighterAvailable(i))
					color = zoom * 255 / 100;
				else
					color = zoom * 125 / 100;

				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 21));
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, ug.getReferenceX(reference) - fighterSlidingButtons.getOffsetX(),
						ug.getReferenceY(reference), fighterOrders[i], color, color, color, 255, 770, 771, 0, zoom * zoomPercentage / 100);
			}
		}

		if (midPosIndex != -1)
		{
			// Same zoom formula as the side slots, so the centred fighter grows smoothly as it
			// snaps in.
			int zoom = 100 - Math.abs(fighterSlidingButtons.getOffsetX() - midPosIndex * w) * 33 / 100;
			int color = 255;
			if (zoom < 66)
				zoom = 66;

			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(midPosIndex + 21));

			if (lfStore.isFighterAvailable(fighterOrders[midPosIndex]))
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, ug.getReferenceX(reference) - fighterSlidingButtons.getOffsetX(),
						ug.getReferenceY(reference), fighterOrders[midPosIndex], color, color, color, 255, 770, 771, 0, zoom * zoomPercentage / 100);
			else
			{
				ug.drawUIFImage(menuImages, fighterSelectionUIFImage, ug.getReferenceX(reference) - fighterSlidingButtons.getOffsetX(),
						ug.getReferenceY(reference), fighterOrders[midPosIndex], color, color, color, 255, 770, 771, 0, zoom * zoomPercentage / 100);
				// A locked centred fighter gets the lock icon drawn over its portrait.
				ug.drawUNGImage(menuImages, lockUNGData, ug.getReferenceX(reference) - fighterSlidingButtons.getOffsetX(),
						ug.getReferenceY(reference));
			}
		}

		//Select
		{
			reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -4);

			int index = fighterSlidingButtons.getIndex();
			if (index != -1)
			{
				{
					// The slider index is a carousel position. fighterOrders maps it to the
					// fighter id that the store and the names image use.
					index = fighterOrders[index];
					// The last frame of the names image is drawn first as the backdrop for the
					// name frame.
					ug.drawUIFImageWithSDFactor(menuImages, fighterNamesUIFImage, ug.getiPadOffsetX(0) + 160, 240.0F, fighterNamesUIFImage.getLength() - 1, 1, 1);
					ug.drawUIFImage(menuImages, fighterNamesUIFImage, 160.0F, 240.0F, index);
					
					if (lfStore.isFighterAvailable(index))
					{
						drawUIFButton(smallSelectUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
						drawUNGButton(selectTextUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
					}
					else
					{
						// The price is drawn from the horizontal centre of reference -3 in the
						// unlock button image.
						reference2= ug.getReferenceUNGData(unlockUIFImage.data[0], -3);
						int coinX=ug.getReferenceX(reference2)+reference2[3]/2;
						
						// price in gold coins
						if(lfStore.getFighterCurrency(index)==0)
						{
							// When coins are short, a different button frame and a red price are
							// used in place of the white one.
							if(lfStore.getGoldenCoins()<lfStore.getFighterPrice(index))
							{
								drawUNGButton(unlockUIFImage.data[2], ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
								ug.drawNumberWithKGAP(menuImages, redNumberUIFImage, lfStore.getFighterPrice(index), coinX, ug.getReferenceY(reference),34);								
							}
							else
							{
								drawUIFButton(unlockUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
								ug.drawNumberWithKGAP(menuImages, whiteNumberUIFImage, lfStore.getFighterPrice(index), coinX, ug.getReferenceY(reference),34);								
							}
						}

						//SALE
						if (lfStore.getFighterCurrency(index) == 1)
						{
							if (index == 6)
							{
								// Two copies of the bar, shifted left and right, are clipped to
								// the two screen halves. They overlap by 10 px, which makes one
								// wider bar. The clip must be reset before the text is drawn.
								ug.setGlobalClip(0, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) - 15, ug.getReferenceY(reference), 4);

								ug.setGlobalClip(150, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) + 15, ug.getReferenceY(reference), 4);
								ug.resetGlobalClip();

								drawUNGButton(textSalePriceWithGemsDesertUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
							}
							else if (index == 7)
							{
								ug.setGlobalClip(0, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) - 15, ug.getReferenceY(reference), 4);

								ug.setGlobalClip(150, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) + 15, ug.getReferenceY(reference), 4);
								ug.resetGlobalClip();

								drawUNGButton(textSalePriceWithGemsTempestUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);
							}
						}
						else if (lfStore.getFighterCurrency(index) == 4)
						{
							if (index == 6)
							{
								ug.setGlobalClip(0, 0, 160, 480);
								// This sale variant shifts the halves by 10 instead of 15, so the
								// bar is narrower.
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) - 10, ug.getReferenceY(reference), 4);

								ug.setGlobalClip(150, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) + 10, ug.getReferenceY(reference), 4);
								ug.resetGlobalClip();

								drawUNGButton(textSalePriceDesertUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);

							}
							else if (index == 7)
							{
								ug.setGlobalClip(0, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) - 10, ug.getReferenceY(reference), 4);

								ug.setGlobalClip(150, 0, 160, 480);
								drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) + 10, ug.getReferenceY(reference), 4);
								ug.resetGlobalClip();

								drawUNGButton(textSalePriceTempestUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 4);

							}
						}
					}

				}

			}
		}

		//Gold and gem
		{

			//PLUS BUTTON//
			{
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -77);
				ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));

				//COIN AND GEMS 
				drawUIFButton(gemPlusIconUIFImage, getRegionCenterX(51), getRegionCenterY(51), 51);
				drawUIFButton(coinPlusIconUIFImage, getRegionCenterX(52), getRegionCenterY(52), 52);

				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -13);
				// Coins are drawn from the left edge of reference -13 and gems from the right edge
				// of reference -14.
				ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGoldenCoins(), ug.getReferenceX(reference) - reference[3] / 2,
					ug.getReferenceY(reference), 12 + 6);

				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -14);
				ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGems(),
					ug.getReferenceX(reference) + reference[3] / 2, ug.getReferenceY(reference), 34);
			}

			//BACK//
			{
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -8);
				drawUIFButton(backUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 8);
			}

			//FIGHTER WHITE POINTS
			{
				int offX = 16;
				int startX = 160 - 56;
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -5);
				for (int i = 0; i < 8; i++)
				{
					// Dots sit 16 px apart starting at x 104, so eight dots span 104 to 216. The
					// current fighter's dot is opaque and the others use alpha 76.
					if (i == LFUwanGame.currentFighterIndex)
						ug.drawUNGImage(menuImages, whitePointUNGData, i * offX + 104, ug.getReferenceY(reference));
					else
						ug.drawUNGImage(menuImages, whitePointUNGData, i * offX + 104, ug.getReferenceY(reference), 76);
				}

			}


			//BACK
			{
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -9);
				ug.drawUIFImage(menuImages, backUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference),
					isRegionPressed[9] ? 1 : 0);
			}
		}
	}

	
	private void paintGameLogo()
	{
		ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);
		
		if (frameCounter > 10)
		{
			ug.drawUNGImage(menuImages, LFUwanGame.touchToContinueUNGData, 160.0F, 384.0F,
				255, 255, 255,
				uu.getRepeatedAlpha(frameCounter),//frame counter
				770, 771, 0,//mode
				100.0F, 100.0F, false);
		}
		
		
		if(isDailyRewardPop)
		{
			// The black overlay is drawn twice so it stacks darker over the logo.
			ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
			
			ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
			
			ug.drawUNGImage(menuImages, sceneContinueInGameUNGData, 160.0F, 240.0F);
			ug.drawUNGImage(menuImages, sceneContinueInGameUNGData, 160.0F, 282.0F);
			
			int i, j;
			for (i = 0; i < 4; i++)
			{
				// Four reward rows are stacked from y 160, each one bar height apart.
				ug.drawUNGImage(menuImages, rewardBarUNGData, 160.0F, ug.getUNGHeight(rewardBarUNGData) * i + 80 + 80);
			}
			
			
			ug.drawUIFImage(menuImages, equipBarUIFImage, 160.0F, 366.0F, 3);
			
			drawUIFButton(reviveGreenBarUIFImage, getRegionCenterX(21), getRegionCenterY(21), 21);
			drawUNGButton(textContinueUNGData, getRegionCenterX(21), getRegionCenterY(21), 21);
			
			//DAILY REWARD 
			int postureDegrees = 70;

			for (i = 0; i < 5; i++)
			{
				for (j = 0; j < 4; j++)
				{
					// The grid holds 5 columns by 4 rows, which is days 1 to 20 in reading order.
					// DAILY_REWARDS needs at least 20 entries.
					int index= j * 5 + i;
					int px = 40 + i * 61;
					int py = 80 + 2 + ug.getUNGHeight(rewardBarUNGData) * j;

					//Today new item
					if (frameCounter < 54 && j * 5 + i == todayRewardCounter%DAILY_REWARDS.length)
					{
						py -= uu.getRepeatedAlpha(frameCounter * 2) / 15; 
					}

					// Column 0 of a reward is its kind and column 1 its amount or frame. Kinds 24
					// and 25 use the currency icons, frame 0 for coins and frame 1 for gems. Any
					// other unlisted kind draws nothing.
					switch (DAILY_REWARDS[index][0])
					{
						case 0:
						case 1:
						case 3:
						case 4:
							ug.drawUIFImageWithAngleScale(LFUwanGame.getInstance().images, lfUwanGame.itemUIFImages[DAILY_REWARDS[index][0]], px, py, 0,
								0,
								postureDegrees);
							break;
						case 2:
							ug.drawUIFImageWithAngleScale(LFUwanGame.getInstance().images, lfUwanGame.itemUIFImages[DAILY_REWARDS[index][0]], px, py,
								DAILY_REWARDS[index][1]
									- 1,
								0,
								65);
							break;
						case 24:
							ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px, py, 0);
							break;

						case 25:
							ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px, py, 1);
							break;
					}

					//Check mark
					if ((j * 5 + i) == (todayRewardCounter% DAILY_REWARDS.length))
					{
						// Today's check mark appears once the bob ends, at frame 54. It pulses in
						// size until frame 72 and then settles at 100 %.
						if(frameCounter>(18*3))//Today
						{

							int palpha = uu.getRepeatedAlpha(frameCounter * 2-36*3)/8;
							
							if(frameCounter>(18*4)){
								palpha = 0;
							}
							ug.drawUNGImageWithAngleScale(menuImages, checkUNGData, px, py, 0, (int) (100 + palpha));
						}
					}
					else if ((j * 5 + i) < (todayRewardCounter% DAILY_REWARDS.length))//Old
					{
						ug.drawUNGImage(menuImages, checkUNGData, px, py);
					}
				}
			}

			//DAILY REWARD Numbers
			for (i = 0; i < 5; i++)
			{
				for (j = 0; j < 4; j++)
				{
					//number of day
					ug.drawNumber(menuImages, whiteNumberUIFImage, i + 1 + j * 5,
						14 + i * 61, 80 + ug.getUNGHeight(rewardBarUNGData) * j + 64 + 2,
						18, false, 0, 255, 255, 255, 255, 80);
				}
			}
			
			{
				int textScale = 78;
				int offx1 = 30;
				// For language codes 5 and 3 the title is centred without the 30 px shift.
				if (uu.getLanguage() == 5 ||
					uu.getLanguage() == 3)
				{
					offx1 = 0;
				}

				ug.drawUNGImageWithAngleScale(menuImages, textDailyRewardTitleUNGData, offx1 + 160, 122.0F, 0, textScale);

				//TODAY'S REWARD REWARD
				ug.drawUNGImageWithAngleScale(menuImages, textTodaysRewardUNGData, 160.0F, 352.0F, 0, textScale);

				int py = 375;
				int px = 165;
				
									ug.drawUNGImageWithAngleScale(menuImages, textYouGotUNGData, 160-ug.getUNGWidth( textYouGotUNGData)/2, py, 0,
										90.0F);

								// The summary line repeats today's reward. Item kinds show the
								// icon, then frame 10 of the big number image, then the amount.
								switch (DAILY_REWARDS[todayRewardCounter% DAILY_REWARDS.length][0])
								{
									case 0:
									case 1:
									case 3:
									case 4:
										ug.drawUIFImageWithAngleScale(LFUwanGame.getInstance().images, lfUwanGame.itemUIFImages
											[DAILY_REWARDS[todayRewardCounter% DAILY_REWARDS.length][0]],
											160 + ug.getUIFWidth(lfUwanGame.itemUIFImages
												[DAILY_REWARDS[todayRewardCounter% DAILY_REWARDS.length][0]], 0) * postureDegrees / 100 / 2 + 5,
											py,
											0,
											0,
											postureDegrees);

										ug.drawUIFImageWithAngleScale(menuImages, bigWhiteNumberUIFImage, px + 40, py, 10, 0, postureDegrees);
										ug.drawNumber(menuImages, bigWhiteNumberUIFImage,
												DAILY_REWARDS[todayRewardCounter% DAILY_REWARDS.length][1],
											px + 70, py,
											34);
										break;
									case 2:
										ug.drawUIFImageWithAngleScale(LFUwanGame.getInstance().images, lfUwanGame.itemUIFImages[DAILY_REWARDS
												[todayRewardCounter% DAILY_REWARDS.length][0]],
												ug.getUIFWidth(lfUwanGame.itemUIFImages[DAILY_REWARDS
													[todayRewardCounter% DAILY_REWARDS.length][0]], 1) * postureDegrees / 100 / 2 +
															160,
												py,
												DAILY_REWARDS[todayRewardCounter% DAILY_REWARDS.length][1] - 1,
												0,
												postureDegrees);
										break;
									case 24:
										// Currency rewards draw the amount first. The icon is
										// placed past the measured number width plus half the icon
										// width and 2 px.
										ug.drawNumberWithKGAP(menuImages, whiteNumberUIFImage, DAILY_REWARDS[todayRewardCounter
											% DAILY_REWARDS.length][1],
											px, py + 1,
											18);
										ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px
											+ ug.getNumberWidth(whiteNumberUIFImage, DAILY_REWARDS
												[todayRewardCounter% DAILY_REWARDS.length][1],
												true)
											+ ug.getUIFWidth(equipCurrencyUIFImage, 0) / 2 + 2,
											py,
											0);
										break;

									case 25:
										ug.drawNumberWithKGAP(menuImages, whiteNumberUIFImage, DAILY_REWARDS[todayRewardCounter
											% DAILY_REWARDS.length][1],
											px, py + 1,
											18);
									
										ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px
											+ ug.getNumberWidth(whiteNumberUIFImage, DAILY_REWARDS
												[todayRewardCounter% DAILY_REWARDS.length][1],
												true)
											+ ug.getUIFWidth(equipCurrencyUIFImage, 1) / 2 + 2,
											py,
											1);
										break;
								}
			}

		}

	}

	
	private void paintGem(int px, int py, int gem, boolean forSale)
	{
		int offestX = 0;
		// In sale mode, a price higher than the displayed balance is drawn in red.
		if (forSale && lfStore.getDisplayGems() < gem)
		{
			offestX = ug.drawNumberWithKGAP(menuImages, redNumberUIFImage, gem, px, py, 3);
		}
		else
		{
			offestX = ug.drawNumberWithKGAP(menuImages, whiteNumberUIFImage, gem, px, py, 3);
		}

		px = px - offestX + px + ug.getUIFWidth(equipCurrencyUIFImage, 1) / 2 + 4;
		ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px, py, 1);
	}

	private void paintGoldCoins(int px, int py, int goldGoins, boolean forSale)
	{
		int offestX = 0;
		if (forSale && lfStore.getDisplayGoldenCoins() < goldGoins)
		{
			offestX = ug.drawNumberWithKGAP(menuImages, redNumberUIFImage, goldGoins, px, py, 3);
		}
		else
		{
			offestX = ug.drawNumberWithKGAP(menuImages, whiteNumberUIFImage, goldGoins, px, py, 3);
		}

		px = px - offestX + px + ug.getUIFWidth(equipCurrencyUIFImage, 0) / 2 + 4;
		ug.drawUIFImage(menuImages, equipCurrencyUIFImage, px, py, 0);
	}

	private void paintGuideBomb()
	{
		paintHelpBackground();
		ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);

		// This uses the scene at index 17 regardless of menuStatus.
		reference = ug.getReferenceUNGData(sceneUNGDatas[17], -3);
		ug.drawUIFImage(menuImages, helpBarUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference) + 40, 1);

			ug.drawUNGImage(menuImages, textGuideBombUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference) + 40);

		{
			// The bomb button is placed at the in-game scene's reference -52 with the same device
			// offsets as in play, so the guide points at its real spot.
			reference = ug.getReferenceUNGData(lfUwanGame.sceneGameUNGData, -52);
			ug.drawUIFImage(lfUwanGame.images, lfUwanGame.bombButtonUIFImage, ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
					ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY(), lfUwanGame.getBombNumber());

			// the arrow bobs up and down above the bomb button
			ug.drawUNGImage(menuImages, guideArrowUNGData, ug.getReferenceX(reference) + ug.getiPadOffsetX(true),
					ug.getReferenceY(reference) - lfUwanGame.getiPhone4OffsetY() - 50 + (int) (Math.sin(frameCounter * 12 * Math.PI / 180.0) * 5.0));
		}
	}

}
