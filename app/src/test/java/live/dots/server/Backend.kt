package live.dots.server

/**
 * The backend replacement (stubs/server) that the app under test talks to. The test runner keeps this package out of
 * Robolectric's sandbox, so the runner and the tests share one instance.
 */
object Backend {
    @Volatile lateinit var server: BackendServer

    /** A fresh store on free localhost ports, with the app pointed at it. */
    fun restart() {
        if (::server.isInitialized) server.stop()
        server = BackendServer()
        System.setProperty("api.url", server.start())
        System.setProperty("pusher.host", "127.0.0.1")
        System.setProperty("pusher.port", server.pusherPort().toString())
        System.setProperty("pusher.tls", "false")
    }
}
