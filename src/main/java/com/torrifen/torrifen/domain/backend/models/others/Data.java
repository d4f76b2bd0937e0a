/*
 * Gson model for a JSON object with three keys: an int "contact", a list
 * "user_relationships_ui_auto_approve" and a string "user_relationships_allow_private_message".
 * Getters return the stored references and setters replace them without copying.
 */
package com.torrifen.torrifen.domain.backend.models.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    /**
     * This is a primitive int, so a missing or null "contact" key leaves 0 rather than null. A
     * non-numeric value makes Gson's parse throw.
     */
    @SerializedName("contact")
    @Expose
    private int contact;
    /**
     * The list starts empty, so an absent key still yields an empty list, but an explicit JSON
     * null overwrites it with null. Elements are typed Object, so each arrives in whatever shape
     * Gson chose for it.
     */
    @SerializedName("user_relationships_ui_auto_approve")
    @Expose
    private List<Object> userRelationshipsUiAutoApprove = new ArrayList<Object>();
    @SerializedName("user_relationships_allow_private_message")
    @Expose
    private String userRelationshipsAllowPrivateMessage;

    /**
     * 
     * @return
     *     The contact
     */
    public int getContact() {
        return contact;
    }

    /**
     * 
     * @param contact
     *     The contact
     */
    public void setContact(int contact) {
        this.contact = contact;
    }

    /**
     * 
     * @return
     *     The userRelationshipsUiAutoApprove
     */
    public List<Object> getUserRelationshipsUiAutoApprove() {
        return userRelationshipsUiAutoApprove;
    }

    /**
     * 
     * @param userRelationshipsUiAutoApprove
     *     The user_relationships_ui_auto_approve
     */
    public void setUserRelationshipsUiAutoApprove(List<Object> userRelationshipsUiAutoApprove) {
        this.userRelationshipsUiAutoApprove = userRelationshipsUiAutoApprove;
    }

    /**
     * 
     * @return
     *     The userRelationshipsAllowPrivateMessage
     */
    public String getUserRelationshipsAllowPrivateMessage() {
        return userRelationshipsAllowPrivateMessage;
    }

    /**
     * 
     * @param userRelationshipsAllowPrivateMessage
     *     The user_relationships_allow_private_message
     */
    public void setUserRelationshipsAllowPrivateMessage(String userRelationshipsAllowPrivateMessage) {
        this.userRelationshipsAllowPrivateMessage = userRelationshipsAllowPrivateMessage;
    }

}
