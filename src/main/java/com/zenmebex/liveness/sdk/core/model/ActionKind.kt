package com.zenmebex.liveness.sdk.core.model

/** What a liveness step does once its rules pass: capture a frame, or wait. */
enum class ActionKind { FRAME_CAPTURE, WAIT }
