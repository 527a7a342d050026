package com.zenmebex.liveness.sdk.core

// Default callback that ignores the message.
internal val NoopListener: (String) -> Unit = { _ -> }
