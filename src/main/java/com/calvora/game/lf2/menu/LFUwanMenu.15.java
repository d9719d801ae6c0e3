package com.calvora.game.lf2.menu;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.SlidingButtons;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public class LFUwanMenu extends AbstractUwanMenu
{
	public static final int[][] WEAPON_POWERS;

	private short[][][] sceneUNGDatas;
	
	private UwanGraphics ug;
	private SystemImage[] menuImages;
	private UIFImage bigWhiteNumberUIFImage;
	private SystemImage jalvatiaSystemImage;
	public float screenRatio;
	public int screenOffsetY;
	private short[] reference;
	private short[] reference2;

    private UIFImage powerBarUIFImage;
    private UIFImage powerNumberUIFImage;
    private SlidingButtons fighterSlidingButtons;
    private UIFImage fighterSelectionUIFImage;
    private UIFImage fighterUIFImage;
    private UIFImage reviveYellowBarUIFImage;
    private UIFImage reviveGreenBarUIFImage;
    private UIFImage whiteNumberUIFImage;
    private UIFImage closeButtonUIFImage;
    private UIFImage rechargeGemsUIFImage;
    private UIFImage rechargeGoldenCoinsUIFImage;
    private UIFImage rechargePackUIFImage;
    private UIFImage backUIFImage;
    private UIFImage rechargeBarUIFImage;
   
    
    
    private short[][] textSaleTitleDesertUNGData;
    private short[][] textSaleTitleTempestUNGData;
    private short[][] textSaleBuyUNGData;
    private short[][] textSaleContentDesertUNGData;
    private short[][] textSaleContentWithGemsDesertUNGData;
    private short[][] textSaleContentTempestUNGData;
    private short[][] textSaleContentWithGemsTempestUNGData;
    private short[][] fighterSelectionBGUNGData;
    private short[][] textRearmBombUNGData;
    private short[][] textRearmSAttackUNGData;
    private short[][] activationUNGData;
    private short[][] textRearmUNGData;
	private short[][] goldGemBarUNGData;
	private short[][] powerTextUNGData;
	private short[][] storeTitleUNGData;
	private short[][] rechargeInGameBackgroundUNGData;
	
	private short[][] cosmosPackTitleUNGData;
	private short[][] cosmosPackTextUNGData;
	private short[][] iapRestoreTextUNGData;
	
    private short[][] optionsBackgroundUNGData;

	private int menuStatus;
	private int rechargeX;
	public LFStore lfStore;

	// 6: desert set promotion, 7: tempest set promotion
	public int promotionalInfo = 7;
	private LFUwanGame lfUwanGame;
	private short[][] sceneBlack;
	
	private int[] regionPressedCounter = new int[100];
	private UwanUtility uu;
	
    private void paintPowerBars()
    {
        int offsetX = 170;
        int offsetY = (int)lfUwanGame.getDemoFighterY() - 153;
        
        int maxPower = 423;
        // Powers are stored ten times larger than shown. For example, a stored value of 2500
        // displays as 250.
        int lv3power = WEAPON_POWERS[LFUwanGame.currentFighterIndex][0]/10;
        int lv6power = WEAPON_POWERS[LFUwanGame.currentFighterIndex][1]/10;

        // Both powers are capped at 423 so the bars never exceed 100%. For example, a lv6 power of
        // 300 gives 300 * 100 / 423 = 70 percent.
        if(lv6power > maxPower)
            lv6power = maxPower;
        if(lv3power > maxPower)
            lv3power = maxPower;
        
        ug.drawUIFImage(menuImages, powerBarUIFImage, offsetX, offsetY, 0);
        // The lv6 bar is drawn before the lv3 bar. Where they overlap, the lv3 bar covers the lv6
        // bar.
        ug.drawUNGImage(menuImages, powerBarUIFImage.data[1], offsetX + 2, offsetY + 2,
                255, 255, 255, 255,
                770, 771,
                0, lv6power * 100 / maxPower, 100.0F, false);
        ug.drawUNGImage(menuImages, powerBarUIFImage.data[2], offsetX + 2, offsetY + 2,
                255, 255, 255, 255,
                770, 771,
                0, lv3power * 100 / maxPower, 100.0F, false);
        
        // The text is centred on its anchor. So the cursor advances half its width to the centre,
        // then the other half plus 2 to its right edge.
        offsetX += ug.getUNGWidth(powerTextUNGData)/2;
        ug.drawUNGImage(menuImages, powerTextUNGData, offsetX, offsetY - 8);
        
        offsetX += ug.getUNGWidth(powerTextUNGData)/2 + 2;
        ug.drawNumber(menuImages, powerNumberUIFImage, lv3power, offsetX, offsetY - 8, 18);

        offsetX += ug.getNumberWidth(powerNumberUIFImage, lv3power, false) + 4;
        // Frame 10 of the number image is drawn as the separator between the two values.
        ug.drawUIFImage(menuImages, powerNumberUIFImage, offsetX, offsetY - 6, 10);

        offsetX += 4;
        
        ug.drawNumber(menuImages, powerNumberUIFImage, lv6power, offsetX, offsetY - 8, 18);
    }
	
	private void paintPromotionalInfo()
	{
		ug.drawUNGImage(menuImages, sceneUNGDatas[3], 160.0F, 240.0F);
        ug.drawUNGImage(menuImages, fighterSelectionBGUNGData, 160.0F, 267.0F);

        // The demo receives true only when no fighter button is selected, that is when getIndex()
        // returns -1.
        lfUwanGame.paintDemo(fighterSlidingButtons.getIndex() == -1);
        
        ug.drawUIFImage(menuImages, fighterUIFImage, lfUwanGame.getDemoFighterX(), lfUwanGame.getDemoFighterY(), LFUwanGame.currentFighterIndex);
       
        // Redraws the top band of scene 3 over the demo, so the fighter stays hidden under that
        // part of the frame.
        ug.setGlobalClip(-40, -100, 400, 150);
        
        
        ug.drawUNGImage(menuImages, sceneUNGDatas[3], 160.0F, 240.0F);
        ug.resetGlobalClip();
        
        // The jewel position comes from reference -3 of scene 25, not from the current scene.
        reference = ug.getReferenceUNGData(sceneUNGDatas[25], -3);
        lfUwanGame.paintDemoJewel(ug.getReferenceX(reference), ug.getReferenceY(reference));
	        
        ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);

        paintPowerBars();
        
        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
        // Only promotion values 6 and 7 draw a fighter and sale text. Any other value leaves only
        // the background and the buy button.
        if(promotionalInfo == 6)
        {
            ug.drawUIFImageWithAngleScale(menuImages, fighterSelectionUIFImage, 220.0F, 340.0F, LFUwanGame.currentFighterIndex, 0, 70.0F);
            ug.drawUNGImage(menuImages, textSaleTitleDesertUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            
            reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
            // Currency 1 selects the text variant that names gems as the price.
            if(lfStore.getFighterCurrency(promotionalInfo) == 1)
            {
                ug.drawUNGImage(menuImages, textSaleContentWithGemsDesertUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            }
            else
            {
                ug.drawUNGImage(menuImages, textSaleContentDesertUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            }
        }
        else if(promotionalInfo == 7)
        {
            ug.drawUIFImageWithAngleScale(menuImages, fighterSelectionUIFImage, 240.0F, 340.0F, LFUwanGame.currentFighterIndex, 0, 70.0F);
            ug.drawUNGImage(menuImages, textSaleTitleTempestUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            
            reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -2);
            if(lfStore.getFighterCurrency(promotionalInfo) == 1)
            {
                ug.drawUNGImage(menuImages, textSaleContentWithGemsTempestUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            }
            else
            {
                ug.drawUNGImage(menuImages, textSaleContentTempestUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
            }
        }
        
        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -3);
        // The buy button and its label share touch region 3.
        drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);
        drawUNGButton(textSaleBuyUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);
	}

	private void paintJalvatiaPaymentDialog()
	{
	    // Copies a 512x395 region starting at row 64 of the payment image onto the screen at (140,
	    // 60), with scale 6.
	    ug.drawImageDirectly(jalvatiaSystemImage, 0, 64, 512, 395, 6.0F, 140.0F, 60.0F);
	}
	
    private void paintRearmBombs()
    {
        ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
        ug.drawUNGImage(menuImages, activationUNGData, 160.0F, 240.0F);

        reference = ug.getReferenceUNGData(activationUNGData, -1);
        drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
        
        if(lfStore.isUsingGemsToRearm())
        {
            // In gem mode the gem cost and the player's gem total replace the rearm label on the
            // green button.
            paintGem(ug.getReferenceX(reference), ug.getReferenceY(reference), 20, true);
            lfUwanGame.paintGems(menuImages);
        }
        else
        {
            drawUNGButton(textRearmUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
        }
        
        reference = ug.getReferenceUNGData(activationUNGData, -2);
        ug.drawUNGImage(menuImages, textRearmBombUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference) - 17);

        reference = ug.getReferenceUNGData(activationUNGData, -3);
        drawUIFButton(closeButtonUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);

        // These offsets place the item icon. The multiply sign (frame 10) and the count 3 are
        // drawn 27 and 47 units to the right of it.
        int offsetX = -17;
        int offsetY = 12;
        
        reference = ug.getReferenceUNGData(activationUNGData, -2);
        ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[3],
                ug.getReferenceX(reference) + offsetX,
                ug.getReferenceY(reference) + offsetY, 0, 0, 80.0F);

        ug.drawUIFImageWithAngleScale(menuImages, bigWhiteNumberUIFImage,
                ug.getReferenceX(reference) + 27 + offsetX,
                ug.getReferenceY(reference) + offsetY, 10, 0, 80.0F);

        ug.drawUIFImage(menuImages, bigWhiteNumberUIFImage,
                ug.getReferenceX(reference) + 47 + offsetX,
                ug.getReferenceY(reference) + offsetY, 3);
    }

    private void paintRearmSAttack()
    {
        ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
        ug.drawUNGImage(menuImages, activationUNGData, 160.0F, 240.0F);
        

        reference = ug.getReferenceUNGData(activationUNGData, -1);
        drawUIFButton(reviveGreenBarUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
        
        if(lfStore.isUsingGemsToRearm())
        {
            paintGem(ug.getReferenceX(reference), ug.getReferenceY(reference), 20, true);
            lfUwanGame.paintGems(menuImages);
        }
        else
        {
            drawUNGButton(textRearmUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference), 1);
        }
        
        reference = ug.getReferenceUNGData(activationUNGData, -2);
        ug.drawUNGImage(menuImages, textRearmSAttackUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference) - 17);
        
        reference = ug.getReferenceUNGData(activationUNGData, -3);
        drawUIFButton(closeButtonUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference), 3);

        
        int offsetX = -17;
        int offsetY = 12;
        
        reference = ug.getReferenceUNGData(activationUNGData, -2);
        // The same layout as paintRearmBombs, but it uses item image 1 instead of item image 3.
        ug.drawUIFImageWithAngleScale(lfUwanGame.images, lfUwanGame.itemUIFImages[1],
                ug.getReferenceX(reference) + offsetX,
                ug.getReferenceY(reference) + offsetY, 0, 0, 80.0F);

        ug.drawUIFImageWithAngleScale(menuImages, bigWhiteNumberUIFImage,
                ug.getReferenceX(reference) + 27 + offsetX,
                ug.getReferenceY(reference) + offsetY, 10, 0, 80.0F);

        ug.drawUIFImage(menuImages, bigWhiteNumberUIFImage,
                ug.getReferenceX(reference) + 47 + offsetX,
                ug.getReferenceY(reference) + offsetY, 3);
        

    }

    private void paintRegion()
	{
	    
	}

    private void paintRecharge()
    {
        int y;
        if(LFUwanGame.isMenu)
        {
            y = 0;
            ug.drawUNGImage(menuImages, optionsBackgroundUNGData, 160.0F, 240.0F);
            ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], rechargeX + 160, 240.0F);
        }
        else
        {
            // Converts the pixel offset into layout units by dividing by screenRatio. For example,
            // an offset of 60 with a ratio of 1.5 gives y = 40.
            y = (int)(screenOffsetY / screenRatio);
            // The game frame is drawn first so that the black scene and the recharge background
            // can cover it.
            lfUwanGame.paint(menuImages);
            if(lfUwanGame.getGameStatus() == 6)
            {
                paintContinue();
            }
            
            ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
            ug.drawUNGImage(menuImages, rechargeInGameBackgroundUNGData, 160.0F, y + 240);
        }
    
        // Shared by the menu store and the in-game overlay. In the menu, y is 0 and rechargeX
        // shifts every item horizontally. In game, y pushes rows down by the screen offset, and
        // rechargeX shifts the items but not the title.
        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -45);
        ug.drawUNGImage(menuImages, storeTitleUNGData, 160.0F, ug.getReferenceY(reference) + y);
        for(int i = 0; i < lfStore.getTotalRechargeNumber(); i++)
        {
            // Item i's slot is anchored on the reference point -(i + 1) of the current scene. So
            // the scene must define -1 through -N for N recharge items.
            reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 1));
            
            if(lfStore.getRechargeGetCurrency(i) == 1)
            {
                ug.drawUIFImage(menuImages, rechargeGemsUIFImage,
                        ug.getReferenceX(reference) + rechargeX,
                        ug.getReferenceY(reference) + y, lfStore.getRechargeUIFIndex(i));
                reference2 = ug.getReferenceUNGData(rechargeGemsUIFImage.data[0], -2);
                paintGem(ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX,
                        ug.getReferenceY(reference) + ug.getOffsetY(reference2) + y,
                        lfStore.getRechargeGetCount(i),
                        false);
            }
            else if(lfStore.getRechargeGetCurrency(i) == 0)
            {
                // Golden coin items are only offered in the menu store
                if(!LFUwanGame.isMenu)
                {
                    // Skipping here also skips this item's buy bar, because continue passes over
                    // the -(i + 51) button drawn below.
                    continue;
                }
                // The golden coin and pack rows do not add y. They are only drawn in the menu,
                // where y is 0.
                ug.drawUIFImage(menuImages, rechargeGoldenCoinsUIFImage,
                        ug.getReferenceX(reference) + rechargeX,
                        ug.getReferenceY(reference), lfStore.getRechargeUIFIndex(i));
                reference2 = ug.getReferenceUNGData(rechargeGoldenCoinsUIFImage.data[0], -2);
                paintGoldCoins(ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX,
                        ug.getReferenceY(reference) + ug.getOffsetY(reference2),
                        lfStore.getRechargeGetCount(i),
                        false);
            }
            else if(lfStore.getRechargeGetCurrency(i) == 3)
            {
                // Pack items are only offered in the menu store
                if(!LFUwanGame.isMenu)
                {
                    continue;
                }
                if(LFUwanGame.isCosmosPack == 101)
                {
                    
                }
                ug.drawUIFImage(menuImages, rechargePackUIFImage,
                        ug.getReferenceX(reference) + rechargeX,
                        ug.getReferenceY(reference), lfStore.getRechargeUIFIndex(i));
                // For language 4, the pack title and text are drawn with their own scales (90 and
                // 65) and a lower offset than for the other languages.
                if(uu.getLanguage() == 4)
                {
                    reference2 = ug.getReferenceUNGData(rechargePackUIFImage.data[0], -32);
                    ug.drawUNGImageWithAngleScale(menuImages, cosmosPackTitleUNGData,
                            ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX,
                            ug.getReferenceY(reference) + ug.getOffsetY(reference2) - 1,
                            0, 90.0F);
                    reference2 = ug.getReferenceUNGData(rechargePackUIFImage.data[0], -33);
                    ug.drawUNGImageWithAngleScale(menuImages, cosmosPackTextUNGData,
                            ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX,
                            ug.getReferenceY(reference) + ug.getOffsetY(reference2) - 1,
                            0, 65.0F);
                }
                else if(rechargePackUIFImage != null)
                {
                    reference2 = ug.getReferenceUNGData(rechargePackUIFImage.data[0], -32);
                    ug.drawUNGImage(menuImages, cosmosPackTitleUNGData,
                            ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX,
                            ug.getReferenceY(reference) + ug.getOffsetY(reference2) + 3);
                    reference2 = ug.getReferenceUNGData(rechargePackUIFImage.data[0], -33);
                    ug.drawUNGImageWithAngleScale(menuImages, cosmosPackTextUNGData,
                            ug.getReferenceX(reference) + ug.getOffsetX(reference2) + rechargeX + 2,
                            ug.getReferenceY(reference) + ug.getOffsetY(reference2),
                            0, 70.0F);                        
                }
                // Restore button
                reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -81);
                drawUIFButton(reviveYellowBarUIFImage, ug.getReferenceX(reference) + rechargeX, ug.getReferenceY(reference), 81);
                drawUNGButton(iapRestoreTextUNGData, ug.getReferenceX(reference) + rechargeX, ug.getReferenceY(reference), 81);
            }

            // The buy bar for item i uses the reference point and touch region i + 51. For
            // example, item 0 maps to 51 and item 2 maps to 53. regionPressedCounter has 100
            // slots, so i + 51 must stay below 100.
            reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(i + 51));
            drawUIFButton(rechargeBarUIFImage, ug.getReferenceX(reference) + rechargeX, ug.getReferenceY(reference) + y, i + 51);
            if(lfStore.getRechargePayCurrency(i) == 1)
            {
                // The price label does not add y, unlike the bar it sits on. In game, the price
                // and its bar are placed at different heights when y is not 0.
                paintGem(ug.getReferenceX(reference) + rechargeX, ug.getReferenceY(reference),
                        lfStore.getRechargePayCount(i),
                        true);
            }
            else if(lfStore.getRechargePayCurrency(i) == 2)
            {
                // Pay currency 2 is shown as a yen-prefixed number built from the pay count.
                String price = "\u00a5" + lfStore.getRechargePayCount(i);
                ug.drawLocalizedPrice(menuImages, whiteNumberUIFImage,
                        ug.getReferenceX(reference) + rechargeX,
                        ug.getReferenceY(reference),
                        price, false, 100 - regionPressedCounter[i + 51]);
            }
        }
        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -77);
        ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference) + y);

        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -43);
        ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGoldenCoins(),
                ug.getReferenceX(reference) - reference[3] / 2,
                ug.getReferenceY(reference)+ y, 18);

        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -44);
        ug.drawNumber(menuImages, whiteNumberUIFImage, lfStore.getDisplayGems(),
                ug.getReferenceX(reference) + reference[3] / 2,
                ug.getReferenceY(reference) + y, 34);
        

        reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -40);
        drawUIFButton(backUIFImage, ug.getReferenceX(reference), ug.getReferenceY(reference) + y, 40);
    }

}
