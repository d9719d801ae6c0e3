package com.calvora.game.lf2.menu;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;

public class LFUwanMenu extends AbstractUwanMenu{
	private UIFImage fighterNamesUIFImage;
	private UIFImage textLevelUIFImage;
	private UIFImage layoutTextUIFImage;
	
	private short[][] aboutContentUNGData;
	private short[][] backToMainMenuTextUNGData;
	private short[][] backToMainMenuRedTextUNGData;
	private short[][] nextStageUNGData;
	private short[][] askbackToMainMenuTextUNGData;
	private short[][] congratulationSpeechUNGData;
	private short[][] noTextUNGData;
	private short[][] noticeTextUNGData;
	private short[][] resumeGameTextUNGData;
	private short[][] tryAgainTextUNGData;
	private short[][] scoreTextUNGData;
	private short[][] countScoreTitleUNGData;
	private short[][] difficultyTextUNGData;
	
	private short[][] selectTextUNGData;
	private short[][] reviveUNGData;
	private short[][] reviveAdvancedUNGData;
	private short[][] reviveInstantUNGData;
	private short[][] goldDoubleTextUNGData;
	private short[][] goldGotThisTimeTextUNGData;
	private short[][] allGoldUNGData;
	private short[][] passTextUNGData;
	private short[][] nextTextUNGData;

	private short[][] aboutTextUNGData;
	private short[][] helpTextUNGData;
	private short[][] settingTitleUNGData;
	private short[][] settingTextUNGData;
	private short[][] storeTitleUNGData;
	private short[][] equipTitleUNGData;
	
	private short[][] equipTextUNGData;
	private short[][] fighterSelectionTextUNGData;
	private short[][] levelTextUNGData;
	
	private short[][] exitTextUNGData;

	private short[][] lfOSTTextUNGData;
	
	private short[][] help0TextUNGData;
	private short[][] help1TextUNGData;
	private short[][] help2TextUNGData;
	private short[][] help3aTextUNGData;
	private short[][] help3bTextUNGData;

	private short[][] cosmosPackTitleUNGData;
	private short[][] cosmosPackTextUNGData;
	
	private short[][] iapRestoreTextUNGData;
	
	private short[][] textContinueUNGData;
	private short[][] textLocalCloudConflictionUNGData;
	private short[][] textCloudDataUNGData;
	private short[][] textLocalDataUNGData;
	private short[][] textOwnedFightersUNGData;
	private short[][] textStageProgressUNGData;
	private short[][] textUseCloudUNGData;
	private short[][] textUseCloudConfirmUNGData;
	private short[][] textUseLocalUNGData;
	private short[][] textUseLocalConfirmUNGData;
	private short[][] textCancelUNGData;
	private short[][] textAccountConflictionUNGData;
	private short[][] textFailedToUseAccount1UNGData;
	private short[][] textFailedToUseAccount2UNGData;
	private short[][] textKeepThisUNGData;
	private short[][] textReplaceWithNewAccountUNGData;
	private short[][] textSureUNGData;
	private short[][] textSwitchToThisAccountUNGData;

	private short[][] textRearmUNGData;
	private short[][] textRearmBombUNGData;
	private short[][] textRearmSAttackUNGData;
	private short[][] textGuideBombUNGData;
	private short[][] textGuideMagnetUNGData;
	private short[][] textGuideSAttackUNGData;
	private short[][] textGuideSAttackItemUNGData;
	private short[][] textGuideShieldUNGData;
	private short[][] textTakeUNGData;
	
	private short[][] textSaleTitleDesertUNGData;
	private short[][] textSaleTitleTempestUNGData;
	private short[][] textSaleContentDesertUNGData;
	private short[][] textSaleContentTempestUNGData;
	private short[][] textSaleBuyUNGData;
	private short[][] textSalePriceDesertUNGData;
	private short[][] textSalePriceTempestUNGData;
	private short[][] textSaleContentWithGemsDesertUNGData;
	private short[][] textSaleContentWithGemsTempestUNGData;
	private short[][] textSalePriceWithGemsDesertUNGData;
	private short[][] textSalePriceWithGemsTempestUNGData;
	private short[][] textBuyFullGameUNGData;

	private short[][] textComingSoonUNGData;
	private short[][] textNewChallengeUNGData;
	private short[][] textNormalStageUNGData;
	private short[][] textActivityUNGData;
	private short[][] textChallengeUNGData;
	
