package com.qihoo.gamecenter.sdk.demosp.payment;

/** 替身(stand-in): 360示例代码的支付信息. */
public class QihooPayInfo {
	private String qihooUserId, moneyAmount, exchangeRate, productName, productId, notifyUri;
	private String appName, appUserName, appUserId, appExt1, appExt2, appOrderId;

	public String getQihooUserId() { return qihooUserId; }
	public void setQihooUserId(String qihooUserId) { this.qihooUserId = qihooUserId; }
	public void setMoneyAmount(String moneyAmount) { this.moneyAmount = moneyAmount; }
	public void setExchangeRate(String exchangeRate) { this.exchangeRate = exchangeRate; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public void setNotifyUri(String notifyUri) { this.notifyUri = notifyUri; }
	public String getAppName() { return appName; }
	public void setAppName(String appName) { this.appName = appName; }
	public String getAppUserName() { return appUserName; }
	public void setAppUserName(String appUserName) { this.appUserName = appUserName; }
	public String getAppUserId() { return appUserId; }
	public void setAppUserId(String appUserId) { this.appUserId = appUserId; }
	public String getAppExt1() { return appExt1; }
	public void setAppExt1(String appExt1) { this.appExt1 = appExt1; }
	public String getAppExt2() { return appExt2; }
	public void setAppExt2(String appExt2) { this.appExt2 = appExt2; }
	public String getAppOrderId() { return appOrderId; }
	public void setAppOrderId(String appOrderId) { this.appOrderId = appOrderId; }
}
