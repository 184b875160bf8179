/*
 * Parses a JSON reply carrying gold and money balances, withdrawal limits and fee figures, the
 * bound payout account, and a list of detail items. Gson sets the private fields by reflection, so
 * each JSON key must match a capitalised field name such as Gold or Minmum exactly, spelling
 * included. getclazz parses one object and getclazz2 parses an array; each yields null for null
 * input or for any exception. Amounts, rates and the IsOK flag all stay Strings, so callers must
 * parse them before doing arithmetic or tests.
 */
package com.sky.sea.net.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuaguaduobaoPayInfoResponse implements Serializable{
	/**
	 * A fixed value keeps the stream UID the same when members are added or removed, unlike the
	 * derived UID in the sibling video classes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 全部金币
	 */
	private String Gold;
	
	/**
	 * 全部余额
	 */
	private String Money;
	
	/**
	 * 提现手续费
	 */
	private String FeedRate;
	
	/**
	 * 最小提现额
	 */
	private String Minmum;
	
	/**
	 * 最小免手续费额
	 */
	private String Minfree;
	
	/**
	 * 免提现手续费额
	 */
	private String Free;
	
	private String DelayTime;
	
	/**
	 * 提现支付宝帐号
	 */
	private String AlipayId;
	
	/**
	 * 支付宝真名
	 */
	private String Payee;
	
	/**
	 * 是否已绑定支付宝
	 */
	private String IsOK;
	
	private String Warning;
	
	private String dbggc;
	
	/**
	 * 我的帐号明细
	 */
	public List<AlipayInfoItemResponse> Items;
	
	public static GuaguaduobaoPayInfoResponse getclazz(String result) {
		if(result == null) {
			return null;
		}
		try {
			Gson dyf = new Gson();
			GuaguaduobaoPayInfoResponse p = dyf.fromJson(result,
					GuaguaduobaoPayInfoResponse.class);
			return p;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<GuaguaduobaoPayInfoResponse> getclazz2(String result) {
		if(result == null) {
			return null;
		}
		try {
			Gson dyf = new Gson();
			List<GuaguaduobaoPayInfoResponse> p = new ArrayList<GuaguaduobaoPayInfoResponse>();
			// Gson reads the element type from the TypeToken. For each element it also reads Items
			// through that field's declared generic type, building AlipayInfoItemResponse objects
			// from the nested array.
			p = dyf.fromJson(result,
					new TypeToken<List<GuaguaduobaoPayInfoResponse>>() {
					}.getType());
			return p;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getAlipayId() {
		return AlipayId;
	}

	public String getDbggc() {
		return dbggc;
	}

	public String getDelayTime() {
		return DelayTime;
	}

	public String getFeedRate() {
		return FeedRate;
	}

	public String getFree() {
		return Free;
	}

	public String getGold() {
		return Gold;
	}


	public String getIsOK() {
		return IsOK;
	}

	public List<AlipayInfoItemResponse> getItems() {
		return Items;
	}

	public String getMinfree() {
		return Minfree;
	}

	public String getMinmum() {
		return Minmum;
	}

	public String getMoney() {
		return Money;
	}

	public String getPayee() {
		return Payee;
	}

	public String getWarning() {
		return Warning;
	}

	/**
	 * The capitalised field names differ from the lowercase parameters, so these setters assign
	 * without this.
	 */
	public void setAlipayId(String alipayId) {
		AlipayId = alipayId;
	}

	public void setDbggc(String dbggc) {
		this.dbggc = dbggc;
	}

	public void setDelayTime(String delayTime) {
		DelayTime = delayTime;
	}

	public void setFeedRate(String feedRate) {
		FeedRate = feedRate;
	}

	public void setFree(String free) {
		Free = free;
	}

	public void setGold(String gold) {
		Gold = gold;
	}

	public void setIsOK(String isOK) {
		IsOK = isOK;
	}

	public void setItems(List<AlipayInfoItemResponse> items) {
		Items = items;
	}

	public void setMinfree(String minfree) {
		Minfree = minfree;
	}

	public void setMinmum(String minmum) {
		Minmum = minmum;
	}

	public void setMoney(String money) {
		Money = money;
	}

	public void setPayee(String payee) {
		Payee = payee;
	}

	public void setWarning(String warning) {
		Warning = warning;
	}

	
	@Override
	public String toString() {
		// Items is appended through the list's own toString, which calls each element's toString
		// in turn.
		return "GuaguaduobaoPayInfoResponse [Gold=" + Gold + ", Money="
				+ Money + ", FeedRate=" + FeedRate + ", Minmum=" + Minmum
				+ ", Minfree=" + Minfree + ", Free=" + Free + ", DelayTime="
				+ DelayTime + ", AlipayId=" + AlipayId + ", Payee=" + Payee
				+ ", IsOK=" + IsOK + ", Warning=" + Warning + ", dbggc=" + dbggc
				+ ", Items=" + Items + "]";
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
