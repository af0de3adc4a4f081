/*
 * A suspendable two-argument function takes a User and either passes it straight to onSuccess or
 * first asks ShopifyWebViewViewModel.updateUserProfile to apply the captured profile fields.
 * create copies the captured fields into a fresh instance and stores the User argument there, and
 * invoke runs that fresh instance, so each call keeps its own state. label tracks progress: 0
 * means the first run, and 1 means the profile update suspended and this instance is being resumed
 * with its outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.shopify.webview

import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import sc.stamp.briralix.data.User
import sc.stamp.briralix.data.type.Gender

class CreateUserAndUpdateProfileLambda(
    private val firstName: String?,
    private val lastName: String?,
    private val phoneNumber: String?,
    private val birthDate: Date?,
    private val gender: Gender?,
    private val onSuccess: (User) -> Unit,
    private val viewModel: ShopifyWebViewViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<User, Continuation<Unit>, Any?> {

    private var label: Int = 0
    /**
     * Holds the User passed to invoke; create sets it before invokeSuspend reads it.
     */
    private var user: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = CreateUserAndUpdateProfileLambda(
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            birthDate = birthDate,
            gender = gender,
            onSuccess = onSuccess,
            viewModel = viewModel,
            completion = completion as Continuation<Any?>
        )
        lambda.user = value
        return lambda
    }

    override fun invoke(p1: User, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as CreateUserAndUpdateProfileLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            // Resumed after the profile update has finished
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Rethrows any failure delivered when the profile update resumes this coroutine.
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val user = this.user as User
            // When all five fields are null there is nothing to update, so the user goes to
            // onSuccess without calling the view model.
            if (firstName == null && lastName == null && phoneNumber == null && birthDate == null && gender == null) {
                onSuccess(user)
                return Unit
            } else {
                // Set before the call so that a resumption after suspension takes the label-1
                // branch.
                label = 1
                val suspend = viewModel.updateUserProfile(
                    user,
                    firstName,
                    lastName,
                    phoneNumber,
                    birthDate,
                    gender,
                    { updatedUser: User -> onSuccess(updatedUser) },
                    { updatedUser: User -> onSuccess(updatedUser) },
                    this
                )
                // COROUTINE_SUSPENDED is passed up to the caller; otherwise the update finished
                // without suspending and Unit is returned.
                if (suspend == COROUTINE_SUSPENDED) {
                    return suspend
                }
            }
        }
        return Unit
    }
}
