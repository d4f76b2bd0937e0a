/*
 * Nullable text, image and link fields; Development reuses it for mother.
 */
package com.torrifen.torrifen.domain.local.db.model

data class Baby(
    var title: String? = null,

    var body: String? = null,

    var nid: String? = null,

    var image: String? = null,

    var url: String? = null
)
