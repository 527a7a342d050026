package n7

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

// The flow types and operators under their short names, handing on to kotlinx.coroutines. The
// operators take the upstream flow and the operator's suspend lambda; the Int is unused.
typealias i_2 = Flow<*>

@Suppress("UNCHECKED_CAST")
fun t_2(flow: Flow<Any?>, action: Any): Flow<Any?> = flow.catch(action as suspend FlowCollector<Any?>.(Throwable) -> Unit)

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun t_2(flow: Flow<Any?>, action: Any, id: Int): Flow<Any?> =
    flow.onCompletion(action as suspend FlowCollector<Any?>.(Throwable?) -> Unit)

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun z_2(flow: Flow<Any?>, action: Any, id: Int): Flow<Any?> = flow.onStart(action as suspend FlowCollector<Any?>.() -> Unit)
