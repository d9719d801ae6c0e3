// Stand-in for the Unicom SMS pay SDK's request bean (the SDK is not available here): only the
// members SelectPaymentMethodDialog reads, and a constructor for the launcher's unicom step.
package com.unicom.wounipaysms.beans;

public class RequestParameterBy3rdBean {
	private int payIndex;
	private String consumePrice;
	private String subject;

	public RequestParameterBy3rdBean(int payIndex, String consumePrice, String subject) {
		this.payIndex = payIndex;
		this.consumePrice = consumePrice;
		this.subject = subject;
	}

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
