package testing

import app.briralix.core.AppConfig
import org.junit.rules.ExternalResource
import stubs.server.BackendServer

/** The server stand-in for each test, serving the given seed; the app is pointed at it while the test runs. */
class StandInServer(seed: String = BackendServer.SEED_FILE) : ExternalResource() {
    var server = BackendServer(seed)
        private set
    val url get() = server.url()

    override fun before() {
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.start())
    }

    override fun after() {
        server.shutdown()
        System.clearProperty(AppConfig.Environment.BASE_URL_PROPERTY)
    }

    /** Serves another seed (a new stand-in, on the given port; 0: any free port) instead. */
    fun serve(seed: String = BackendServer.SEED_FILE, port: Int = 0) {
        server.shutdown()
        server = BackendServer(seed)
        System.setProperty(AppConfig.Environment.BASE_URL_PROPERTY, server.start(port))
    }
}
