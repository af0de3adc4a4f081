package sc.stamp.briralix.template.ui.account

import android.content.Context

/**
 * The skip button of the skip-email/password dialog: creates the account without asking again.
 */
class CreateAccountSubmitAlternateLambda(
    fragment: CreateAccountFragment,
    context: Context,
) : CreateAccountSubmitLambda(fragment, context, skipConfirm = true)
