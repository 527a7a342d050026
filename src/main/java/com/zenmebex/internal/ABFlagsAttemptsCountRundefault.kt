/*
 * Each call builds a new setTextStyle from the Context it holds.
 */
package com.zenmebex.internal

import android.content.Context

internal class ABFlagsAttemptsCountRundefault(

    private val context: Context
) : () -> setTextStyle {

    override fun invoke(): setTextStyle { return setTextStyle(context) }
}
