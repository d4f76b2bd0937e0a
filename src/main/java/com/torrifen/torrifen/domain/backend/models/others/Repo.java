/*
 * Gson model for a response combining a due-date string, week, trimester and reminder ints, a
 * nested Development, a BabySize, a Video and a list of Tip. Tip and Video come from the local db
 * model package, so their field layout also decides how those parts are read.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torrifen.torrifen.domain.local.db.model.Tip;
import com.torrifen.torrifen.domain.local.db.model.Video;

import java.util.ArrayList;
import java.util.List;

public class Repo {

    /**
     * The due date is kept as raw text; nothing here parses or validates its format.
     */
    @SerializedName("expected_due_date")
    @Expose
    private String expectedDueDate;
    /**
     * These are primitive ints, so a missing "current_week", "current_trimester" or "reminder" key
     * reads as 0, which cannot be told apart from a real zero. A non-integer value such as 12.5
     * makes Gson's parse throw.
     */
    @SerializedName("current_week")
    @Expose
    private int currentWeek;
    @SerializedName("current_trimester")
    @Expose
    private int currentTrimester;
    @SerializedName("reminder")
    @Expose
    private int reminder;
    @SerializedName("development")
    @Expose
    private Development development;
    /**
     * The key contains a space and a capital letter, "Baby size", which only the annotation can
     * express; a server sending "baby_size" would leave this null.
     */
    @SerializedName("Baby size")
    @Expose
    private BabySize babySize;
    @SerializedName("video")
    @Expose
    private Video video;
    /**
     * The key "Tips" is capitalised. The list starts empty, so a missing key gives no tips, but
     * JSON null sets it to null. With no setter, only Gson's reflection fills it, and getTips
     * returns the live list, so adding to it changes this object.
     */
    @SerializedName("Tips")
    @Expose
    private List<Tip> tips = new ArrayList<Tip>();

    /**
     * 
     * @return
     *     The expectedDueDate
     */
    public String getExpectedDueDate() {
        return expectedDueDate;
    }

    /**
     * 
     * @param expectedDueDate
     *     The expected_due_date
     */
    public void setExpectedDueDate(String expectedDueDate) {
        this.expectedDueDate = expectedDueDate;
    }

    /**
     * 
     * @return
     *     The current_week
     */
    public int getCurrentWeek() {
        return currentWeek;
    }

    /**
     * 
     * @param currentWeek
     *     The current_week
     */
    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
    }

    /**
     * 
     * @return
     *     The current_trimester
     */
    public int getCurrentTrimester() {
        return currentTrimester;
    }

    /**
     * 
     * @param currentTrimester
     *     The current_trimester
     */
    public void setCurrentTrimester(int currentTrimester) {
        this.currentTrimester = currentTrimester;
    }

    /**
     * 
     * @return
     *     The reminder
     */
    public int getReminder() {
        return reminder;
    }

    /**
     * 
     * @param reminder
     *     The reminder
     */
    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    /**
     * 
     * @return
     *     The development
     */
    public Development getDevelopment() {
        return development;
    }

    /**
     * 
     * @param development
     *     The development
     */
    public void setDevelopment(Development development) {
        this.development = development;
    }

    /**
     * 
     * @return
     *     The babySize
     */
    public BabySize getBabySize() {
        return babySize;
    }

    /**
     * 
     * @param babySize
     *     The Baby size
     */
    public void setBabySize(BabySize babySize) {
        this.babySize = babySize;
    }

    /**
     * 
     * @return
     *     The video
     */
    public Video getVideo() {
        return video;
    }

    /**
     * 
     * @param video
     *     The video
     */
    public void setVideo(Video video) {
        this.video = video;
    }

    /**
     * 
     * @return
     *     The tips
     */
    public List<Tip> getTips() {
        return tips;
    }


}
