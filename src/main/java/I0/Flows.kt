package I0

import kotlinx.coroutines.flow.Flow

// The wrapper flow under its short name: it hands its source flow on; the Int is unused.
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun B_2(source: Flow<*>, id: Int): Flow<Any?> = source as Flow<Any?>
