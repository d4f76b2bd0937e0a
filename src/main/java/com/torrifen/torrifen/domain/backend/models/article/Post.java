/*
 * Gson model for one article post, built by mapping each snake_case JSON key onto a field and
 * filling the nested Author, Category, ImageVersionsLinks and TagsItem models. Fields typed Object
 * or List<Object> get Gson's untyped parsing: objects become maps, arrays become lists, numbers
 * become Double and strings stay String. Dates are kept as raw strings and are never parsed here.
 */
package com.torrifen.torrifen.domain.backend.models.article;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post {

    /**
     * Gson matches keys case-sensitively, so this field fills only from "Author" with a capital A.
     */
    @SerializedName("Author")
    private Author author;

    /**
     * Typed Object, so a reply with a string yields a String, an object yields a map, and null
     * stays null; callers must check the runtime type.
     */
    @SerializedName("image_source")
    private Object imageSource;

    @SerializedName("image_versions_links")
    private ImageVersionsLinks imageVersionsLinks;

    @SerializedName("related_posts")
    private Object relatedPosts;

    @SerializedName("excerpt")
    private String excerpt;

    @SerializedName("image_alt")
    private String imageAlt;

    /**
     * Gson reads an untyped number as Double, so a value of 5 comes back as 5.0.
     */
    @SerializedName("reading_minutes")
    private Object readingMinutes;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("slug")
    private String slug;

    @SerializedName("image_source_title")
    private Object imageSourceTitle;

    /**
     * Primitive int: a missing "id" key leaves 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("publish_date")
    private String publishDate;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Kept as an int, so the key must hold a JSON number; a missing key reads as 0.
     */
    @SerializedName("show_owner")
    private int showOwner;

    @SerializedName("title")
    private String title;

    @SerializedName("tool")
    private Object tool;

    /**
     * Stays null, not empty, when the reply has no "tags" key, since nothing initializes the list.
     */
    @SerializedName("tags")
    private List<TagsItem> tags;

    /**
     * Number flag read the same way as show_owner; a missing key reads as 0.
     */
    @SerializedName("is_table_of_content_enabled")
    private int isTableOfContentEnabled;

    /**
     * Holds the post body exactly as the server sent it; nothing here parses or cleans it.
     */
    @SerializedName("content")
    private String content;

    @SerializedName("category")
    private Category category;

    /**
     * Each item is parsed without a model, so entries arrive as maps, lists or primitives, and
     * callers must cast them.
     */
    @SerializedName("table_of_content")
    private List<Object> tableOfContent;

    public void setReadingMinutes(Object readingMinutes) {
        this.readingMinutes = readingMinutes;
    }

    public Object getReadingMinutes() {
        return readingMinutes;
    }

    public void setTableOfContent(List<Object> tableOfContent) {
        this.tableOfContent = tableOfContent;
    }

    public List<Object> getTableOfContent() {
        return tableOfContent;
    }

    public void setImageAlt(String imageAlt) {
        this.imageAlt = imageAlt;
    }

    public String getImageAlt() {
        return imageAlt;
    }

    public void setImageSourceTitle(Object imageSourceTitle) {
        this.imageSourceTitle = imageSourceTitle;
    }

    public Object getImageSourceTitle() {
        return imageSourceTitle;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTool(Object tool) {
        this.tool = tool;
    }

    public Object getTool() {
        return tool;
    }

    public void setImageSource(Object imageSource) {
        this.imageSource = imageSource;
    }

    public Object getImageSource() {
        return imageSource;
    }

    public void setTags(List<TagsItem> tags) {
        this.tags = tags;
    }

    public List<TagsItem> getTags() {
        return tags;
    }

    public void setShowOwner(int showOwner) {
        this.showOwner = showOwner;
    }

    public int getShowOwner() {
        return showOwner;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public Author getAuthor() {
        return author;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImageVersionsLinks(ImageVersionsLinks imageVersionsLinks) {
        this.imageVersionsLinks = imageVersionsLinks;
    }

    public ImageVersionsLinks getImageVersionsLinks() {
        return imageVersionsLinks;
    }

    public void setIsTableOfContentEnabled(int isTableOfContentEnabled) {
        this.isTableOfContentEnabled = isTableOfContentEnabled;
    }

    public int getIsTableOfContentEnabled() {
        return isTableOfContentEnabled;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }

    public void setRelatedPosts(Object relatedPosts) {
        this.relatedPosts = relatedPosts;
    }

    public Object getRelatedPosts() {
        return relatedPosts;
    }
}
