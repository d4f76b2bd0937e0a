/*
 * Gson model for a JSON object keyed by the strings "1" to "7", each holding an Items value. The
 * keys map to fields _1 to _7 because a Java identifier cannot start with a digit. Keys outside
 * that range, such as "8", are ignored, and any missing key leaves its field null.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Photos {

    /**
     * Mapping is by key name, not order. For {"3": {...}, "1": {...}}, Gson fills _3 and _1 and
     * leaves _2, _4, _5, _6 and _7 null, so callers walking the slots must skip nulls.
     */
    @SerializedName("1")
    @Expose
    private Items _1;
    @SerializedName("2")
    @Expose
    private Items _2;
    @SerializedName("3")
    @Expose
    private Items _3;
    @SerializedName("4")
    @Expose
    private Items _4;
    @SerializedName("5")
    @Expose
    private Items _5;
    @SerializedName("6")
    @Expose
    private Items _6;
    @SerializedName("7")
    @Expose
    private Items _7;

    /**
     * 
     * @return
     *     The _1
     */
    public Items get_1() {
        return _1;
    }

    /**
     * 
     * @param _1
     *     The 1
     */
    public void set_1(Items _1) {
        // Setting a slot to null makes Gson omit that key on serialisation, since Gson skips null
        // fields by default.
        this._1 = _1;
    }

    /**
     * 
     * @return
     *     The _2
     */
    public Items get_2() {
        return _2;
    }

    /**
     * 
     * @param _2
     *     The 2
     */
    public void set_2(Items _2) {
        this._2 = _2;
    }

    /**
     * 
     * @return
     *     The _3
     */
    public Items get_3() {
        return _3;
    }

    /**
     * 
     * @param _3
     *     The 3
     */
    public void set_3(Items _3) {
        this._3 = _3;
    }

    /**
     * 
     * @return
     *     The _4
     */
    public Items get_4() {
        return _4;
    }

    /**
     * 
     * @param _4
     *     The 4
     */
    public void set_4(Items _4) {
        this._4 = _4;
    }

    /**
     * 
     * @return
     *     The _5
     */
    public Items get_5() {
        return _5;
    }

    /**
     * 
     * @param _5
     *     The 5
     */
    public void set_5(Items _5) {
        this._5 = _5;
    }

    /**
     * 
     * @return
     *     The _6
     */
    public Items get_6() {
        return _6;
    }

    /**
     * 
     * @param _6
     *     The 6
     */
    public void set_6(Items _6) {
        this._6 = _6;
    }

    /**
     * 
     * @return
     *     The _7
     */
    public Items get_7() {
        return _7;
    }

    /**
     * 
     * @param _7
     *     The 7
     */
    public void set_7(Items _7) {
        this._7 = _7;
    }

}
