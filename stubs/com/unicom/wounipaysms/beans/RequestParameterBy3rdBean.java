// Stand-in for the Unicom SMS pay SDK's request bean (the SDK is not available here): only the
// members SelectPaymentMethodDialog reads.
package com.unicom.wounipaysms.beans;

public class RequestParameterBy3rdBean {
	private int payIndex;
	private String consumePrice = "0";
	private String subject = "";

	public int getPayIndex() {
		return payIndex;
	}

	public String getConsumePrice() {
		return consumePrice;
	}

	public String getSubject() {
		return subject;
	}
}
