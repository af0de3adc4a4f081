package app.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.ConsumableEvent
import kotlinx.coroutines.launch
import logging.ErrorLogger
import sc.stamp.briralix.data.source.MessageRepository
import sc.stamp.briralix.data.source.MessageRepositoryImpl
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl
import sc.stamp.briralix.template.model.MessageModel
import template.TemplateConfig

/**
 * The template's messages, loaded page by page, and the user's unread count.
 */
class MessagesViewModel internal constructor(
    messageRepository: MessageRepositoryImpl,
    userRepository: UserRepositoryImpl
) : ViewModel() {

    private val messageRepository: MessageRepository = messageRepository
    private val userRepository: UserRepository = userRepository

    /** The messages loaded so far; a row marks its message confirmed here when tapped. */
    val messageList = MutableLiveData<List<MessageModel>>(emptyList())
    val messages: LiveData<List<MessageModel>> = messageList

    /** Whether the server has a page after the last one loaded. */
    val hasNext = MutableLiveData(false)

    /** True while the first page is (re)loading. */
    val loading = MutableLiveData(false)

    private val error = MutableLiveData<Throwable?>()

    /** The failure of the last load, cleared by the next successful one. */
    val errorData: LiveData<Throwable?> = error

    /** An error with nothing to list: the error view takes the list's place. */
    val showErrorStateLive: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? -> value = error.value != null && messageList.value.isNullOrEmpty() }
        addSource(error, update)
        addSource(messageList, update)
    }

    /** Loaded without error and nothing to list: the empty view is shown. */
    val showEmptyState: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? ->
            value = loading.value != true && error.value == null && messageList.value.isNullOrEmpty()
        }
        addSource(loading, update)
        addSource(error, update)
        addSource(messageList, update)
    }

    val unreadCount = MutableLiveData<Int>()
    val unreadCountData: LiveData<Int> = unreadCount

    /** The message last tapped, whose link is to be opened. */
    val selectedMessage = MutableLiveData<ConsumableEvent<MessageModel>>()

    /** The last page loaded successfully. */
    private var page = 1

    private val miniAppId: String
        get() = TemplateConfig.instance!!.templateId

    /** Loads the first page again, replacing the list. [loading] is false afterwards. */
    suspend fun loadMessages() {
        loadPage(1)
        loading.value = false
    }

    /** Loads the page after the last one loaded and adds it to the end of the list. */
    suspend fun addMessages() {
        loadPage(page + 1)
    }

    suspend fun loadUnreadMessages() {
        userRepository.getTemplateUnreadMessages(miniAppId)
            .onSuccess { unreadCount.value = it.attributes.count }
            .onFailure { ErrorLogger.logException(it) }
    }

    fun launchMessages() {
        viewModelScope.launch { loadMessages() }
    }

    fun launchUnread() {
        viewModelScope.launch { loadUnreadMessages() }
    }

    private suspend fun loadPage(page: Int) {
        messageRepository.getMiniAppMessages(page, miniAppId)
            .onSuccess { response ->
                val list = response.data.map { MessageModel.from(it) }
                messageList.value = if (page == 1) list else messageList.value.orEmpty() + list
                hasNext.value = response.hasNext
                error.value = null
                // Advanced only on success, so after a failure the same page is asked for again.
                this.page = page
            }.onFailure {
                ErrorLogger.logException(it)
                error.value = it
            }
    }
}
