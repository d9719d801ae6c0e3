package com.calvora.game.lf2.menu;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.LFUwanGame;
import com.calvora.system.SystemUtility;

public class LFUwanMenu extends AbstractUwanMenu {
    public LFStore lfStore;
    private LFUwanGame lfUwanGame;
    private boolean isActivatingDialogOn;

    private boolean isRearmSAttackDialogOn;
    private boolean isRearmBombsDialogOn;
    private boolean isTurnDownVolume;
    private String jalvatiaPayProductIdentifier;
    private int jalvatiaPaymentPrice;
    private boolean isJalvatiaPaymentDialogPop;
    private double uwanLogoStartTime;
    
    /**
     * Delivers the content of a purchased product, then synchronizes the settings.
     */
    @Override
    public void provideIAPContent(String productIdentifier, boolean isFromRestore) {
        if (productIdentifier.equals("LF2.SmallGemsPack"))
        {
            lfStore.buyGemsWithUSD(1000);
        }else
        if (productIdentifier.equals("LF2.MediumGemsPack"))
        {
            lfStore.buyGemsWithUSD(1001);
        }else
        if (productIdentifier.equals("LF2.LargeGemsPack"))
        {
            lfStore.buyGemsWithUSD(1002);
        }else
        if (productIdentifier.equals("LF2.XLargeGemsPack"))
        {
            lfStore.buyGemsWithUSD(1003);
        }else
        if (productIdentifier.equals("LF2.SmallCoinsPack"))
        {
            lfStore.buyCoinsWithUSD(2000);
        }else
        if (productIdentifier.equals("LF2.MediumCoinsPack"))
        {
            lfStore.buyCoinsWithUSD(2001);
        }else
        if (productIdentifier.equals("LF2.LargeCoinsPack"))
        {
            lfStore.buyCoinsWithUSD(2002);
        }else
        if (productIdentifier.equals("LF2.XLargeCoinsPack"))
        {
            lfStore.buyCoinsWithUSD(2003);
        }else
        if (productIdentifier.equals("LF2.CosmosPack"))
        {
            lfStore.buyPack(3001, isFromRestore);
        }else
        if (productIdentifier.equals("LF2.Activ"))
        {
            isActivatingDialogOn = false;
            LFUwanGame.isActivated = 1;
            for (int i = 0; i < 2; i++) {
            	for (int j = 0; j < LFUwanGame.lastStages[i].length; j++) {
            		LFUwanGame.lastStages[i][j] = lfUwanGame.getFinalStage(i);
            	}
            }
        }else
        if (productIdentifier.equals("LF2.RearmBombs"))
        {
            isRearmBombsDialogOn = false;
            lfStore.addItemNumber(3, 3);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Bomb", "Item Count", 3, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.RearmSAttack"))
        {
            isRearmSAttackDialogOn = false;
            lfStore.addItemNumber(1, 3);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "S Attack Item", "Item Count", 3, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.FighterDesert"))
        {
            lfStore.unlockFighter(6);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Desert", "Item Count", 1, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.FighterTempest"))
        {
            lfStore.unlockFighter(7);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Tempest", "Item Count", 1, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.SaleFighterDesert"))
        {
            lfStore.unlockFighter(6);
            changeMenuStatus(15);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Desert(Promotion)", "Item Count", 1, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.SaleFighterTempest"))
        {
            lfStore.unlockFighter(7);
            changeMenuStatus(15);
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Tempest(Promotion)", "Item Count", 1, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("LF2.Reviv"))
        {
            lfUwanGame.provideIAPFastRevive();
            logEventForJalvatia("Transaction", "IMEI", SystemUtility.getInstance().getIMEI(), "TimeStamp", SystemUtility.getInstance().currentTime(), "Item Name", "Fast Saveme", "Item Count", 1, "Currency", "RMB", "Count", jalvatiaPaymentPrice);
        }else
        if (productIdentifier.equals("20001"))
        {
            lfStore.buyGemsWithUSD(20001);
        }else
        if (productIdentifier.equals("20002"))
        {
            lfStore.buyGemsWithUSD(20002);
        }else
        if (productIdentifier.equals("20003"))
        {
            lfStore.buyGemsWithUSD(20003);
        }else
        if (productIdentifier.equals("20004"))
        {
            lfStore.buyCoinsWithUSD(20004);
        }else
        if (productIdentifier.equals("20005"))
        {
            lfStore.buyCoinsWithUSD(20005);
        }else
        if (productIdentifier.equals("20006"))
        {
            lfStore.buyCoinsWithUSD(20006);
        }else
        if (productIdentifier.equals("30001"))
        {
            lfStore.buyGemsWithUSD(30001);
        }else
        if (productIdentifier.equals("30002"))
        {
            lfStore.buyGemsWithUSD(30002);
        }else
        if (productIdentifier.equals("30003"))
        {
            lfStore.buyGemsWithUSD(30003);
        }else
        if (productIdentifier.equals("30004"))
        {
            lfStore.buyCoinsWithUSD(30004);
        }else
        if (productIdentifier.equals("30005"))
        {
            lfStore.buyCoinsWithUSD(30005);
        }else
        if (productIdentifier.equals("30006"))
        {
            lfStore.buyCoinsWithUSD(30006);
        }
        synchronizeSettings(1);
    }
    
    public void reloadImages() {
    	changeMenuStatus(29);
    }
    
    /**
     * Restores the non-consumable IAP items.
     */
    @Override
    public void restoreNonConsumableIAP() //non-consumables only
    {
        provideIAPContent("LF2.CosmosPack", true);
    }

    @Override
    public void setUwanLogoStartTime(double time) {
		this.uwanLogoStartTime = time;
	}
    
    @Override
    public void showActivationDialog()
    {
        isActivatingDialogOn = true;
    }
    
    // sets the price of the given product and pops the payment dialog
    @Override
    public void showPayMethod(String productIdentifier)
    {
        jalvatiaPayProductIdentifier = productIdentifier;
        if (productIdentifier.equals("LF2.Activ"))
        {
            jalvatiaPaymentPrice = 4;
        } else if (productIdentifier.equals("LF2.Reviv"))
        {
            jalvatiaPaymentPrice = 1;
        } else if (productIdentifier.equals("LF2.RearmBombs"))
        {
            jalvatiaPaymentPrice = 2;
        } else if (productIdentifier.equals("LF2.RearmSAttack"))
        {
            jalvatiaPaymentPrice = 2;
        } else if (productIdentifier.equals("LF2.FighterDesert") || productIdentifier.equals("LF2.SaleFighterDesert"))
        {
            jalvatiaPaymentPrice = lfStore.getFighterPrice(6);
        } else if (productIdentifier.equals("LF2.FighterTempest") || productIdentifier.equals("LF2.SaleFighterTempest"))
        {
            jalvatiaPaymentPrice = lfStore.getFighterPrice(7);
        } else
        {
            int iapCode = Integer.parseInt(productIdentifier);
            jalvatiaPaymentPrice = lfStore.getRechargePayCount(lfStore.getIndexByIAPCode(iapCode));
        }
        isJalvatiaPaymentDialogPop = true;
    }
    
    @Override
    public void showRearmBombsDialog()
    {
        isTurnDownVolume = true;
        changeMenuStatus(39);
    	isRearmBombsDialogOn = true;
    }
    
    @Override
    public void showRearmSAttackDialog()
    {
        isTurnDownVolume = true;
        changeMenuStatus(39);
    	isRearmSAttackDialogOn = true;
    }
}
