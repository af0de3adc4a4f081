package app.menu

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.ConsumableEvent
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.AppItem
import sc.stamp.briralix.data.ApplicationVersionRequirement
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.UniversalNavigationItem
import sc.stamp.briralix.data.base.Data
import sc.stamp.briralix.data.source.AppRepository
import sc.stamp.briralix.data.source.CheckinRepositoryImpl
import sc.stamp.briralix.data.source.ConfigRepository
import sc.stamp.briralix.data.source.DeviceTokenRepository
import sc.stamp.briralix.data.source.ECUserRepository
import sc.stamp.briralix.data.source.TemplateAppMetaRepository
import sc.stamp.briralix.data.source.UserRepository
import template.TemplateConfig
import kotlin.coroutines.suspendCoroutine

/**
 * State of TemplateActivity: the template's items (bottom menu), toolbar items and title, the
 * unread count and the one-shot events the activity turns into dialogs and screens. The items
 * start loading when it is created; the selected bottom item is kept in the SavedStateHandle.
 */
class AppMenuViewModel(
    handle: SavedStateHandle,
    val appRepository: AppRepository,
    val userRepository: UserRepository,
    val ecUserRepository: ECUserRepository,
    val deviceTokenRepository: DeviceTokenRepository,
    val checkinRepository: CheckinRepositoryImpl,
    val configRepository: ConfigRepository,
    val templateAppMetaRepository: TemplateAppMetaRepository
) : ViewModel() {

    /** The template's items, each time they are loaded. */
    val menuUpdate = MutableLiveData<List<Data<AppItem>>>()

    /** Toolbar items: the template's navigation bar items, then reload. */
    val menuVisibility = MutableLiveData<List<UniversalNavigationItem>>()

    /** True while the current destination is one of the web screens (reload is shown then). */
    val isPermissionGranted = MutableLiveData(false)

    /** True while the current destination is the top-level destination of the selected item. */
    val isSyncing = MutableLiveData(false)

    /** Unread message count for the MESSAGE item's badge. */
    val activityIndex = MutableLiveData<Int>()

    val selectedMenuItemId: MutableLiveData<Int> = handle.getLiveData("selected_menu_item_id")

    /** Toolbar title. */
    @JvmField
    val searchQuery = MutableLiveData<String?>()

    /** True at the start destination of the graph; shows the app bar divider. */
    @JvmField
    val isFirstLaunch = MutableLiveData(false)

    /** Shows the progress bar while the items load. */
    @JvmField
    val isLoadingData = MutableLiveData(false)

    /** True when the navigation bar title is a logo. */
    @JvmField
    val shopifyState = MutableLiveData(templateAppMetaRepository.navigationTitleType == NavigationTitle.Type.Logo)

    /** True when the navigation bar title is the content title. */
    @JvmField
    val shopifyEnabledState = MutableLiveData(templateAppMetaRepository.navigationTitleType != NavigationTitle.Type.Logo)

    /** Logo image URL. */
    @JvmField
    val fetchRequestState = MutableLiveData(templateAppMetaRepository.navigationTitleIconUrl)

    /** True once the items are loaded: shows the bottom menu and the content. */
    @JvmField
    val templateState = MutableLiveData(false)

    val forceUpdateEvent = MutableLiveData<ConsumableEvent<Data<ApplicationVersionRequirement>>>()
    val errorDialogEvent = MutableLiveData<ConsumableEvent<Throwable>>()
    val errorMessageEvent = MutableLiveData<ConsumableEvent<Throwable>>()
    val checkinEvent = MutableLiveData<ConsumableEvent<Checkin>>()
    val openAuthEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val codeReaderEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val refreshFragmentEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val ecMigrationEvent = MutableLiveData<ConsumableEvent<Unit>>()

    val miniAppId: String
        get() = TemplateConfig.instance!!.templateId

    init {
        isLoadingData.value = true
        viewModelScope.launch {
            LoadTemplateCoroutine(this@AppMenuViewModel).run()
        }
    }

    suspend fun dispatchFcmTokenCoroutine() {
        DispatchFcmTokenCoroutine(this).run()
    }

    suspend fun checkinCoroutine(uri: Uri) {
        CheckinCoroutine(this, uri).run()
    }

    suspend fun unreadMessagesCoroutine() {
        val result = userRepository.getTemplateUnreadMessages(miniAppId)
        result.onSuccess {
            activityIndex.value = it.attributes.count
        }
        result.onFailure {
            ErrorLogger.logException(it)
        }
    }

    suspend fun versionRequirementsCoroutine() {
        val result = configRepository.getApplicationVersionRequirements()
        result.onSuccess {
            forceUpdateEvent.value = ConsumableEvent(it.data)
        }
        result.onFailure {
            ErrorLogger.logException(it)
        }
    }

    suspend fun fetchFcmToken(): String = suspendCoroutine { continuation ->
        val task: Task<String> = FirebaseMessaging.getInstance().token
        task.addOnCompleteListener(FcmTokenListener(continuation))
    }
}
