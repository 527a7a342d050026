package com.zenmebex.liveness.sdk.core

import android.content.Context
import com.zenmebex.liveness.sdk.customization.Customization

/** The SDK's settings that its views read. */
object SdkSettings {
    @JvmStatic
    var customization: Customization = Customization()
}

/** The application context that the SDK was started with. */
object ContextHolder {
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context = checkNotNull(context) { "ContextHolder.init was not called" }
}

/** Something that a caller can stop. */
interface Cancelable {
    fun cancel()
}
