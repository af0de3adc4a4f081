package sc.stamp.briralix.template.ui.account

import android.content.Context
import java.util.Date
import sc.stamp.briralix.data.type.Gender

/**
 * The create-account form's submit button: asks the view model to create the account, with the
 * skip confirmation shown first when neither email nor password is given (unless [skipConfirm]).
 */
open class CreateAccountSubmitLambda(
    private val fragment: CreateAccountFragment,
    private val context: Context,
    private val skipConfirm: Boolean = false,
) : (Gender?, Date?, String?, String?, String?) -> Unit {
    override fun invoke(gender: Gender?, birthday: Date?, email: String?, password: String?, promoCode: String?) {
        fragment.viewModel.createAccount(context, gender, birthday, email, password, promoCode, skipConfirm)
    }
}
