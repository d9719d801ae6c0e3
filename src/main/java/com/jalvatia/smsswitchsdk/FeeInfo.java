package com.jalvatia.smsswitchsdk;

/**
 * Holds one item's codes for both gateways. pay uses CMG_CODE and CMG_REPEAT for gateway 0 and
 * MM_CODE for gateway 1.
 */
public class FeeInfo {
	
	public String MM_CODE = null;
	public String CMG_CODE = null;
	public boolean CMG_REPEAT = true;

	public FeeInfo()
	{
	}
	
	public FeeInfo(String mmCode,String cmgCode,boolean cmgRepeat)
	{
		MM_CODE = mmCode;
		CMG_CODE = cmgCode;
		CMG_REPEAT = cmgRepeat;
	}
	
	public String getMM_CODE()
	{
		return MM_CODE;
	}
	
	public void setMM_CODE(String code)
	{
		MM_CODE = code;
	}
	
	public String getCMG_CODE()
	{
		return CMG_CODE;
	}
	
	public void setCMG_CODE(String code)
	{
		CMG_CODE = code;
	}
	
	public boolean getCMG_REPEAT()
	{
		return CMG_REPEAT;
	}
	
	/**
	 * Despite its name, this sets CMG_REPEAT.
	 */
	public void setCMG_PROPSTYPE(boolean repeat)
	{
		CMG_REPEAT = repeat;
	}
}
