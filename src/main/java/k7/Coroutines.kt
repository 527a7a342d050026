package k7

// The coroutine types under their short names.
typealias J_2 = kotlinx.coroutines.CoroutineScope
typealias Q_2<T> = kotlinx.coroutines.Deferred<T>
