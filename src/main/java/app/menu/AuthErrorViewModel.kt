/*
 * Holds the user repository and a one-shot logout event for the error dialog; mutableLogoutEvent
 * is public so LogoutCoroutine can emit, while observers read logoutEvent.
 */
package app.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.util.ConsumableEvent
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl

class AuthErrorViewModel(userRepository: UserRepositoryImpl) : ViewModel() {
    val userRepository: UserRepository = userRepository
    val mutableLogoutEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val logoutEvent: LiveData<ConsumableEvent<Unit>> = mutableLogoutEvent
}
