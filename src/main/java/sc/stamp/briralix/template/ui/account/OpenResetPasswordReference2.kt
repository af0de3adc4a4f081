/*
 * Navigates from the login fragment to the reset-password destination, passing the reset-password
 * title string resource as its argument.
 */
package sc.stamp.briralix.template.ui.account

import androidx.navigation.fragment.findNavController
import app.shopify.webview.ActionLoginToResetPassword
import com.meltenex.app.R

class OpenResetPasswordReference2(
   private val fragment: LoginFragment
) : () -> Unit {

   override fun invoke() = fragment.findNavController().navigate(
      ActionLoginToResetPassword(
         fragment.getString(R.string.title_reset_password)
      )
   )

}
