/*
 * A function object that reports whether the first float is below the second.
 */
package com.zenmebex.internal

internal object OzUploadResultLessThan : (Float, Float) -> Boolean {
    override fun invoke(p1: Float, p2: Float): Boolean{
        return p1 < p2
    }
}
