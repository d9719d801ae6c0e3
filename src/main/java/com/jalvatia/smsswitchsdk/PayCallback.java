package com.jalvatia.smsswitchsdk;

/**
 * FeeModel passes null to payCanceld when handling an MM result throws.
 */
public interface PayCallback {
	public void paySuccess(FeeResult result);	
	public void payFaliled(FeeResult result);
	public void payCanceld(FeeResult result);
}
