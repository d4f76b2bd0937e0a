/*
 * Declares the favorites store for NewsFeedItem articles: insert one or many, delete one by id or
 * delete all, and read all or one by id. Reads are returned as RxJava Singles.
 */
package com.torrifen.torrifen.domain.local.db.favorite;

import com.torrifen.torrifen.domain.backend.models.others.NewsFeedItem;

import io.reactivex.Single;

import java.util.List;

public interface FavoriteDao_Artical {

    public void insertAll_favorite_articals(List<NewsFeedItem> newsFeedItem);

    public void insertAll_favorite_articals(NewsFeedItem newsFeedItem);

    void delete_favorite_articals(String id);

    void deleteAll();


    Single<List<NewsFeedItem>> getAll_favorite_articals();

    Single<NewsFeedItem> findById_favorite_articals(String id);


}
