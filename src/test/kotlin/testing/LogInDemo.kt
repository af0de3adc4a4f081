package testing

import app.briralix.core.Briralix
import kotlinx.coroutines.runBlocking
import sc.stamp.briralix.data.parameter.LoginUserParameters

/** Logs the app in as the stand-in's demo account, as its log-in screen does. */
fun logInDemo() {
    runBlocking {
        Briralix.getRepositoryProvider().createUserRepository()
            .loginTemplate(LoginUserParameters.Data.Email("demo@stand-in.example", "demo-pass"), "").getOrThrow()
    }
}
