package com.calvora.game.lf2.menu;

import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.game.util.UIFImage;
import com.calvora.game.util.UwanGraphics;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;
import com.calvora.system.SystemUtility;

// This file shows one section of the LFUwanMenu class. The section holds the IAP name and
// product identifier lookups, the scene selection for touch input, the loading resources and
// the drawing code for the about and account conflict screens.
// Members used here and declared in other sections:
//   public void drawUIFButton(SystemImage[] images, UIFImage uifImage, int x, int y, int regionIndex)
//   public int getRegionCenterX(int index)
//   public int getRegionCenterY(int index)
//   private void drawUIFButton(UIFImage uifImage, int x, int y, int regionIndex)
public class LFUwanMenu extends AbstractUwanMenu {
  private short[][] aboutContentUNGData;
  private short[][] activationUNGData;
  private UIFImage backUIFImage;
  private UIFImage blueNumberUIFImage;
  private int creditsHeight;
  private int creditsY;
  private UIFImage equipCurrencyUIFImage;
  private boolean isActivatingDialogOn;
  private boolean isKeysShown;
  private boolean isRearmBombsDialogOn;
  private boolean isRearmSAttackDialogOn;
  private boolean isUseCloudData;
  private boolean isUseLocalData;
  private short[][] keysUNGData;
  private short[][] loadingCycleUNGData;
  private UIFImage loadingUIFImage;
  private int menuStatus;
  private int jalvatiaPaymentPrice;
  private SystemImage jalvatiaSystemImage;
  private short[] reference;
  private short[] reference2;
  private UIFImage reviveGreenBarUIFImage;
  private short[][] sceneBlack;
  private short[][] sceneContinueInGameUNGData;
  private short[][] sceneGameCenterErrorUNGData;
  private short[][] textAccountConflictionUNGData;
  private short[][] textCancelUNGData;
  private short[][] textCloudDataUNGData;
  private short[][] textFailedToUseAccount1UNGData;
  private short[][] textFailedToUseAccount2UNGData;
  private short[][] textKeepThisUNGData;
  private short[][] textLocalDataUNGData;
  private short[][] textOwnedFightersUNGData;
  private short[][] textReplaceWithNewAccountUNGData;
  private short[][] textStageProgressUNGData;
  private short[][] textSureUNGData;
  private short[][] textSwitchToThisAccountUNGData;
  private UIFImage whiteNumberUIFImage;
  private boolean[] isRegionDragged = new boolean[100];
  private int[] cheatKeyBuffer = new int[30];
  private int[] regionPressedCounter = new int[100];
  private int[][] regionInfo;
  private SystemUtility su;
  private UwanGraphics ug;
  private UwanUtility uu;
  public LFStore lfStore;
  private LFUwanGame lfUwanGame;
  private boolean isCoinsNotEnoughDialogPop;
  private boolean isNeedToFinishPreviousDifficultyDialogPop;
  private short[][][] sceneUNGDatas;
  private SystemImage[] menuImages;

  /**
   * Maps a product identifier to a display name. The named products are matched by exact,
   * case-sensitive string equality; a null productIdentifier throws NullPointerException on the
   * first equals call.
   */
  public String getIAPName(String productIdentifier) {
    String name;
    if (productIdentifier.equals("LF2.Reviv")) {
      name = "Fast Revive";
    } else if (productIdentifier.equals("LF2.Activ")) {
      name = "LF2.Activ";
    } else if (productIdentifier.equals("LF2.RearmBombs")) {
      name = "Rearm Bombs";
    } else if (productIdentifier.equals("LF2.RearmSAttack")) {
      name = "Rearm S Attack";
    } else if (productIdentifier.equals("LF2.FighterDesert")) {
      name = "Fighter Desert";
    } else if (productIdentifier.equals("LF2.SaleFighterDesert")) {
      name = "Fighter Desert(Promotion)";
    } else if (productIdentifier.equals("LF2.FighterTempest")) {
      name = "Fighter Tempest";
    } else if (productIdentifier.equals("LF2.SaleFighterTempest")) {
      name = "Fighter Tempest(Promotion)";
    } else {
      // Any identifier not matched above must be a decimal IAP code; a non-numeric string throws
      // NumberFormatException here. As a side effect the price of that recharge entry is stored in
      // jalvatiaPaymentPrice.
      int iapCode = Integer.parseInt(productIdentifier);
      jalvatiaPaymentPrice = lfStore.getRechargePayCount(lfStore.getIndexByIAPCode(iapCode));
      // Currency type 0 is labelled Gold, 1 Gems, and any other value Unknown; the store index is
      // looked up once per comparison, so up to three times.
      name = (lfStore.getRechargeGetCurrency(lfStore.getIndexByIAPCode(iapCode)) == 0) ? "Gold"
          : ((lfStore.getRechargeGetCurrency(lfStore.getIndexByIAPCode(iapCode)) == 1) ? "Gems" : "Unknown");
    }

    return name;

  }

