/*
 * A single nullable image field, stored as JSON by RoomTypeConverter.
 */
package com.torrifen.torrifen.domain.local.db.model

data class T(
    var image: String? = null
)
