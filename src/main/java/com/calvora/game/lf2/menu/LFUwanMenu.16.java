package com.calvora.game.lf2.menu;

import com.calvora.android.LightningFighterActivity;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.SlidingButtons;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

public class LFUwanMenu extends AbstractUwanMenu {
	
	public float screenRatio;
	public int screenOffsetY;
	private SystemImage menuImages[];
	private SystemImage menuLogoImages[];
	private short sceneUNGDatas[][][];
	private short stageLightUNGDatas[][][];
	private short stageDarkUNGDatas[][][];
	private UIFImage backUIFImage;
	private UIFImage volumeUIFImage;
	private UIFImage volumeButtonUIFImage;
	private UIFImage optionsItemBarUIFImage ;
	private UIFImage languagesUIFImage;
	private UIFImage layoutButtonsUIFImage;
	private UIFImage layoutTextUIFImage;
	private UIFImage levelUIFImage;
	private UIFImage fighterNamesUIFImage;
	private UIFImage equipCurrencyUIFImage;
	private UIFImage textLevelUIFImage;
	private SlidingButtons charpterSlidingButtons;
	private UIFImage whiteNumberUIFImage;
	
	private boolean isRegionDragged[] = new boolean[100];
	private boolean isMusicPressed;
	private boolean isSFXPressed;

	private UIFImage layoutMenuButtonUIFImage;
	private UIFImage gemPlusIconUIFImage;
	private UIFImage coinPlusIconUIFImage;
	private double uwanLogoStartTime;

	private UIFImage stageNewUIFImage;
	public LFStore lfStore=null;
	private SystemUtility su;
	private UwanUtility uu;
	private int activityBonusCoins;
	private int activityStage;
	private boolean isActivityOn;
	private int activityDifficulty;
	private String jalvatiaPayProductIdentifier;
	private short[] reference;

	private short[][] goldGemBarUNGData;
	private short[][] textMusicUNGData;
	private short[][] helpTextUNGData;
	private short[][] aboutTextUNGData;
	private short[][] difficultyTextUNGData;
	private short[][] optionsBackgroundUNGData;
	private short[][] textNewChallengeUNGData;
	private short[][] textNormalStageUNGData;
	private short[][] stageSelectionTextUNGData;
	private short[][] levelTextUNGData;
	private short[][] textComingSoonUNGData;
	
	private boolean isActivatingDialogOn;
	private UwanGraphics ug;
	private short[][] settingTitleUNGData;
	private short[][] sceneBlack;
	private short[][] textSFXUNGData;
	private LFUwanGame lfUwanGame;
	
	private short[][] uwanLogoUNGData;
	
