/*
 * Caption and image, kept as one JSON column in fileResponse.
 */
package com.torrifen.torrifen.domain.local.db.model

data class BabySize(
    var text: String? = null,

    var image: String? = null
)