  /**
   * Maps an IAP code to a product identifier; codes without a case fall back to their decimal
   * text, e.g. 4000 becomes "4000", which getIAPName then parses back as a number.
   */
  private String getProductIdentifier(int iapCode) {
    String productIdentifier;
    switch (iapCode) {
      case 1000:
        productIdentifier = "LF2.SmallGemsPack";
        break;

      case 1001:
        productIdentifier = "LF2.MediumGemsPack";
        break;

      case 1002:
        productIdentifier = "LF2.LargeGemsPack";
        break;

      case 1003:
        productIdentifier = "LF2.XLargeGemsPack";
        break;

      case 2000:
        productIdentifier = "LF2.SmallCoinsPack";
        break;

      case 2001:
        productIdentifier = "LF2.MediumCoinsPack";
        break;

      case 2002:
        productIdentifier = "LF2.LargeCoinsPack";
        break;

      case 2003:
        productIdentifier = "LF2.XLargeCoinsPack";
        break;

      case 3001:
        productIdentifier = "LF2.CosmosPack";
        break;

      default:
        productIdentifier = new StringBuilder().append(iapCode).toString();
        break;
    }

    return productIdentifier;

  }

  private int getRegionLeftX(int index) {
    return regionInfo[index][0];
  }

  private int getRegionRightX(int index) {
    return regionInfo[index][0] + regionInfo[index][2];
  }

  /**
   * Chooses the region layout that touch handling uses for the current menu status. An open gems,
   * coins, rearm, difficulty or congratulations dialog takes precedence over every screen, because
   * it is checked first.
   */
  private short[][] getSceneUNGDataForTouch() {
    short[][] sceneUNGData = null;
    // The status needs a non-empty scene in sceneUNGDatas; otherwise only statuses 36 and 37 get a
    // layout, and any other status returns null.
    if ((sceneUNGDatas[menuStatus] != null) && (sceneUNGDatas[menuStatus].length > 0)) {
      sceneUNGData = sceneUNGDatas[menuStatus];
      if (isGemsNotEnoughDialogPop || isCoinsNotEnoughDialogPop || isRearmBombsDialogOn
          || isRearmSAttackDialogOn || isNeedToFinishPreviousDifficultyDialogPop
          || isCongratsNextDifficultyIsUnlockDialogPop) {
        sceneUNGData = activationUNGData;
      } else if ((menuStatus == 6) && (lfUwanGame.getGameStatus() == 6)) {
        sceneUNGData = sceneContinueInGameUNGData;
      } else if ((menuStatus == 6) && (lfUwanGame.getGameStatus() == 4)) {
        if (isActivatingDialogOn) {
          sceneUNGData = activationUNGData;
        } else {
          sceneUNGData = LFUwanGame.sceneCountUNGData;
        }
      } else if ((menuStatus == 15) && isActivatingDialogOn) {
        sceneUNGData = activationUNGData;
      }
    } else {
      if (menuStatus == 36) {
        // Status 36 has no scene of its own and borrows the regions of status 16.
        sceneUNGData = sceneUNGDatas[16];
      } else if (menuStatus == 37) {
        sceneUNGData = activationUNGData;
      }
    }

    return sceneUNGData;

  }

  /**
   * Returns true while LFUwanGame.isMenu is set; outside the menu only statuses 2, 5, 7, 9, 13 and
   * 14 keep the vertical screen offset.
   */
  private boolean isScreenOffsetYUsed() {
    boolean isUsed = true;
    if (!LFUwanGame.isMenu) {
      switch (menuStatus) {
        case 2:
        case 5:
        case 7:
        case 9:
        case 13:
        case 14:
          break;

        default:
          isUsed = false;
      }

    }

    return isUsed;

  }

