/*
 * Holds the drawable resource ids for the baby-size icons in one fixed, ordered array that callers
 * index by position.
 */
package com.torrifen.torrifen.utils.helpers

import com.torrifen.torrifen.R

object BabySizeIconsHelper {

    /**
     * There are 42 entries, so valid positions run from 0 to 41; any index outside that range
     * throws ArrayIndexOutOfBoundsException. Neighbouring positions may share an icon where an
     * entry repeats. For example, positions 0 to 2 all map to tomato_seed, and positions 36 to 41
     * all map to celery.
     */
    val icons = arrayOf(
        R.drawable.tomato_seed,
        R.drawable.tomato_seed,
        R.drawable.tomato_seed,
        R.drawable.black_pepper,
        R.drawable.watermelon_seed,
        R.drawable.pomegranate_seeds,

        R.drawable.graps,
        R.drawable.red_mulberry,
        R.drawable.cherries,
        R.drawable.cherry_tomato,
        R.drawable.big_lemon,
        R.drawable.plum,
        R.drawable.lemon,

        R.drawable.peach,
        R.drawable.apple,
        R.drawable.avocado,

        R.drawable.pear,
        R.drawable.sweet_potato,

        R.drawable.mangoes,

        R.drawable.artichoke,
        R.drawable.carrots,

        R.drawable.aubergine,
        R.drawable.corn,
        R.drawable.corn,
        R.drawable.cauliflower,
        R.drawable.romaine_lettuce,

        R.drawable.aubergine,
        R.drawable.aubergine,
        R.drawable.cantaloupe,
        R.drawable.cantaloupe,
        R.drawable.small_pumpkin,
        R.drawable.small_pumpkin,
        R.drawable.iceberg_lettuce,
        R.drawable.pineapple,
        R.drawable.big_pumpkin,
        R.drawable.big_pumpkin,

        R.drawable.celery,
        R.drawable.celery,
        R.drawable.celery,
        R.drawable.celery,
        R.drawable.celery,
        R.drawable.celery
    )
}
