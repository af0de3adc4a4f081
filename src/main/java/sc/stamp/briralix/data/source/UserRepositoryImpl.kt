/*
 * Runs each user-account call to the data source on an injected dispatcher inside runCatching, so
 * callers get a Result instead of a thrown exception. Successful create, login, their template
 * variants, getUser and update pass the returned value to saveSession, and successful deletes end
 * in logout, which calls deleteSession. Create and login calls first build parameters from the
 * global Briralix config's client id and secret plus authDataSource.uuid. A failed call never
 * touches the stored session.
 */
package sc.stamp.briralix.data.source

import app.briralix.core.Briralix
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sc.stamp.briralix.data.parameter.CreateUserParameters
import sc.stamp.briralix.data.parameter.LoginUserParameters
import sc.stamp.briralix.data.parameter.UpdateUserParameters

/**
 * authDataSource overrides a member declared by a supertype; ioDispatcher defaults to
 * Dispatchers.IO but can be swapped, for example in tests.
 */
class UserRepositoryImpl(
    private val userDataSource: UserDataSource,
    override val authDataSource: AuthDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserRepository, SessionManageable {

    override suspend fun create(data: CreateUserParameters.Data) = withContext(ioDispatcher) {
        // The config is read on every call, so changed credentials apply to the next request.
        val parameters = CreateUserParameters(
            Briralix.getConfig().clientId,
            Briralix.getConfig().clientSecret,
            authDataSource.uuid,
            data
        )
        runCatching { userDataSource.create(parameters) }
            .onSuccess { saveSession(it) }
    }

    override suspend fun createTemplate(data: CreateUserParameters.Data.Full, promoCode: String) =
        withContext(ioDispatcher) {
            // Same parameter shape as create, with promoCode appended.
            val parameters = CreateUserParameters(
                Briralix.getConfig().clientId,
                Briralix.getConfig().clientSecret,
                authDataSource.uuid,
                data, promoCode
            )
            runCatching { userDataSource.createTemplate(parameters) }
                .onSuccess { saveSession(it) }
        }

    override suspend fun delete(reason: String, comment: String) =
        withContext(ioDispatcher) {
            // logout runs only when the delete succeeds, so a failed delete keeps the local
            // session.
            runCatching { userDataSource.delete(reason, comment) }
                .onSuccess { logout() }
        }

    override suspend fun deleteTemplate(comment: String) = withContext(ioDispatcher) {
        runCatching { userDataSource.deleteTemplate(comment) }
            .onSuccess { logout() }
    }

    /**
     * Read-only query: the result is returned without saving anything.
     */
    override suspend fun getTemplateUnreadMessages(miniAppId: String) = withContext(ioDispatcher) {
        runCatching { userDataSource.getTemplateUnreadMessages(miniAppId) }
    }

    override suspend fun getUser() = withContext(ioDispatcher) {
        runCatching { userDataSource.getUser() }
            .onSuccess { saveSession(it) }
    }

    override suspend fun login(data: LoginUserParameters.Data) = withContext(ioDispatcher) {
        val parameters = LoginUserParameters(
            Briralix.getConfig().clientId,
            Briralix.getConfig().clientSecret,
            authDataSource.uuid,
            data
        )
        runCatching { userDataSource.login(parameters) }
            .onSuccess { saveSession(it) }
    }

    override suspend fun loginTemplate(data: LoginUserParameters.Data, promoCode: String) =
        withContext(ioDispatcher) {
            val parameters = LoginUserParameters(
                Briralix.getConfig().clientId,
                Briralix.getConfig().clientSecret,
                authDataSource.uuid,
                data, promoCode
            )
            runCatching { userDataSource.loginTemplate(parameters) }
                .onSuccess { saveSession(it) }
        }

    /**
     * Not suspending and not moved to ioDispatcher, so deleteSession runs on the caller's thread.
     */
    override fun logout() {
        deleteSession()
    }

    override suspend fun resetPassword(email: String) = withContext(ioDispatcher) {
        runCatching { userDataSource.resetPassword(email) }
    }

    override suspend fun sendPromoCode(miniAppId: String, promoCode: String) =
        withContext(ioDispatcher) {
            runCatching { userDataSource.sendPromoCode(miniAppId, promoCode) }
        }

    override suspend fun update(data: UpdateUserParameters.Data) =
        withContext(ioDispatcher) {
            // Unlike create and login, update sends only the user data, without client credentials
            // or uuid.
            val parameters = UpdateUserParameters(data)
            runCatching { userDataSource.update(parameters) }
                .onSuccess { saveSession(it) }
        }
}
