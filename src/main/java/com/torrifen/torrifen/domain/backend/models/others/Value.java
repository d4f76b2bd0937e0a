/*
 * Holds a JSON object of integer values, each key bound by @SerializedName to a private int field
 * that has a plain getter and setter. Every field is a primitive int, so a key missing from the
 * JSON leaves its field at 0. A reader therefore cannot tell an absent key from an explicit zero.
 * Nothing links the fields to each other, and no accessor checks or transforms a value.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Value {

    /**
     * The JSON key "0" cannot be a Java field name, so it is bound to _0 and reached through get0
     * and set0. The other keys keep their JSON spelling in both field and accessor names.
     */
    @SerializedName("0")
    @Expose
    private int _0;
    @SerializedName("index")
    @Expose
    private int index;
    @SerializedName("follow")
    @Expose
    private int follow;
    @SerializedName("noindex")
    @Expose
    private int noindex;
    @SerializedName("nofollow")
    @Expose
    private int nofollow;
    @SerializedName("noarchive")
    @Expose
    private int noarchive;
    @SerializedName("nosnippet")
    @Expose
    private int nosnippet;
    @SerializedName("noodp")
    @Expose
    private int noodp;
    @SerializedName("noydir")
    @Expose
    private int noydir;
    @SerializedName("noimageindex")
    @Expose
    private int noimageindex;
    @SerializedName("notranslate")
    @Expose
    private int notranslate;

    /**
     * Returns the value read from the JSON key "0", or 0 if that key was absent.
     */
    public int get0() {
        return _0;
    }

    public void set0(int _0) {
        this._0 = _0;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getNoindex() {
        return noindex;
    }

    public void setNoindex(int noindex) {
        this.noindex = noindex;
    }

    public int getNofollow() {
        return nofollow;
    }

    public void setNofollow(int nofollow) {
        this.nofollow = nofollow;
    }

    public int getNoarchive() {
        return noarchive;
    }

    public void setNoarchive(int noarchive) {
        this.noarchive = noarchive;
    }

    public int getNosnippet() {
        return nosnippet;
    }

    public void setNosnippet(int nosnippet) {
        this.nosnippet = nosnippet;
    }

    public int getNoodp() {
        return noodp;
    }

    public void setNoodp(int noodp) {
        this.noodp = noodp;
    }

    public int getNoydir() {
        return noydir;
    }

    public void setNoydir(int noydir) {
        this.noydir = noydir;
    }

    public int getNoimageindex() {
        return noimageindex;
    }

    public void setNoimageindex(int noimageindex) {
        this.noimageindex = noimageindex;
    }

    public int getNotranslate() {
        return notranslate;
    }

    public void setNotranslate(int notranslate) {
        this.notranslate = notranslate;
    }

}
