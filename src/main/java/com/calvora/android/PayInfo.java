/*
 * Holds the data for one purchasable item: a price kept both as text and as a float, a coin
 * amount, five code strings, two descriptions and a product name. The constructor sets every
 * string to empty and both numbers to zero, so getters return null only after a setter is given
 * null. Each field has a plain getter and setter with no checks or conversion, so price and fPrice
 * are not kept in step. The fields are package-private, so classes in this package can also read
 * and write them directly.
 */
package com.calvora.android;

public class PayInfo {
	String price;
	String CM_Code;
	String CT_Code;
	String UN_Code;
	String mDesc;
	String desc;
	float fPrice;
	int iCoin;
	String MM_Code;
	String A_Code;
	String productName;

	public PayInfo() {
		price = "";
		CM_Code = "";
		CT_Code = "";
		UN_Code = "";
		mDesc = "";
		desc = "";
		fPrice = 0.0f;
		iCoin = 0;
		MM_Code = "";
		A_Code = "";
		productName = "";
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCM_Code() {
		return CM_Code;
	}

	public void setCM_Code(String cM_Code) {
		CM_Code = cM_Code;
	}

	public String getUN_Code() {
		return UN_Code;
	}

	public void setUN_Code(String uN_Code) {
		UN_Code = uN_Code;
	}

	public String getmDesc() {
		return mDesc;
	}

	public void setmDesc(String mDesc) {
		this.mDesc = mDesc;
	}

	public float getfPrice() {
		return fPrice;
	}

	public void setfPrice(float fPrice) {
		this.fPrice = fPrice;
	}

	public int getiCoin() {
		return iCoin;
	}

	public void setiCoin(int iCoin) {
		this.iCoin = iCoin;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getMM_Code() {
		return MM_Code;
	}

	public void setMM_Code(String mM_Code) {
		MM_Code = mM_Code;
	}

	public String getCT_Code() {
		return CT_Code;
	}

	public void setCT_Code(String cT_Code) {
		CT_Code = cT_Code;
	}

	public String getA_Code() {
		return A_Code;
	}

	public void setA_Code(String a_Code) {
		A_Code = a_Code;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

}
