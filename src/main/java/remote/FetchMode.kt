package remote

/** How a fetch of the remote settings is started: AUTOMATIC is the app's own refresh. */
enum class FetchMode { AUTOMATIC }
