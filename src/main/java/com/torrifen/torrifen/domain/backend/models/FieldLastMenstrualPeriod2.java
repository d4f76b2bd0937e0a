/*
 * Gson model for the list of Und2 entries stored under the "und" key; the list starts empty, so a
 * reply without that key still yields an empty list.
 */
package com.torrifen.torrifen.domain.backend.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FieldLastMenstrualPeriod2 {

	@SerializedName("und")
	@Expose
	private List<Und2> und = new ArrayList<>();

	/**
	 * 
	 * @return
	 * 		The und
	 */
	public List<Und2> getUnd() {
		return und;
	}

	/**
	 * 
	 * @param und
	 * 		The und
	 */
	public void setUnd(List<Und2> und) {
		this.und = und;
	}

}