	private int menuStatus;
	private boolean isJalvatiaPaymentDialogPop;
	private int stage789NewCounter;
	private void paintSound() {
		int offsetY=0;
		// Coin and gem counters and their plus buttons are drawn only in the menu branch, so they
		// never show over a running game.
		if(LFUwanGame.isMenu){//未开始游戏 背景变成菜单的
			offsetY=0;
			ug.drawUNGImage(menuImages, optionsBackgroundUNGData, 160.0F, 240.0F);
			reference = ug.getReferenceUNGData(sceneUNGDatas[8], -11);
			ug.drawUNGImage(menuImages, settingTitleUNGData, 160.0F,
					ug.getReferenceY(reference));
			reference = ug.getReferenceUNGData(optionsBackgroundUNGData, -77);
			ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
			drawUIFButton(gemPlusIconUIFImage, getRegionCenterX(51), getRegionCenterY(51), 51);
			drawUIFButton(coinPlusIconUIFImage, getRegionCenterX(52), getRegionCenterY(52), 52);
			
			reference = ug.getReferenceUNGData(sceneUNGDatas[8], -25);
			// The coin count is anchored at the reference's left edge (x - width/2) and the gem
			// count at its right edge (x + width/2); the last argument of each call differs (18
			// and 34).
			ug.drawNumber(menuImages, whiteNumberUIFImage, 
					lfStore.getDisplayGoldenCoins(),ug.getReferenceX(reference)
					-reference[3]/2, ug.getReferenceY(reference),
					18);
		
			reference = ug.getReferenceUNGData(sceneUNGDatas[8], -26);
			ug.drawNumber(menuImages, whiteNumberUIFImage, 
					lfStore.getDisplayGems(),ug.getReferenceX(reference)
					+reference[3]/2, ug.getReferenceY(reference),
					34);
		}else{
			// In game the settings panel is shifted down by the screen offset converted to design
			// units; every element below adds offsetY so the panel stays in one piece.
			offsetY=(int) (screenOffsetY / screenRatio);
			// 游戏画面上加黑色遮罩作为设置背景
			lfUwanGame.paint(menuImages);
			ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
			reference = ug.getReferenceUNGData(sceneUNGDatas[8], -11);
			ug.drawUNGImage(menuImages, settingTitleUNGData, 160.0F,
					ug.getReferenceY(reference)+offsetY);
		}
		ug.drawUNGImage(menuImages, sceneUNGDatas[8], 160.0F, 240+offsetY);
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -12);
		ug.drawUIFImage(menuImages, optionsItemBarUIFImage, 
				ug.getReferenceX(reference)
				, ug.getReferenceY(reference)+offsetY, 
				0);

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -18);
		ug.drawUIFImage(menuImages, languagesUIFImage,
				ug.getReferenceX(reference)
				, ug.getReferenceY(reference)+offsetY, 
				uu.getLanguage());

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -15);
		// For each paired button, frames 0/1 are the normal and dragged states of one arrow, and
		// frames 2/3 those of the other arrow.
		drawUNGButton(isRegionDragged[15] ? 
				layoutMenuButtonUIFImage .data[1]
				: layoutMenuButtonUIFImage .data[0], ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				15);
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -16);
		drawUNGButton(isRegionDragged[16] ? 
			layoutMenuButtonUIFImage .data[3]
				: layoutMenuButtonUIFImage .data[2], ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				16);

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -4);
		// When isAD() is true and the screen is not an iPhone5 ratio, the back button moves to
		// region 44; otherwise it uses region 4 at the layout reference. Input handling has to
		// match whichever region id is drawn.
		if(su.isAD() && !ug.isiPhone5Rario()){
			drawUIFButton(backUIFImage, getRegionCenterX(44), getRegionCenterY(44), 44);
		}else{
			drawUIFButton(backUIFImage, ug.getReferenceX(reference),
					ug.getReferenceY(reference)+offsetY, 4);
		}
		
		// The highlight sits on reference -22 when layoutIndex is 1 and on -23 otherwise; the text
		// frame on line 155 follows the same test.
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], LFUwanGame.layoutIndex==1?-22:-23);
		ug.drawUIFImage(menuImages, layoutButtonsUIFImage, 
				ug.getReferenceX(reference)
				, ug.getReferenceY(reference)+offsetY, 0);

		
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -21);
		ug.drawUIFImage(menuImages, layoutTextUIFImage, 
				ug.getReferenceX(reference)
				, ug.getReferenceY(reference)+offsetY, LFUwanGame.layoutIndex==1?0:1);

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -19);
		
		drawUNGButton(isRegionDragged[19] ? 
				layoutMenuButtonUIFImage .data[1]
				: layoutMenuButtonUIFImage .data[0], ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				19);
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -20);
		drawUNGButton(isRegionDragged[20] ? 
			layoutMenuButtonUIFImage .data[3]
				: layoutMenuButtonUIFImage .data[2], ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				20);
		


		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -13);
		drawUIFButton(optionsItemBarUIFImage, ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				13);
		drawUNGButton(helpTextUNGData, ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				13);

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -14);
		drawUIFButton(optionsItemBarUIFImage, ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				14);
		drawUNGButton(aboutTextUNGData, ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				14);

		
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -5);
		ug.drawUIFImage(menuImages, volumeUIFImage, 
				ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				0);
		int w = ug.getUIFWidth(volumeUIFImage, 1);
		// Fill offset runs from -w at volume 0 to 0 at volume 100, so the bar slides left into the
		// clip rather than scaling. Example: w=120, volume 50 gives 120*50/100 = 60 and an offset
		// of -60. The multiply comes before the divide so integer division keeps precision.
		int offset = -w + su.getSFXVolume()
				* w / 100;
		// The clip has to be set before the fill is drawn, so the part shifted left by offset is
		// hidden behind the track; it is reset right after so later drawing is not clipped.
		ug.setGlobalClip(sceneUNGDatas[8], -50,offsetY);
		ug.drawUIFImage(menuImages, volumeUIFImage, 
				ug.getReferenceX(reference)
				+ offset, ug.getReferenceY(reference)+offsetY, 
				1);
		ug.resetGlobalClip();
		// The knob sits at the right edge of the visible fill: offset + w/2 puts it at the track's
		// left edge at volume 0 and at its right edge at volume 100.
		ug.drawUIFImage(menuImages, volumeButtonUIFImage, 
				ug.getReferenceX(reference)
				+ offset+w/2, ug.getReferenceY(reference)
				+offsetY, 
				 (isSFXPressed ? 1 : 0));
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -8);
		ug.drawUNGImage(menuImages, textSFXUNGData, 
				ug.getReferenceX(reference) , 
				ug.getReferenceY(reference)+offsetY);
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -6);
		ug.drawUIFImage(menuImages, volumeUIFImage, 
				ug.getReferenceX(reference), 
				ug.getReferenceY(reference)+offsetY, 
				0);
		// This reuses w from the SFX bar, which only holds while both sliders draw the same
		// volumeUIFImage frame 1.
		offset = -w + su.getMusicVolume()
				* w / 100;
		ug.setGlobalClip(sceneUNGDatas[8], -60,offsetY);
		ug.drawUIFImage(menuImages, volumeUIFImage, 
				ug.getReferenceX(reference)
				+ offset, ug.getReferenceY(reference)
				+offsetY, 
				1);
		ug.resetGlobalClip();
		ug.drawUIFImage(menuImages, volumeButtonUIFImage, 
				ug.getReferenceX(reference)
				+ offset+w/2, ug.getReferenceY(reference)
				+offsetY, 
				 (isMusicPressed ? 1 : 0));

		reference = ug.getReferenceUNGData(sceneUNGDatas[8], -9);
		ug.drawUNGImage(menuImages, textMusicUNGData, 
				ug.getReferenceX(reference) , 
				ug.getReferenceY(reference)+offsetY);
	}

	private void paintStageSelection() {
		
		// sceneUNGDatas is indexed by menuStatus, so this method relies on menuStatus being the
		// stage selection scene whenever it runs.
		ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
		ug.drawUNGImage(menuImages, difficultyTextUNGData, 
				ug.getReferenceX(reference) , 
				ug.getReferenceY(reference));
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -16);
		ug.drawUNGImage(menuImages, stageSelectionTextUNGData, 
				160.0F , 
				ug.getReferenceY(reference));
		
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -66);
		ug.drawUIFImage(menuImages, textLevelUIFImage, ug.getReferenceX(reference), 
				ug.getReferenceY(reference), LFUwanGame.difficulty);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -65);
		ug.drawUNGImage(menuImages, levelTextUNGData, 
				ug.getReferenceX(reference), 
				ug.getReferenceY(reference));
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -22);
		drawUNGButton(isRegionDragged[22] ? layoutMenuButtonUIFImage .data[1]
						: layoutMenuButtonUIFImage .data[0], ug.getReferenceX(reference)-5, 
						ug.getReferenceY(reference), 22);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -21);
		drawUNGButton(isRegionDragged[21] ? 
				layoutMenuButtonUIFImage .data[3]
						: layoutMenuButtonUIFImage .data[2], ug.getReferenceX(reference)+5,
				ug.getReferenceY(reference), 21);
		
		int offsetX=charpterSlidingButtons.getOffsetX();
	
		// 关卡按钮的区域号从35开始, 与ung同步
		for(int s=0;s<2;s++){
			for (int i = lfUwanGame.getFirstStage(s); i <lfUwanGame.getFinalStage(s);i++) {

				// Stage i uses layout reference -(35+i) and hit region 35+i, so the layout data
				// and input regions must keep the same numbering.
				reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -(35+i));
				// Stages past the last unlocked one for this group and difficulty draw the lock
				// frame (data[3]) in place of the stage art.
				if(i <= LFUwanGame.lastStages[s][LFUwanGame.difficulty]){
					drawUNGButton(i==LFUwanGame.firstStage[LFUwanGame.chapterIndex]?
							stageLightUNGDatas[i]:stageDarkUNGDatas[i], 
							ug.getReferenceX(reference)-offsetX, 
							ug.getReferenceY(reference), 
							35+i);

				}
				else{
					drawUNGButton(levelUIFImage.data[3], 
								ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference), 35+i);
				}
				// The unlock test here uses chapterIndex, not the loop's group s. Only the
				// highlighted stage takes this branch, which skips the difficulty badge and the
				// activity bonus.
				if(i==LFUwanGame.firstStage[LFUwanGame.chapterIndex] 
				        && i <= LFUwanGame.lastStages[LFUwanGame.chapterIndex][LFUwanGame.difficulty]){
					// The "new" badge shows only for stages 7 through 9, and only while
					// stage789NewCounter is under 10.
					if (stage789NewCounter<10 && i>=7 && i<=9 ) {
						drawUIFButton(stageNewUIFImage, ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference), i + 35);
					}
				}
				else{
					switch (LFUwanGame.difficulty) {
					case 0:
						drawUNGButton(levelUIFImage.data[0], 
								ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference)+1, 
								i + 35);
						break;
					case 1:
						drawUNGButton(levelUIFImage.data[1], 
								ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference)+1, 
								i + 35);
						break;
					// There is no break after case 2, so execution falls into default, which only
					// breaks; the result is the same.
					case 2:
					
						drawUNGButton(levelUIFImage.data[2], 
								ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference)+1, 
								i + 35);
					default:
						break;
					}
					if(isActivityOn
							&& LFUwanGame.difficulty==activityDifficulty
							&& i==activityStage ){
						
						// drawNumber returns a value that feeds the X position of the currency
						// icon, placing it next to the bonus number.
						int offset=ug.drawNumber(menuImages, whiteNumberUIFImage, activityBonusCoins,
								ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference)+17, 
								3, true, 0, 255, 255, 255, 255, 80);
						offset=ug.getReferenceX(reference)-offsetX-offset
								+ (ug.getReferenceX(reference)-offsetX)
								+ ug.getUIFWidth(equipCurrencyUIFImage, 0)/2;
						ug.drawUIFImage(menuImages, equipCurrencyUIFImage, 
								offset, 
								ug.getReferenceY(reference)+17, 
								0, 255, 255, 255, 255, 770, 771, 0, 80.0F);
					}
					if (stage789NewCounter<10 && i>=7 && i<=9 ) {
						drawUIFButton(stageNewUIFImage, ug.getReferenceX(reference)-offsetX, 
								ug.getReferenceY(reference), i + 35);
					}
				}
			}
		}
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -80);

		ug.drawUNGImage(menuImages, textComingSoonUNGData, 
				ug.getReferenceX(reference), 
				ug.getReferenceY(reference));
		
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -81);

		ug.drawUNGImage(menuImages, textComingSoonUNGData, 
				ug.getReferenceX(reference), 
				ug.getReferenceY(reference));
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -9);
		ug.drawUIFImageWithSDFactor(menuImages, fighterNamesUIFImage, 
				ug.getReferenceX(reference),
				ug.getReferenceY(reference)-45, 
				fighterNamesUIFImage.getLength()-1, 1, 1);
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -8);
		// If the centered label would spill past the left edge, it is pinned so its left edge sits
		// at x=0. Otherwise it is drawn right-aligned to the reference's right edge.
		if(ug.getReferenceX(reference)
				-ug.getUNGWidth(textNewChallengeUNGData)/2<0){
			ug.drawUNGImage(menuImages, textNewChallengeUNGData, 
					ug.getUNGWidth(textNewChallengeUNGData)/2,
					ug.getReferenceY(reference));
		}
		else{
			ug.drawUNGImage(menuImages, textNewChallengeUNGData, 
				ug.getReferenceX(reference)
					+reference[3]/2
					-ug.getUNGWidth(textNewChallengeUNGData)/2,
					ug.getReferenceY(reference));
		}
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -7);
		ug.drawUIFImageWithSDFactor(menuImages, fighterNamesUIFImage, 
				ug.getReferenceX(reference),
				ug.getReferenceY(reference)-45, 
				fighterNamesUIFImage.getLength()-1, 1, 1);
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -6);
		if(ug.getReferenceX(reference)
				-ug.getUNGWidth(textNormalStageUNGData)/2<0){

			ug.drawUNGImage(menuImages, textNormalStageUNGData, 
					ug.getUNGWidth(textNormalStageUNGData)/2,
					ug.getReferenceY(reference));
		}
		else{

			ug.drawUNGImage(menuImages, textNormalStageUNGData, 
				ug.getReferenceX(reference)
					+reference[3]/2
					-ug.getUNGWidth(textNormalStageUNGData)/2,
					ug.getReferenceY(reference));
		}
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -64);
		drawUIFButton(backUIFImage, ug.getReferenceX(reference), 
				ug.getReferenceY(reference), 
				64);
		
		
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus],-77);
		ug.drawUNGImage(menuImages, goldGemBarUNGData, ug.getReferenceX(reference), ug.getReferenceY(reference));
		drawUIFButton(gemPlusIconUIFImage, getRegionCenterX(51), getRegionCenterY(51), 51);
		drawUIFButton(coinPlusIconUIFImage, getRegionCenterX(52), getRegionCenterY(52), 52);
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus],-13);
		ug.drawNumber(menuImages, whiteNumberUIFImage, 
				lfStore.getDisplayGoldenCoins(),ug.getReferenceX(reference)
				-reference[3]/2, ug.getReferenceY(reference),
				18);
	
		reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus],-14);
		ug.drawNumber(menuImages, whiteNumberUIFImage, 
				lfStore.getDisplayGems(),ug.getReferenceX(reference)
				+reference[3]/2, ug.getReferenceY(reference),
				34);
		
		// The activation dialog is painted last so that it covers the whole stage screen.
		if(isActivatingDialogOn){
			paintActivation();
		}
	}
	
	
	
	private void paintUwanLogo(){
		// The logo is drawn only during the first 1.5 time units after uwanLogoStartTime; after
		// that this method draws nothing.
		if(su.currentTime()-uwanLogoStartTime < 1.5){
			ug.clearScreen(255, 255, 255, 255);
			ug.drawUNGImage(menuLogoImages, uwanLogoUNGData, 160.0F, 240.0F);
		}
	}
	/**
	 * 支付对话框的点击事件
	 */
	private void pointerReleasedJalvatiaPaymentDialog(int pX, int pY){
		// Hit boxes are fixed design coordinates and must match the positions where the dialog art
		// is drawn.
		if(ug.isInsideRegion(pX, pY, 284, 156, 30, 30)){
			SystemUtility.log("Cancel payment");
			isJalvatiaPaymentDialogPop = false;
		}
		else if (ug.isInsideRegion(pX, pY, 102, 216, 80, 50)) {
			SystemUtility.log("支付宝支付"+jalvatiaPayProductIdentifier);
			// The second argument picks the payment channel: 3, 4 and 5 for the three buttons
			// here.
			LightningFighterActivity.mInstance.doBilling(jalvatiaPayProductIdentifier, 3);
		}
		else if (ug.isInsideRegion(pX, pY, 228, 216, 80, 50)) {
			SystemUtility.log("银行卡支付"+jalvatiaPayProductIdentifier);
			LightningFighterActivity.mInstance.doBilling(jalvatiaPayProductIdentifier, 4);
		} else if(ug.isInsideRegion(pX, pY, 102, 300, 80, 50)){
			SystemUtility.log("神州付支付"+jalvatiaPayProductIdentifier);
			LightningFighterActivity.mInstance.doBilling(jalvatiaPayProductIdentifier, 5);
		}
	}
}
