/*
 * Gson model pairing two nested objects read from the capitalised JSON keys "Baby" and "Mother".
 * Keys are case-sensitive, so "baby" would not match. Baby comes from the local db model package,
 * so changes to that class change how this JSON is read.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrifen.torrifen.domain.local.db.model.Baby;

public class Development {

    @SerializedName("Baby")
    @Expose
    private Baby baby;
    @SerializedName("Mother")
    @Expose
    private Mother mother;

    /**
     * 
     * @return
     *     The baby
     */
    public Baby getBaby() {
        return baby;
    }

    /**
     * 
     * @param baby
     *     The Baby
     */
    public void setBaby(Baby baby) {
        this.baby = baby;
    }

    /**
     * 
     * @return
     *     The mother
     */
    public Mother getMother() {
        return mother;
    }

    /**
     * 
     * @param mother
     *     The Mother
     */
    public void setMother(Mother mother) {
        this.mother = mother;
    }

}
