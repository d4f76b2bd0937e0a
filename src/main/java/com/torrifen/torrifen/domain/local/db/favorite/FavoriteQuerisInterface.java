/*
 * Callback pair through which FavoriteQuerisManager reports each favorite operation's outcome.
 */
package com.torrifen.torrifen.domain.local.db.favorite;

public interface FavoriteQuerisInterface {
    void sucessQuery(Object query_result);
    void failQuery(Object query_result);


}
