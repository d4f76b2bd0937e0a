/*
 * Baby and mother entries, stored together as one JSON column.
 */
package com.torrifen.torrifen.domain.local.db.model

data class Development(
    var baby: Baby? = null,

    var mother: Baby? = null

)
