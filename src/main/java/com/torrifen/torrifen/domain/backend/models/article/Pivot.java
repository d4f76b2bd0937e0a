/*
 * Gson model pairing a post id with a tag id; both are primitive ints, so a missing key reads as
 * 0, not null.
 */
package com.torrifen.torrifen.domain.backend.models.article;

import com.google.gson.annotations.SerializedName;

public class Pivot {

    @SerializedName("post_id")
    private int postId;

    @SerializedName("tag_id")
    private int tagId;

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getPostId() {
        return postId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getTagId() {
        return tagId;
    }
}
