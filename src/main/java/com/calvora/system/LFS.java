/*
 * Single-method callback taking a product string for an in-app payment.
 */
package com.calvora.system;

public interface LFS {
	void iapAddPayment(String product);
}
