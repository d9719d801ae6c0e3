package com.calvora.android;

/**
 * One event (activity) as read from its config XML by ActivityUtil.getXmlData. lists[0] is the
 * gems reward as "1" + number, lists[1] the coins reward as "2" + number.
 */
public class ActivityDetail {
	private String startTime;
	private String endTime;
	private String detail;
	/**
	 * Only index 1 is read, by loadActivityInfo, which cuts off its leading type digit; an array
	 * shorter than two entries fails that load.
	 */
	private int[] lists;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int[] getLists() {
		return lists;
	}

	public void setLists(int[] lists) {
		this.lists = lists;
	}
}
