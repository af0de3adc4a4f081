package sc.stamp.briralix.template.ui.account

import android.content.Context
import java.util.Date
import sc.stamp.briralix.data.type.Gender

/**
 * The skip button of the skip-email/password dialog: creates the account without asking again.
 */
class CreateAccountSubmitAlternateLambda(
    private val fragment: CreateAccountFragment,
    private val context: Context,
) : (Gender?, Date?, String?, String?, String?) -> Unit {
    override fun invoke(gender: Gender?, birthday: Date?, email: String?, password: String?, promoCode: String?) {
        fragment.viewModel.createAccount(context, gender, birthday, email, password, promoCode, skipConfirm = true)
    }
}
