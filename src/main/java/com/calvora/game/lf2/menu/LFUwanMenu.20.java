package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class LFUwanMenu extends AbstractUwanMenu {
	
	private void updateLoadingMenu(){
		if(frameCounter == 1){
			LFUwanGame.isMenu = true;
			String[] resourceStrings = new String[]{
				"/menu/0a.png"
				,"/menu/2.png"
				,"/menu/3.png"
				,"/menu/z8.png"
				,"/menu/main_menu" + UwanUtility.getAudioFormat()
			};
			uu.setupLoading(3, resourceStrings);
		}else if(frameCounter > 1 && uu.isLoaded(3)){
			// Slot 3 being unloaded is the sign that this batch has not been applied yet. Once it
			// is set, later frames skip the decode and only handle the status switch.
			if(menuImages[3] == null || menuImages[3].getWidth() == 0){
				String[] resourceStrings = uu.getLoadedResourceStrings();
				byte[][] loadedBytes = uu.loadedB2D;
				int i = 0;
				// The read order must match the order of resourceStrings in the setup above,
				// because i steps through both arrays together. Entry 4 is the menu music, not an
				// image.
				menuImages[0] = su.loadImage(resourceStrings[i], loadedBytes[i++]);
				menuImages[2] = su.loadImage(resourceStrings[i], loadedBytes[i++]);
				menuImages[3] = su.loadImage(resourceStrings[i], loadedBytes[i++]);
				menuImages[10] = su.loadImage(resourceStrings[i], loadedBytes[i++]);
				su.m4aLoad(loadedBytes[i++], 0, -1);
				// The raw bytes are dropped before gc so only the decoded images stay in memory.
				loadedBytes = null;
				resourceStrings = null;
				uu.loadedB2D = null;
				su.gc();
				su.m4aPlay(0);
			}
			
			switch(menuStatus){
				case 2:
					double firstLoadingTime = 3.0;
					if(su.currentTime() - uwanLogoStartTime > firstLoadingTime){
						if(promotionalInfo != -1){
							changeMenuStatus(38);
						}else{
							changeMenuStatus(3);
						}
						// Runs after the choice above so that this status overrides it.
						if(LFUwanGame.isRunByLFDesigner){
							changeMenuStatus(5);
						}
					}
					break;
				
				case 7:
					changeMenuStatus(25);
					break;
				
				case 9:
					changeMenuStatus(3);
					break;
				
				case 14:
					if(LFUwanGame.isCongratulations){
						LFUwanGame.isCongratulations = false;
						changeMenuStatus(26);
					}else{
						changeMenuStatus(4);
					}
					break;
				
				default:
					changeMenuStatus(4);
					break;
			}
		}
	}
	private int startGameTextX, startGameTextY, aboutTextX, aboutTextY
				, moreGamesTextX, moreGamesTextY, exitTextX, exitTextY, vHelpTextX,  vHelpTextY
				, settingTextX, settingTextY, serviceTextX, serviceTextY, activityTextX, activityTextY;
	private void updateMainMenu(){
		// Evaluates to 253. The four main buttons share this x and differ only in y.
		startGameTextX = 240 - 40 + 53;
		startGameTextY = 365;
		aboutTextX = 240 - 40 + 53;
		aboutTextY = 410;
		moreGamesTextX = 240 - 40 + 53;
		moreGamesTextY = 1210;
		exitTextX = 240 - 40 + 53;
		exitTextY = 455;
		activityTextX	= (ug.getiPadOffsetX(true) + 6);
		activityTextY	= 110;
		serviceTextX	= (ug.getiPadOffsetX(true) + 6);
		serviceTextY	= 200;
		vHelpTextX		= (ug.getiPadOffsetX(true) + 6);
		vHelpTextY		= 290;
		settingTextX	= ug.getiPadOffsetX(true)/2 + 22;
		settingTextY	= 457;
		if(frameCounter == 0){
			// The publisher logo is not needed after the first main-menu frame, so it is released
			// here.
			su.releaseImage(menuLogoImages[0]);
			int w, h;
			w = ug.getUIFWidth(loginBarUIFImage, 0);
			h = ug.getUIFHeight(loginBarUIFImage, 0);
			// Hit regions are sized from frame 0 of the UIF image and centred on the text
			// position.
			assignRegion(21, startGameTextX - w/2, startGameTextY - h/2, w, h);
			assignRegion(22, aboutTextX - w/2, aboutTextY - h/2, w, h);
			assignRegion(23, moreGamesTextX - w/2, moreGamesTextY - h/2, w, h);
			assignRegion(24, exitTextX - w/2, exitTextY - h/2, w, h);
			w = ug.getUIFWidth(settingsIconUIFImage, 0);
			h = ug.getUIFHeight(settingsIconUIFImage, 0);
			assignRegion(25, settingTextX - w/2, settingTextY - h/2, w, h);
			w = ug.getUIFHeight(loginBarUIFImage, 0) * 80/100;
			h = ug.getUIFWidth(loginBarUIFImage, 0) * 80/100;
			assignRegion(26, serviceTextX - w/2, serviceTextY - h/2, w, h);
			assignRegion(27, vHelpTextX - w/2, vHelpTextY - h/2, w, h);
			assignRegion(28, activityTextX - w/2, activityTextY - h/2, w, h);
		}
		
	}
	
	public int promotionalInfo = 7;
	public String activityInfoString;
	private String completedActivityInfoString;
	private void updatePromotionalInfo() {
		if(frameCounter == 0){
			assignRegion(60, 272, 12, 50, 50, true);
			// If promoted fighter 6 or 7 is already available, the promotion is skipped and the
			// menu goes to status 3. Otherwise that fighter is preselected for the selection
			// screen.
			if(promotionalInfo == 6){
				if(lfStore.isFighterAvailable(6)){
					changeMenuStatus(3);
				}else{
					LFUwanGame.currentFighterIndex = 6;
				}
			}else if(promotionalInfo == 7){
				if(lfStore.isFighterAvailable(7)){
					changeMenuStatus(3);
				}else{
					LFUwanGame.currentFighterIndex = 7;
				}
			}
		}
		// changeMenuStatus above may have left this screen already, so fighter selection only runs
		// while still on it.
		if(menuStatus != 3){
			updateFighterSelection();
		}
	}
	
	private int rechargeMaxX;
	private int rechargePressedX;
	private int rechargeSlidingSpeed;
	private int rechargeV;
	private int rechargeX;
	
	private void updateRecharge(){
		// only scroll on its own while the list is not being dragged
		if(rechargePressedX == Integer.MIN_VALUE){
			// Scroll limit in pixels, by number of recharge entries: 156 for 5–6, 308 for 7–8, 460
			// for 9–10, and 612 for any other count. Each two extra entries add 152.
			switch(lfStore.getTotalRechargeNumber()){
				case 5:
				case 6:
					rechargeMaxX = 156;
					break;
				case 7:
				case 8:
					rechargeMaxX = 308;
					break;
				case 9:
				case 10:
					rechargeMaxX = 460;
					break;
				default:
					rechargeMaxX = 612;
					break;
			}
			// rechargeX runs from 0 down to -rechargeMaxX. A fling moves by rechargeV and loses 2
			// speed per frame, so a speed of 10 travels 10+8+6+4+2 = 30 pixels before it stops.
			if(rechargeX <= 0 && rechargeX >= -rechargeMaxX){
				// inside the bounds: keep moving with decreasing speed
				if(rechargeV != 0){
					rechargeX += rechargeV;
					int acceleration = 2;
					// Hitting either edge stops the fling at once instead of letting it slide
					// past.
					if(rechargeX > 0){
						rechargeX = 0;
						rechargeV = 0;
					}else if(rechargeX < -rechargeMaxX){
						rechargeX = -rechargeMaxX;
						rechargeV = 0;
					}
					if(rechargeV > 0){
						rechargeV -= acceleration;
						if(rechargeV < 0){
							rechargeV = 0;
						}
					}else{
						rechargeV += acceleration;
						if(rechargeV > 0){
							rechargeV = 0;
						}
					}
				}
			}else{
				// outside the bounds: slide back to the nearest edge
				if(rechargeSlidingSpeed < 3){
					rechargeSlidingSpeed = 3;
				}
				if(rechargeX > 0){
					rechargeX -= rechargeSlidingSpeed;
					if(rechargeX < 0){
						rechargeX = 0;
					}
				}else if(rechargeX < -rechargeMaxX){
					rechargeX += rechargeSlidingSpeed;
					if(rechargeX > -rechargeMaxX){
						rechargeX = -rechargeMaxX;
					}
				}
			}
		}
	}
	
	private int menuStatus;
	private int frameCounter;
	private int lastMenuStatusBeforeReloadImages;
	
	private UIFImage loginBarUIFImage;
	private UIFImage settingsIconUIFImage;
	
	private SystemUtility su;
	private UwanGraphics ug;
	private UwanUtility uu;
	public LFStore lfStore;
	private LFUwanGame lfUwanGame;
	
	private SystemImage menuImages[];
	
	private double uwanLogoStartTime;
	private short uwanLogoUNGData[][];
	private SystemImage menuLogoImages[];
	private int stage789NewCounter;
	private int loadingThreadSleepMilliseconds;
	private int activityStage;
	private int activityDifficulty;
	private Date activityStartDate;
	private Date activityEndDate;
	private Date currentDate;
	private int activityBonusCoins;
	
	private String activityContentString1;
	private String activityContentString2;
	private boolean isActivityOn;
	private String activityTimeString;
	
	private boolean isCoinsNotEnoughDialogPop;
	private boolean isNeedToFinishPreviousDifficultyDialogPop;
	private boolean isJalvatiaPaymentDialogPop;
	public void setJalvatiaPaymentDialogHid(){
		isJalvatiaPaymentDialogPop = false;
	}
	
	private void updateReloadImages(){
		if(frameCounter == 0){
			ug.resetOpenGLStatus();
			// Any open dialog flags are cleared so that no dialog comes back over the reloaded
			// screen.
			isCoinsNotEnoughDialogPop = false;
			isGemsNotEnoughDialogPop = false;
			isNeedToFinishPreviousDifficultyDialogPop = false;
			isCongratsNextDifficultyIsUnlockDialogPop = false;
			loadLoadingResource();
		}else if(frameCounter == 1){
			loadJalvaTiaImages();
			int totalResourceStrings = 0;
			// Both passes use the same filter, so the loaded results come back in slot order. That
			// lets k map each result back to the slot it came from.
			for(int i = 0; i < menuImages.length; i++){
				if(menuImages[i] != null && !menuImages[i].getFileName().equals("")){
					totalResourceStrings++;
				}
			}
			String[] resourceStrings = new String[totalResourceStrings];
			int j = 0;
			for(int i = 0; i < menuImages.length; i++){
				if(menuImages[i] != null && !menuImages[i].getFileName().equals("")){
					resourceStrings[j] = menuImages[i].getFileName();
					j++;
				}
			}
			uu.setupLoading(4, resourceStrings);
		}else if(frameCounter > 1 && uu.isLoaded(4)){
			String[] resourceStrings = uu.getLoadedResourceStrings();
			byte[][] loadedBytes = uu.loadedB2D;
			int k = 0;
			for(int i = 0; i < menuImages.length; i++){
				if(menuImages[i] != null && !menuImages[i].getFileName().equals("")){
					menuImages[i] = su.loadImage(resourceStrings[k], loadedBytes[k]);
					k++;
				}
			}
			loadedBytes = null;
			resourceStrings = null;
			uu.loadedB2D = null;
			su.gc();
			lfUwanGame.reloadImagesPartA();
		}else if(frameCounter > 1 && uu.isLoaded(5)){
			lfUwanGame.reloadImagesPartB();
			changeMenuStatus(lastMenuStatusBeforeReloadImages);
		}
	}

	private void updateStageSelection(){
		if(frameCounter == 0){
			assignRegion(51, 158, 450, 30, 30, true);
			assignRegion(52, 128, 450, 30, 30, true);
			assignRegion(53, 10, 208, 30, 30, false);
			assignRegion(54, 280, 208, 30, 30, false);
			
			assignRegion(7, -20, 70, 360, 290, false);
			
			for(int s = 0;s < 2;s++){
				// The saved last stage for each of the two modes is raised to at least the first
				// stage. The second column is raised only when the game is activated.
				if(LFUwanGame.lastStages[s][0] < LFUwanGame.getInstance().getFirstStage(s)){
					LFUwanGame.lastStages[s][0] = LFUwanGame.getInstance().getFirstStage(s);
				}
				if(LFUwanGame.isActivated == 1 && LFUwanGame.lastStages[s][1] < LFUwanGame.getInstance().getFirstStage(s)){
					LFUwanGame.lastStages[s][1] = LFUwanGame.getInstance().getFirstStage(s);
				}
			}
			
			if(activityStartDate != null){
				// Both ends are exclusive, so the activity is off at its exact start and end
				// minute. It also stays off when there is no info string or when that string
				// matches the completed one.
				isActivityOn = currentDate.after(activityStartDate) && currentDate.before(activityEndDate);
				if(activityInfoString == null || activityInfoString.equals(completedActivityInfoString)){
					isActivityOn = false;
				}
			}
		}
	}
	private void updateUwanLogo(){

		if(frameCounter == 0){
			loadingThreadSleepMilliseconds = 50;
			
			String[] resourceStrings = new String[]{
				"/menu/0.png"
				,"/menu/publisher.ung"
			};
			byte[][] loadedBytes = uu.getResourceByUwan2(resourceStrings, false);
			int i = 0;
			// This loads synchronously, unlike the threaded loader, because the logo must be ready
			// on the very first frame.
			menuLogoImages[0] = su.loadImage(resourceStrings[i], loadedBytes[i++]);
			uwanLogoUNGData = uu.loadUNGImage(loadedBytes[i++]);
			loadedBytes = null;
			resourceStrings = null;
			
			stage789NewCounter++;
		}
		else if(frameCounter == 1){
			loadLoadingResource();
			// The logo display time is measured from here. The loading screen uses it to wait 3
			// seconds.
			uwanLogoStartTime = su.currentTime();
		}else if(frameCounter == 2){
			uu.logDeviceInfo();
			changeMenuStatus(13);
			changeMenuStatus(10);
		}
	}

	private void getActivityInfo() {
		try{
		if(activityInfoString.length() != 0){
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			// StringTokenizer treats each character of "<br>" as a separate delimiter. Any run of
			// '<', 'b', 'r' and '>' therefore splits fields, so no field may contain those
			// characters. The fields must come in order: start, end, difficulty, stage, coins.
			StringTokenizer st = new StringTokenizer(activityInfoString, "<br>");
			activityStartDate = simpleDateFormat.parse(st.nextToken());
			activityEndDate = simpleDateFormat.parse(st.nextToken());
			// Difficulty and stage are 1-based in the text and become array indexes here.
			// Difficulty must be 1–3 and stage must be 1–10, or the lookups below throw.
			activityDifficulty = Integer.parseInt(st.nextToken()) - 1;
			activityStage = Integer.parseInt(st.nextToken()) - 1;
			activityBonusCoins = Integer.parseInt(st.nextToken());
			currentDate = new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(activityStartDate);
			// Time strings are built from Calendar fields without padding, so minute 5 shows as
			// ":5".
			activityTimeString = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" +
					calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + "—";
			calendar.setTime(activityEndDate);
			activityTimeString += (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" +
					calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
			String[] difficultysStrings = new String[]{"青铜","白银","黄金"};
			String[] stageStrings = new String[]{"第一","第二","第三","第四","第五","第六","第七","上海","台北","东京"};
			activityContentString1 = "活动期间，凡通关" + difficultysStrings[activityDifficulty] + "级别"
						+ stageStrings[activityStage] + "关卡的";
			activityContentString2 = "玩家，可以获得" + activityBonusCoins + "金";
		}else{
			activityStartDate = null;
			activityEndDate = null;
		}
		}catch(Exception e){
				e.printStackTrace();
				activityStartDate = null;
				activityEndDate = null;
		}
}

	
}
