/*
 * Holds one tip's title, text, nid and url; every field is optional and mutable.
 */
package com.torrifen.torrifen.domain.local.db.model

data class Tip(
    var title: String? = null,
    var text: String? = null,
    var nid: String? = null,
    var url: String? = null
)