  private void loadLoadingResource() {
    // The old image in slot 1 is released before it is replaced, so slot 1 must not be drawn until
    // the load below finishes.
    su.releaseImage(menuImages[1]);
    String[] resourceStrings = {"/menu/1_0.png", "/menu/loading.uif", "/menu/loading_cycle.ung"};
    byte resourceBytes[][] = uu.getResourceByUwan2(resourceStrings, false);

    // The post-increment index ties each loader to its entry in resourceStrings, so the order of
    // the three lines must match the array order.
    int i = 0;
    menuImages[1] = su.loadImage(resourceStrings[i], resourceBytes[i++]);
    loadingUIFImage = uu.loadUIFImage(resourceStrings[i], resourceBytes[i++]);
    loadingCycleUNGData = uu.loadUNGImage(resourceBytes[i++]);

    resourceBytes = null;
    resourceStrings = null;
  }

  private void loadJalvaTiaImages() {
    jalvatiaSystemImage = su.loadImageDirectly("jalvatia_pay_16.png");
  }

  private void paintAbout() {
    // Inside the menu the about scene is drawn on its own; otherwise the game frame is painted
    // first and dimmed with sceneBlack underneath.
    if (LFUwanGame.isMenu) {
      ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);
    } else {
      lfUwanGame.paint(menuImages);
      ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
    }

    // Clips drawing to reference area -1 of the scene, so the scrolling credits do not show
    // outside their frame; the clip is reset before the back button is drawn.
    ug.setGlobalClip(sceneUNGDatas[menuStatus], -1, 0);

    reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -1);
    int aboutHeight = ug.getUNGHeight(aboutContentUNGData);
    // The credits are drawn twice, one creditsHeight apart, so the scrolled text wraps without a
    // gap. creditsY is kept in hundredths of a pixel, e.g. 12345 moves the text 123 px.
    ug.drawUNGImage(menuImages, aboutContentUNGData, ug.getReferenceX(reference),
        ug.getReferenceY(reference) + (aboutHeight / 2) - (reference[4] / 2)
            + (creditsY / 100) - creditsHeight);


    ug.drawUNGImage(menuImages, aboutContentUNGData, ug.getReferenceX(reference),
        ug.getReferenceY(reference) + (aboutHeight / 2) - (reference[4] / 2)
            + (creditsY / 100));

    ug.resetGlobalClip();

    reference = ug.getReferenceUNGData(sceneUNGDatas[menuStatus], -9);
    drawUIFButton(backUIFImage, ug.getReferenceX(reference),
        ug.getReferenceY(reference), 9);


    if (isKeysShown) {
      ug.drawUNGImage(menuImages, keysUNGData, 160.0F, 240.0F);

      // Lays the 30 buffered keys out in rows of ten, 20 px apart starting at (50, 350); only the
      // digits 0 to 9 are drawn, so any other value leaves its slot blank.
      for (int i = 0; i < 30; i++) {
        if ((cheatKeyBuffer[i] >= 0) && (cheatKeyBuffer[i] <= 9)) {
          ug.drawNumber(menuImages, whiteNumberUIFImage, cheatKeyBuffer[i],
              50 + (i % 10) * 20, 350 + (i / 10) * 20, 3);
        }

      }

      ug.drawNumber(menuImages, whiteNumberUIFImage, uu.getDeviceGroupIndex(), 30, 50,
          18, false, 0, 0, 255, 255, 255, 80);
      ug.drawNumber(menuImages, whiteNumberUIFImage, uu.getDeviceModelIndex(), 30, 70,
          18, false, 0, 0, 255, 255, 255, 80);
    }
  }

  /**
   * Shows the cloud account, top half, against the local account, bottom half. Each half shows
   * currencies, owned fighters as "count / 8" and a stage-progress percent.
   */
  private void paintAccountConfliction() {
    ug.drawUNGImage(menuImages, sceneUNGDatas[11], 160.0F, 240.0F);

    ug.drawUNGImage(menuImages, sceneUNGDatas[menuStatus], 160.0F, 240.0F);

    ug.drawUNGImage(menuImages, textAccountConflictionUNGData,
        getRegionCenterX(21), getRegionCenterY(21));
    ug.drawUNGImage(menuImages, textCloudDataUNGData, getRegionCenterX(22),
        getRegionCenterY(22));

    ug.drawString(getRegionCenterX(50), getRegionCenterY(50),
        CloudData.getInstance().playerName, 3);

    ug.drawUIFImage(menuImages, equipCurrencyUIFImage, getRegionCenterX(41),
        getRegionCenterY(41), 0);
    ug.drawNumber(menuImages, blueNumberUIFImage,
        CloudData.getInstance().goldenCoins, getRegionRightX(46),
        getRegionCenterY(46), 34);


    ug.drawUIFImage(menuImages, equipCurrencyUIFImage, getRegionCenterX(42),
        getRegionCenterY(42), 1);
    ug.drawNumber(menuImages, blueNumberUIFImage, CloudData.getInstance().gems,
        getRegionRightX(47), getRegionCenterY(47), 34);


    ug.drawUNGImage(menuImages, textOwnedFightersUNGData, getRegionLeftX(43)
        + (ug.getUNGWidth(textOwnedFightersUNGData) / 2.0F), getRegionCenterY(43));
    // drawNumber returns the left edge of the drawn total 8; the separator glyph 10 and the owned
    // count are drawn leftward from that edge.
    int leftX =
        ug.drawNumber(menuImages, blueNumberUIFImage, 8,
            getRegionRightX(48), getRegionCenterY(48), 34);
    ug.drawUIFImage(menuImages, blueNumberUIFImage,
        leftX - ug.getUIFWidth(blueNumberUIFImage, 10) / 2, getRegionCenterY(48), 10);
    int count = 0;
    // Each isFighterAvailables entry is added as a number, so the total is correct only while
    // entries hold 0 or 1.
    for (int i = 0; i < CloudData.getInstance().isFighterAvailables.length; i++) {
      count += CloudData.getInstance().isFighterAvailables[i];
    }
    ug.drawNumber(menuImages, blueNumberUIFImage, count, leftX
        - ug.getUIFWidth(blueNumberUIFImage, 10),
        getRegionCenterY(48), 34);


    ug.drawUNGImage(menuImages, textStageProgressUNGData, getRegionLeftX(44)
        + (ug.getUNGWidth(textStageProgressUNGData) / 2.0F), getRegionCenterY(44));
    int stageCounter = 0;
    int availableCounter = 0;
    // Counts every stage of groups 0 and 1 against every cloud slot, so stageCounter equals the
    // stage count per group times lastStages[g].length, summed over both groups.
    for (int g = 0; g < 2; g++) {
      for (int s = lfUwanGame.getFirstStage(g); s < lfUwanGame.getFinalStage(g); s++) {
        for (int i = 0; i < CloudData.getInstance().lastStages[g].length; i++) {
          stageCounter++;
          if (s <= CloudData.getInstance().lastStages[g][i]) {
            availableCounter++;
          }

        }

      }

    }

    ug.drawUIFImage(menuImages, blueNumberUIFImage, getRegionRightX(49)
        - (ug.getUIFWidth(blueNumberUIFImage, 11) / 2) + 3, getRegionCenterY(49), 11);
    // Percent of (group, stage, slot) checks where the cloud slot has reached the stage; e.g. 30
    // of 40 gives 75. stageCounter is 0 when every group has no stages or lastStages rows are
    // empty, and the division then throws ArithmeticException.
    ug.drawNumber(menuImages, blueNumberUIFImage, availableCounter * 100 / stageCounter,
        getRegionRightX(49) - ug.getUIFWidth(blueNumberUIFImage, 11),
        getRegionCenterY(49), 34);

    // The button shows frame 1 while its region is dragged, and shrinks as regionPressedCounter
    // rises; a counter of 20 draws it at scale 80.
    ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
        getRegionCenterX(45),
        getRegionCenterY(45), isRegionDragged[45] ? 1 : 0, 0,
        100 - regionPressedCounter[45]);
    ug.drawUNGImageWithAngleScale(menuImages, textSwitchToThisAccountUNGData,
        getRegionCenterX(45),
        getRegionCenterY(45), 0, 100 - regionPressedCounter[45]);

    ug.drawUNGImage(menuImages, textLocalDataUNGData, getRegionCenterX(23),
        getRegionCenterY(23));

    ug.drawString(getRegionCenterX(70),
        getRegionCenterY(70), LFUwanGame.gameCenter.getLocalPlayerAlias(), 3);

    ug.drawUIFImage(menuImages, equipCurrencyUIFImage,
        getRegionCenterX(61),
        getRegionCenterY(61), 0);
    ug.drawNumber(menuImages, blueNumberUIFImage, lfStore.getDisplayGoldenCoins(),
        getRegionRightX(66),
        getRegionCenterY(66), 34);


    ug.drawUIFImage(menuImages, equipCurrencyUIFImage,
        getRegionCenterX(62), getRegionCenterY(62), 1);
    ug.drawNumber(menuImages, blueNumberUIFImage, lfStore.getDisplayGems(),
        getRegionRightX(67),
        getRegionCenterY(67), 34);


    ug.drawUNGImage(menuImages, textOwnedFightersUNGData, getRegionLeftX(63)
        + (ug.getUNGWidth(textOwnedFightersUNGData) / 2.0F), getRegionCenterY(63));
    leftX =
        ug.drawNumber(menuImages, blueNumberUIFImage, 8, getRegionRightX(68),
            getRegionCenterY(68), 34);
    ug.drawUIFImage(menuImages, blueNumberUIFImage,
        leftX - ug.getUIFWidth(blueNumberUIFImage, 10) / 2, getRegionCenterY(68), 10);
    count = 0;
    for (int i = 0; i < 8; i++) {
      if (lfStore.isFighterAvailable(i)) {
        count++;
      }

    }

    ug.drawNumber(menuImages, blueNumberUIFImage, count, leftX
        - ug.getUIFWidth(blueNumberUIFImage, 10),
        getRegionCenterY(68), 34);


    ug.drawUNGImage(menuImages, textStageProgressUNGData, getRegionLeftX(64)
        + (ug.getUNGWidth(textStageProgressUNGData) / 2.0F), getRegionCenterY(64));
    stageCounter = 0;
    availableCounter = 0;
    for (int g = 0; g < 2; g++) {
      for (int s = lfUwanGame.getFirstStage(g); s < lfUwanGame.getFinalStage(g); s++) {
        for (int i = 0; i < LFUwanGame.lastStages[g].length; i++) {
          stageCounter++;
          if (s <= LFUwanGame.lastStages[g][i]) {
            availableCounter++;
          }

        }

      }

    }

    ug.drawUIFImage(menuImages, blueNumberUIFImage, getRegionRightX(69)
        - (ug.getUIFWidth(blueNumberUIFImage, 11) / 2) + 3, getRegionCenterY(69), 11);
    // Same percentage as the cloud block, computed from the local LFUwanGame.lastStages; the same
    // division by zero occurs when stageCounter stays 0.
    ug.drawNumber(menuImages, blueNumberUIFImage, availableCounter * 100 / stageCounter,
        getRegionRightX(69) - ug.getUIFWidth(blueNumberUIFImage, 11),
        getRegionCenterY(69), 34);

    ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
        getRegionCenterX(65), getRegionCenterY(65),
        isRegionDragged[65] ? 1 : 0, 0, 100 - regionPressedCounter[65]);
    ug.drawUNGImageWithAngleScale(menuImages, textKeepThisUNGData,
        getRegionCenterX(65), getRegionCenterY(65),
        0, 100 - regionPressedCounter[65]);

    // The cloud-data and local-data confirmation overlays are exclusive; when both flags are set
    // only the cloud one is drawn.
    if (isUseCloudData) {
      ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
      ug.drawUNGImage(menuImages, sceneGameCenterErrorUNGData, 160.0F, 240.0F);
      ug.drawUNGImage(menuImages, textReplaceWithNewAccountUNGData,
          getRegionCenterX(71),
          getRegionCenterY(71));
      reference2 =
          ug.getReferenceUNGData(textReplaceWithNewAccountUNGData, -1);
      // Language 4 lays the name out mirrored from the other languages; it centres the name from
      // the opposite edge of reference area -1.
      if (uu.getLanguage() == 4) {
        ug.drawString(
            getRegionCenterX(71)
                + ug.getOffsetX(reference2) + (reference2[3] / 2)
                - (ug.getStringWidth(CloudData.getInstance().playerName) / 2),
            getRegionCenterY(71)
                + ug.getOffsetY(reference2), CloudData.getInstance().playerName, 3);
      } else {
        ug.drawString(
            getRegionCenterX(71)
                + ug.getOffsetX(reference2) - (reference2[3] / 2)
                + (ug.getStringWidth(CloudData.getInstance().playerName) / 2),
            getRegionCenterY(71)
                + ug.getOffsetY(reference2), CloudData.getInstance().playerName, 3);
      }
      ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
          getRegionCenterX(72),
          getRegionCenterY(72), isRegionDragged[72] ? 1 : 0, 0,
          100 - regionPressedCounter[72]);
      ug.drawUNGImageWithAngleScale(menuImages, textSureUNGData,
          getRegionCenterX(72),
          getRegionCenterY(72), 0, 100 - regionPressedCounter[72]);
      ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
          getRegionCenterX(73),
          getRegionCenterY(73), isRegionDragged[73] ? 1 : 0, 0,
          100 - regionPressedCounter[73]);
      ug.drawUNGImageWithAngleScale(menuImages, textCancelUNGData,
          getRegionCenterX(73),
          getRegionCenterY(73), 0, 100 - regionPressedCounter[73]);
    } else if (isUseLocalData) {
      int offsetX =
          (-(ug.getUNGWidth(textFailedToUseAccount1UNGData) + ug
              .getStringWidth(CloudData.getInstance().playerName)) / 2)
              - ug.getDestX(textFailedToUseAccount1UNGData);
      // Language 4 drops the centring shift. Languages 3 and 5 move the line a further half of the
      // second text's width left, because that text follows the name.
      if (uu.getLanguage() == 4) {
        offsetX = 0;
      } else if ((uu.getLanguage() == 3)
          || (uu.getLanguage() == 5)) {
        offsetX += -(ug.getUNGWidth(textFailedToUseAccount2UNGData) / 2);
      }

      ug.drawUNGImage(menuImages, sceneBlack, 160.0F, 240.0F);
      ug.drawUNGImage(menuImages, sceneGameCenterErrorUNGData, 160.0F, 240.0F);
      ug.drawUNGImage(menuImages, textFailedToUseAccount1UNGData,
          getRegionCenterX(71) + offsetX,
          getRegionCenterY(71));
      reference2 = ug.getReferenceUNGData(textFailedToUseAccount1UNGData, -1);
      if (uu.getLanguage() == 4) {
        ug.drawString(
            getRegionCenterX(71) + offsetX
                + ug.getOffsetX(reference2) + (reference2[3] / 2)
                - (ug.getStringWidth(CloudData.getInstance().playerName) / 2),
            getRegionCenterY(71)
                + ug.getOffsetY(reference2), CloudData.getInstance().playerName, 3);
      } else {
        ug.drawString(
            getRegionCenterX(71) + offsetX
                + ug.getOffsetX(reference2) - (reference2[3] / 2)
                + (ug.getStringWidth(CloudData.getInstance().playerName) / 2),
            getRegionCenterY(71)
                + ug.getOffsetY(reference2), CloudData.getInstance().playerName, 3);
      }
      if ((uu.getLanguage() == 3)
          || (uu.getLanguage() == 5)) {
        // Only in languages 3 and 5 is the second text drawn, placed straight after the player
        // name's right end.
        ug.drawUNGImage(menuImages, textFailedToUseAccount2UNGData,
            getRegionCenterX(71) + offsetX
                + ug.getOffsetX(reference2) - (reference2[3] / 2)
                + (ug.getStringWidth(CloudData.getInstance().playerName))
                + (ug.getUNGWidth(textFailedToUseAccount2UNGData) / 2),
            getRegionCenterY(71)
                + ug.getOffsetY(reference2));
      }
      // Reference area -2 of the same text places the local player alias, so reference2 is reused
      // after the -1 layout above.
      reference2 = ug.getReferenceUNGData(textFailedToUseAccount1UNGData, -2);
      ug.drawString(
          getRegionCenterX(71) + offsetX
              + ug.getOffsetX(reference2) - (reference2[3] / 2)
              + (ug.getStringWidth(LFUwanGame.gameCenter.getLocalPlayerAlias()) / 2),
          getRegionCenterY(71)
              + ug.getOffsetY(reference2), LFUwanGame.gameCenter.getLocalPlayerAlias(), 3);
      ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
          getRegionCenterX(72),
          getRegionCenterY(72), isRegionDragged[72] ? 1 : 0, 0,
          100 - regionPressedCounter[72]);
      ug.drawUNGImageWithAngleScale(menuImages, textSureUNGData,
          getRegionCenterX(72),
          getRegionCenterY(72), 0, 100 - regionPressedCounter[72]);
      ug.drawUIFImageWithAngleScale(menuImages, reviveGreenBarUIFImage,
          getRegionCenterX(73),
          getRegionCenterY(73), isRegionDragged[73] ? 1 : 0, 0,
          100 - regionPressedCounter[73]);
      ug.drawUNGImageWithAngleScale(menuImages, textCancelUNGData,
          getRegionCenterX(73),
          getRegionCenterY(73), 0, 100 - regionPressedCounter[73]);
    }
  }

}
