package sc.stamp.briralix.template.data

/**
 * Progress of one request: not started, in flight, or finished (with data or an error).
 */
enum class LoadingState {
    INIT,
    LOADING,
    LOADED,
}
