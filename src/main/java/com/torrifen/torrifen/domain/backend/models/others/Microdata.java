/*
 * Gson model for an object of sixteen named values, each under a key fixed by @SerializedName.
 * Java fields can be renamed freely, but changing a key string stops that value from being read.
 * Every member is a nested object reference that stays null until the JSON holds the key or a
 * setter runs. Getters return the stored reference and setters replace it with no checks or
 * copying. The first-name and family-name members use the list-shaped underscore classes.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Microdata {

    /**
     * The JSON key begins with "#", which no Java identifier can, so it is reachable only through
     * this annotation. This attributes member is an Attributes object, unlike getAttributes on
     * FieldFirstname_ and FieldFamilyname_, which return the "und" list.
     */
    @SerializedName("#attributes")
    @Expose
    private Attributes attributes;
    /**
     * FieldFirstname_ reads "und" as a list. If the server sends "und" as a single object instead,
     * Gson's parse throws, and FieldFirstname would be the matching type.
     */
    @SerializedName("field_firstname")
    @Expose
    private FieldFirstname_ fieldFirstname;
    /**
     * This follows the same list-shaped pairing as the first name. FieldFamilyname_ expects "und"
     * to be a JSON array of Und_ items, and an empty array leaves an empty list rather than null.
     */
    @SerializedName("field_familyname")
    @Expose
    private FieldFamilyname_ fieldFamilyname;
    @SerializedName("field_public_topic")
    @Expose
    private FieldPublicTopic fieldPublicTopic;
    @SerializedName("field_marriage_date")
    @Expose
    private FieldMarriageDate fieldMarriageDate;
    @SerializedName("field_job")
    @Expose
    private FieldJob fieldJob;
    /**
     * Several members here use underscore-suffixed types. The underscore is part of the class
     * name, so any plain-named class with the same stem is a separate type and cannot be swapped
     * in.
     */
    @SerializedName("field_marital_status")
    @Expose
    private FieldMaritalStatus_ fieldMaritalStatus;
    @SerializedName("field_have_children")
    @Expose
    private FieldHaveChildren_ fieldHaveChildren;
    /**
     * This is typed FieldProfileDateofbirth rather than String, so no date parsing happens in this
     * class.
     */
    @SerializedName("field_profile_dateofbirth")
    @Expose
    private FieldProfileDateofbirth fieldProfileDateofbirth;
    @SerializedName("field_city")
    @Expose
    private FieldCity fieldCity;
    @SerializedName("field_password_set")
    @Expose
    private FieldPasswordSet_ fieldPasswordSet;
    @SerializedName("field_wizard_completed")
    @Expose
    private FieldWizardCompleted_ fieldWizardCompleted;
    @SerializedName("field_user_country")
    @Expose
    private FieldUserCountry fieldUserCountry;
    @SerializedName("field_user_province")
    @Expose
    private FieldUserProvince fieldUserProvince;
    @SerializedName("field_phone")
    @Expose
    private FieldPhone fieldPhone;
    @SerializedName("field_last_menstrual_period")
    @Expose
    private FieldLastMenstrualPeriod_ fieldLastMenstrualPeriod;

    /**
     * 
     * @return
     *     The attributes
     */
    public Attributes getAttributes() {
        // Returns the "#attributes" object, whose getItemscope gives the "itemscope" string. Both
        // levels can be null when the JSON omits them, so check each before chaining.
        return attributes;
    }

    /**
     * 
     * @param attributes
     *     The #attributes
     */
    public void setAttributes(Attributes attributes) {
        // Passing null makes Gson omit "#attributes" when this object is serialised, since Gson
        // skips null fields by default.
        this.attributes = attributes;
    }

    /**
     * 
     * @return
     *     The fieldFirstname
     */
    public FieldFirstname_ getFieldFirstname() {
        // Reaching a first-name value takes three steps: this getter, then getAttributes for the
        // "und" list, then an Und_ element. Any step can be null and the list can be empty, so
        // check both before indexing.
        return fieldFirstname;
    }

    /**
     * 
     * @param fieldFirstname
     *     The field_firstname
     */
    public void setFieldFirstname(FieldFirstname_ fieldFirstname) {
        this.fieldFirstname = fieldFirstname;
    }

    /**
     * 
     * @return
     *     The fieldFamilyname
     */
    public FieldFamilyname_ getFieldFamilyname() {
        // The chain is the same as for the first name: getAttributes on the returned object yields
        // the list of Und_ read from "und".
        return fieldFamilyname;
    }

    /**
     * 
     * @param fieldFamilyname
     *     The field_familyname
     */
    public void setFieldFamilyname(FieldFamilyname_ fieldFamilyname) {
        this.fieldFamilyname = fieldFamilyname;
    }

    /**
     * 
     * @return
     *     The fieldPublicTopic
     */
    public FieldPublicTopic getFieldPublicTopic() {
        return fieldPublicTopic;
    }

    /**
     * 
     * @param fieldPublicTopic
     *     The field_public_topic
     */
    public void setFieldPublicTopic(FieldPublicTopic fieldPublicTopic) {
        this.fieldPublicTopic = fieldPublicTopic;
    }

    /**
     * 
     * @return
     *     The fieldMarriageDate
     */
    public FieldMarriageDate getFieldMarriageDate() {
        return fieldMarriageDate;
    }

    /**
     * 
     * @param fieldMarriageDate
     *     The field_marriage_date
     */
    public void setFieldMarriageDate(FieldMarriageDate fieldMarriageDate) {
        this.fieldMarriageDate = fieldMarriageDate;
    }

    /**
     * 
     * @return
     *     The fieldJob
     */
    public FieldJob getFieldJob() {
        return fieldJob;
    }

    /**
     * 
     * @param fieldJob
     *     The field_job
     */
    public void setFieldJob(FieldJob fieldJob) {
        this.fieldJob = fieldJob;
    }

    /**
     * 
     * @return
     *     The fieldMaritalStatus
     */
    public FieldMaritalStatus_ getFieldMaritalStatus() {
        return fieldMaritalStatus;
    }

    /**
     * 
     * @param fieldMaritalStatus
     *     The field_marital_status
     */
    public void setFieldMaritalStatus(FieldMaritalStatus_ fieldMaritalStatus) {
        this.fieldMaritalStatus = fieldMaritalStatus;
    }

    /**
     * 
     * @return
     *     The fieldHaveChildren
     */
    public FieldHaveChildren_ getFieldHaveChildren() {
        return fieldHaveChildren;
    }

    /**
     * 
     * @param fieldHaveChildren
     *     The field_have_children
     */
    public void setFieldHaveChildren(FieldHaveChildren_ fieldHaveChildren) {
        this.fieldHaveChildren = fieldHaveChildren;
    }

    /**
     * 
     * @return
     *     The fieldProfileDateofbirth
     */
    public FieldProfileDateofbirth getFieldProfileDateofbirth() {
        return fieldProfileDateofbirth;
    }

    /**
     * 
     * @param fieldProfileDateofbirth
     *     The field_profile_dateofbirth
     */
    public void setFieldProfileDateofbirth(FieldProfileDateofbirth fieldProfileDateofbirth) {
        this.fieldProfileDateofbirth = fieldProfileDateofbirth;
    }

    /**
     * 
     * @return
     *     The fieldCity
     */
    public FieldCity getFieldCity() {
        return fieldCity;
    }

    /**
     * 
     * @param fieldCity
     *     The field_city
     */
    public void setFieldCity(FieldCity fieldCity) {
        this.fieldCity = fieldCity;
    }

    /**
     * 
     * @return
     *     The fieldPasswordSet
     */
    public FieldPasswordSet_ getFieldPasswordSet() {
        return fieldPasswordSet;
    }

    /**
     * 
     * @param fieldPasswordSet
     *     The field_password_set
     */
    public void setFieldPasswordSet(FieldPasswordSet_ fieldPasswordSet) {
        this.fieldPasswordSet = fieldPasswordSet;
    }

    /**
     * 
     * @return
     *     The fieldWizardCompleted
     */
    public FieldWizardCompleted_ getFieldWizardCompleted() {
        return fieldWizardCompleted;
    }

    /**
     * 
     * @param fieldWizardCompleted
     *     The field_wizard_completed
     */
    public void setFieldWizardCompleted(FieldWizardCompleted_ fieldWizardCompleted) {
        this.fieldWizardCompleted = fieldWizardCompleted;
    }

    /**
     * 
     * @return
     *     The fieldUserCountry
     */
    public FieldUserCountry getFieldUserCountry() {
        return fieldUserCountry;
    }

    /**
     * 
     * @param fieldUserCountry
     *     The field_user_country
     */
    public void setFieldUserCountry(FieldUserCountry fieldUserCountry) {
        this.fieldUserCountry = fieldUserCountry;
    }

    /**
     * 
     * @return
     *     The fieldUserProvince
     */
    public FieldUserProvince getFieldUserProvince() {
        return fieldUserProvince;
    }

    /**
     * 
     * @param fieldUserProvince
     *     The field_user_province
     */
    public void setFieldUserProvince(FieldUserProvince fieldUserProvince) {
        this.fieldUserProvince = fieldUserProvince;
    }

    /**
     * 
     * @return
     *     The fieldPhone
     */
    public FieldPhone getFieldPhone() {
        return fieldPhone;
    }

    /**
     * 
     * @param fieldPhone
     *     The field_phone
     */
    public void setFieldPhone(FieldPhone fieldPhone) {
        this.fieldPhone = fieldPhone;
    }

    /**
     * 
     * @return
     *     The fieldLastMenstrualPeriod
     */
    public FieldLastMenstrualPeriod_ getFieldLastMenstrualPeriod() {
        // Returns FieldLastMenstrualPeriod_, which is a distinct type from
        // FieldLastMenstrualPeriod2 (an "und" list of Und______2), so neither can be passed where
        // the other is expected.
        return fieldLastMenstrualPeriod;
    }

    /**
     * 
     * @param fieldLastMenstrualPeriod
     *     The field_last_menstrual_period
     */
    public void setFieldLastMenstrualPeriod(FieldLastMenstrualPeriod_ fieldLastMenstrualPeriod) {
        this.fieldLastMenstrualPeriod = fieldLastMenstrualPeriod;
    }

}
