/*
 * Clamps value into the min..max range, comparing all three as Double.
 */
package com.torrifen.torrifen.utils.custom.arc

fun <T : Number> bound(min: T, value: T, max: T): T {

    return when {
        value.toDouble() > max.toDouble() -> max
        value.toDouble() < min.toDouble() -> min
        else -> value
    }
}
