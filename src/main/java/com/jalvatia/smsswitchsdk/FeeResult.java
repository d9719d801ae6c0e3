package com.jalvatia.smsswitchsdk;

/**
 * FEETYPE tells which fields are set. 0 fills CMG_BILLINGINDEX, 1 fills the MM fields, and -1
 * comes from the empty constructor.
 */
public class FeeResult {
	
	public int FEETYPE = -1;
	
	public String MM_PAYCODE = null;
	public String MM_TRADEID = null;
	public String REASON = null;
	
	public String CMG_BILLINGINDEX = null;
	
	public FeeResult()
	{
	}
	
	public FeeResult(String billingIndex)
	{
		FEETYPE = 0;
		CMG_BILLINGINDEX = billingIndex;
	}
	
	/**
	 * REASON is null when MM reports success.
	 */
	public FeeResult(String mmPayCode,String mmTradeID,String Reason)
	{
		FEETYPE = 1;
		MM_PAYCODE = mmPayCode;
		MM_TRADEID = mmTradeID;
		REASON    = Reason;
	}
	
	public void setType(int type)
	{
		FEETYPE = type;
	}
	
	public int getType()
	{
		return FEETYPE;
	}
	
	public void setMMPayCode(String code)
	{
		MM_PAYCODE = code;
	}
	
	public String getMMPayCode()
	{
		return MM_PAYCODE;
	}
	
	public void setMMTradeID(String tradeID)
	{
		MM_TRADEID = tradeID;
	}
	
	public String getMMTradeID()
	{
		return MM_TRADEID;
	}
	
	public void setReason(String reason)
	{
		REASON = reason;
	}
	
	public String getReason()
	{
		return REASON;
	}
	
	public void setCMGBillingIndex(String index)
	{
		CMG_BILLINGINDEX = index;
	}
	
	public String getCMGBillingIndex()
	{
		return CMG_BILLINGINDEX;
	}
}
