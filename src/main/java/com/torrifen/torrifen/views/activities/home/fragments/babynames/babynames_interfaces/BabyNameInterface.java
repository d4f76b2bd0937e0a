/*
 * Mutable holder for a page type, which starts at 1, and a free-form string of baby data, with no
 * behaviour beyond its getters and setters.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_interfaces;

public class BabyNameInterface {

	private int pageType = 1;
	private String babyData;

	public int getPageType() {
		return pageType;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	public String getBabyData() {
		return babyData;
	}

	public void setBabyData(String babyData) {
		this.babyData = babyData;
	}
}
