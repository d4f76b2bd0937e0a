package com.torrifen.torrifen.domain.backend.models.article;

import com.google.gson.annotations.SerializedName;

/**
 * An article read by its link: the post under "post".
 */
public class NestedArticleResponse {

    @SerializedName("post")
    private Post post;

    public Post getPost() {
        return post;
    }
}
