/*
 * One selectable origin entry: the text shown and a selection flag that stays false until
 * setSelectedStatus changes it.
 */
package com.torrifen.torrifen.views.activities.home.fragments.babynames.models;

public class NameOriginModel {

	private boolean selectedStatus;
	private String nameTxt;

	public String getNameTxt() {
		return nameTxt;
	}

	public void setNameTxt(String nameTxt) {
		this.nameTxt = nameTxt;
	}

	public boolean isSelectedStatus() {
		return selectedStatus;
	}

	public void setSelectedStatus(boolean selectedStatus) {
		this.selectedStatus = selectedStatus;
	}
}