	private short[][] textMusicUNGData;
	private short[][] textSFXUNGData;
	private short[][] resetTextUNGData;
	
	private short[][] textDailyRewardTitleUNGData;
	private short[][] textTodaysRewardUNGData;
	private short[][] textYouGotUNGData;
	private short[][] goTextUNGData;
	
	private int frameCounter;
	
	private int lastMenuStatusBeforeLoadingLanguageTexts;
	
	private short[][] stageSelectionTextUNGData;
	
	private short[][] powerTextUNGData;
	
	private short[][] moreGamesTextUNGData;
	private short[][] serviceTextUNGData;
	private short[][] startGameTextUNGData;
	
	private short[][] coinsNotEnoughTextUNGData;
	private short[][] gemsNotEnoughTextUNGData;
	private short[][] rechargeTextUNGData;
	
	/**
	 * Runs across frames: on frame 1 it releases the old language sheets and queues every language
	 * resource on loader slot 2, and on a later frame, once slot 2 reports loaded, it decodes them
	 * all at once and returns to the menu status saved before loading began.
	 */
	private void updateLoadingLanguageTexts() {
		if (frameCounter == 1) {	
			// When the previous status was 13 the four sheets are not released here; every other
			// status frees them before the new language's copies are queued, so two sets are not
			// held at once.
			if (lastMenuStatusBeforeLoadingLanguageTexts != 13) {
				su.releaseImage(menuImages[6]);
				su.releaseImage(menuImages[7]);
				su.releaseImage(menuImages[8]);
				su.releaseImage(menuImages[9]);
			}
			// Collects after releasing so the freed sheets are reclaimed before the new batch is
			// read in.
			su.gc();
			
			// The order of this list is the contract with the load step: the first four are the
			// menuImages[6..9] sheets, and the stage, equipment and stage-name groups are read
			// back by loops whose lengths come from lfUwanGame and lfStore, so the count of paths
			// in each group must match those lengths.
			String[] resourceStrings = {
					"/text.png",
					"/text2.png",
					"/text3.png",
					"/text4.png",
					"/about_content.ung",
					"/difficulty.ung",
					"/fighter_names.uif",
					"/fighter_selection_text.ung",
					"/equip_text.ung",
					"/prepare.ung",
					"/text_level.uif",
					"/level.ung",
					"/text_select.ung",
					"/text_unlock0.ung",
					"/text_unlock1.ung",
					"/text_revive0.ung",
					"/text_revive1.ung",
					"/text_revive2.ung",
					"/evaluation.ung",
					"/score_text.ung",
					"/double_gold.ung",
					"/gold_gained.ung",
					"/amassed_gold.ung",
					"/back_to_main_menu.ung",
					"/back_to_main_menu_red.ung",
					"/next_stage.ung",
					"/text_back_main_menu.ung",
					"/text_no.ung",
					"/text_notice.ung",
					"/text_yes.ung",
					"/text_resume_game.ung",
					"/text_settings.ung",
					"/setting_text.ung",
					"/try_again.ung",
					"/text_help.ung",
					"/text_about.ung",
					"/text_store.ung",
					"/text_lf_ost.ung",
					"/help_text_0.ung",
					"/help_text_1.ung",
					"/help_text_2.ung",
					"/help_text_3a.ung",
					"/help_text_3b.ung",
					"/text_next_step.ung",
					"/text_pass.ung",
					"/text_layout.uif",
					"/congratulatory_speech.ung",
					"/text_super_pack0.ung",
					"/text_super_pack1.ung",
					"/text_restore.ung",
					"/text_continue.ung",
					"/text_account_confliction.ung",
					"/text_cloud_data.ung",
					"/text_local_data.ung",
					"/text_owned_fighter.ung",
					"/text_stage_progress.ung",
					"/text_use_cloud.ung",
					"/text_use_cloud_confirm.ung",
					"/text_use_local.ung",
					"/text_use_local_confirm.ung",
					"/text_cancel.ung",
					"/text_data_warnning_1.ung",
					"/text_failed_using_new_ac0.ung",
					"/text_failed_using_new_ac1.ung",
					"/text_keep_this.ung",
					"/text_replace_with_new_ac.ung",
					"/text_sure.ung",
					"/text_switch_to_this.ung",
					"/text_add.ung",
					"/text_add_bomb.ung",
					"/text_add_s.ung",
					"/guide_bomb.ung",
					"/guide_magnet.ung",
					"/guide_s_attack.ung",
					"/guide_s_attack_item.ung",
					"/guide_shield.ung",
					"/text_take.ung",
					"/text_flash_sale_0.ung",
					"/text_flash_sale_1.ung",
					"/text_sale_intro_0.ung",
					"/text_sale_intro_1.ung",
					"/text_sale_buy.ung",
					"/text_sale_price_desert.ung",
					"/text_sale_price_tempest.ung",
					"/text_sale_intro_2.ung",
					"/text_sale_intro_3.ung",
					"/text_sale_price_desert1.ung",
					"/text_sale_price_tempest1.ung",
					"/text_buy_full_game.ung",
					"/stages_bronze.uif",
					"/stages_silver.uif",
					"/stages_gold.uif",
					"/text_level_reminder0.uif",
					"/text_level_reminder1.uif",
					"/text_coming_soon.ung",
					"/text_new_challenge.ung",
					"/text_normal_stage.ung",
					"/text_activity.ung",
					"/text_challenge.ung",
					"/text_power.ung",
					"/menu_item_sound.ung",
					"/menu_item_sfx.ung",
					"/text_reset.ung",
					"/text_login_bonus_0.ung",
					"/text_login_bonus_1.ung",
					"/text_login_bonus_2.ung",
					"/select_text.ung",	
					"/text_equip0.ung",	
					"/text_equip1.ung",	
					"/text_equip2.ung",
					"/text_equip3.ung",
					"/text_equip4.ung",
					"/stage_dk_1.ung",
					"/stage_dk_2.ung",
					"/stage_dk_3.ung",
					"/stage_dk_4.ung",
					"/stage_dk_5.ung",
					"/stage_dk_6.ung",
					"/stage_dk_7.ung",
					"/stage_dk_8.ung",
					"/stage_dk_9.ung",
					"/stage_dk_10.ung",
					"/stage_lt_1.ung",
					"/stage_lt_2.ung",
					"/stage_lt_3.ung",
					"/stage_lt_4.ung",
					"/stage_lt_5.ung",
					"/stage_lt_6.ung",
					"/stage_lt_7.ung",
					"/stage_lt_8.ung",
					"/stage_lt_9.ung",
					"/stage_lt_10.ung",
					"/stage_select.ung",
					"/touch_to_continue.ung",
					"/text_exit.ung",
					"/text_more_game.ung",
					"/text_service.ung",
					"/text_start_game.ung",
					"/text_vhelp.ung",
					"/text_more_coin.ung",
					"/text_more_gem.ung",
					"/text_recharge.ung",	
			};
			
			// Each bare file name becomes a path under the current language's menu folder, e.g.
			// "/text.png" with language "en" becomes "/menu/en/text.png".
			for (int i = 0; i < resourceStrings.length; i++) {
				resourceStrings[i] = "/menu/" + uu.getLanguage() + resourceStrings[i];
			}
			
			// Slot 2 is the slot polled below with isLoaded(2); the two must use the same number.
			uu.setupLoading(2, resourceStrings);
		} else if (frameCounter > 1 && uu.isLoaded(2)) {
			// Each assignment below consumes the next entry of loadedData in the order
			// resourceStrings was built, so every field must stay in the same position as its path
			// in the list; inserting, removing or reordering a path without moving its assignment
			// shifts every later field onto the wrong resource.
			int dataIndex = 0;
			// The strings are taken from the loader rather than the local array, because the local
			// array from frame 1 no longer exists on this call.
			String[] resourceStrings = uu.getLoadedResourceStrings();
			byte[][] loadedData = uu.loadedB2D;
			
			// UIF images and the png sheets are passed their path as well as their bytes, while
			// UNG data is decoded from bytes alone.
			menuImages[6] = su.loadImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			menuImages[7] = su.loadImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			menuImages[8] = su.loadImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			menuImages[9] = su.loadImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			
			aboutContentUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			difficultyTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			fighterNamesUIFImage = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			fighterSelectionTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			equipTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			equipTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textLevelUIFImage = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			levelTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			selectTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			unlockTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			unlockAllStagesTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			reviveUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			reviveAdvancedUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			reviveInstantUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			countScoreTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			scoreTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			goldDoubleTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			goldGotThisTimeTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			allGoldUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			backToMainMenuTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			backToMainMenuRedTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			nextStageUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			askbackToMainMenuTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			noTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			noticeTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			yesTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);			dataIndex++;
			resumeGameTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			settingTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			settingTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			tryAgainTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			helpTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			aboutTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			storeTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			lfOSTTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			help0TextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			help1TextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			help2TextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			help3aTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			help3bTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			nextTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			passTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			layoutTextUIFImage = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);		dataIndex++;
			congratulationSpeechUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			cosmosPackTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			cosmosPackTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			iapRestoreTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);		dataIndex++;
			textContinueUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textLocalCloudConflictionUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textCloudDataUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textLocalDataUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textOwnedFightersUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textStageProgressUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textUseCloudUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textUseCloudConfirmUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textUseLocalUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textUseLocalConfirmUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textCancelUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textAccountConflictionUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textFailedToUseAccount1UNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textFailedToUseAccount2UNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textKeepThisUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textReplaceWithNewAccountUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSureUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSwitchToThisAccountUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textRearmUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textRearmBombUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textRearmSAttackUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textGuideBombUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textGuideMagnetUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textGuideSAttackUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textGuideSAttackItemUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textGuideShieldUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textTakeUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleTitleDesertUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleTitleTempestUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleContentDesertUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleContentTempestUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleBuyUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSalePriceDesertUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSalePriceTempestUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleContentWithGemsDesertUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSaleContentWithGemsTempestUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSalePriceWithGemsDesertUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSalePriceWithGemsTempestUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textBuyFullGameUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
		
			// One UIF image per entry of stageTexts; the three stages_* paths in the list supply
			// them, so stageTexts must hold exactly that many entries or later fields read the
			// wrong data.
			for (int i = 0; i < lfUwanGame.stageTexts.length; i++) {
				lfUwanGame.stageTexts[i] = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			}
			
			congratsNextDifficultyIsUnlockUIFImage = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			needToFinishPreviousDifficultyUIFImage = uu.loadUIFImage(resourceStrings[dataIndex], loadedData[dataIndex]);	dataIndex++;
			
			textComingSoonUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textNewChallengeUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textNormalStageUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textActivityUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textChallengeUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			
			powerTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textMusicUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textSFXUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			resetTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;

			textDailyRewardTitleUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textTodaysRewardUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			textYouGotUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			goTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			
			// Consumes getTotalItemNumber() entries; the list supplies five text_equip paths, so
			// the store's item count and the number of those paths must agree, and
			// textEquipUNGDatas must be at least that long.
			for (int i = 0; i < lfStore.getTotalItemNumber(); i++) {
				textEquipUNGDatas[i] = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			}
			
			// Dark stage names for both difficulties come first, in difficulty order, as the
			// half-open range from getFirstStage to getFinalStage; with ten stage_dk paths, the
			// two ranges together must cover ten stages.
			for (int difficulty = 0; difficulty < 2; difficulty++) {
				for (int i = lfUwanGame.getFirstStage(difficulty); i < lfUwanGame.getFinalStage(difficulty); i++) {
					stageDarkUNGDatas[i] = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
				}
			}
			
			// Light stage names follow the dark ones in the same difficulty and stage order, so
			// the stage_lt paths must keep the same count and ordering as the stage_dk group.
			for (int difficulty = 0; difficulty < 2; difficulty++) {
				for (int i = lfUwanGame.getFirstStage(difficulty); i < lfUwanGame.getFinalStage(difficulty); i++) {
					stageLightUNGDatas[i] = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
				}
			}
			
			stageSelectionTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			LFUwanGame.touchToContinueUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			
			exitTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			moreGamesTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			serviceTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			startGameTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			vHelpTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			
			coinsNotEnoughTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			gemsNotEnoughTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			rechargeTextUNGData = uu.loadUNGImage(loadedData[dataIndex]);	dataIndex++;
			
			// Dropping these references, including the loader's shared byte table, lets the raw
			// bytes be collected now that every field holds its decoded form.
			resourceStrings = null;
			loadedData = null;
			uu.loadedB2D = null;
			su.gc();
		
			// Restores the status saved when loading started, so the player returns to the same
			// screen with texts in the new language.
			changeMenuStatus(lastMenuStatusBeforeLoadingLanguageTexts);
		}
	}

}
