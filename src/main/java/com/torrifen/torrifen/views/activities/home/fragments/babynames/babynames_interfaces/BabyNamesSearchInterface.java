/*
 * Mutable holder for baby-name search criteria: a character count, gender, origin, meaning and
 * first character, plus a page type. Each criterion is kept as a string without parsing or checks,
 * and any criterion never set stays null.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.babynames_interfaces;

public class BabyNamesSearchInterface {

	/**
	 * Starts at 0, whereas BabyNameInterface starts its page type at 1.
	 */
	private int pageType = 0;

	/**
	 * Kept as text even though it names a count, so any numeric use needs a parse by the caller.
	 */
	private String babyNameCharNumber;
	private String babyGender;
	private String babyOrgin;
	private String babyNameMean;
	private String babyFirstChar;


	public String getBabyNameCharNumber() {
		return babyNameCharNumber;
	}

	public void setBabyNameCharNumber(String babyNameCharNumber) {
		this.babyNameCharNumber = babyNameCharNumber;
	}

	public String getBabyGender() {
		return babyGender;
	}

	public void setBabyGender(String babyGender) {
		this.babyGender = babyGender;
	}

	public String getBabyOrgin() {
		return babyOrgin;
	}

	public void setBabyOrgin(String babyOrgin) {
		this.babyOrgin = babyOrgin;
	}

	public String getBabyNameMean() {
		return babyNameMean;
	}

	public void setBabyNameMean(String babyNameMean) {
		this.babyNameMean = babyNameMean;
	}

	public String getBabyFirstChar() {
		return babyFirstChar;
	}

	public void setBabyFirstChar(String babyFirstChar) {
		this.babyFirstChar = babyFirstChar;
	}

	public int getPageType() {
		return pageType;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}
}
