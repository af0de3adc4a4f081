/*
 * Binds one message row: a background view, an icon loaded from the eye-catch URL, a formatted
 * sent date and a shop title, all taken from a MessageModel. setMessage and setPresenter mark
 * dirty bits; executeBindings refreshes the views only for a message change or a full rebind,
 * because the presenter is read only when the row is clicked. A click on the container goes
 * through a PositionClickListener built with this binding as its handler. onPosition then marks
 * the message as read on the presenter: it lowers the unread count, publishes the selection and
 * swaps in a confirmed copy inside messageList.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import app.messages.MessagesViewModel
import app.stamps.formatDate
import app.ui.PositionClickListener
import app.ui.util.ConsumableEvent
import app.ui.util.loadImage
import com.google.android.material.textview.MaterialTextView
import com.meltenex.app.R
import sc.stamp.briralix.data.Message
import sc.stamp.briralix.template.model.MessageModel
import java.util.Date

class MessageItemBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldObjects: Array<Any?>,
) : MessageItemBinding(
    bindingComponent,
    root,
    localFieldObjects[1] as View,
    localFieldObjects[2] as ImageView,
    localFieldObjects[0] as LinearLayout,
    localFieldObjects[4] as MaterialTextView,
    localFieldObjects[3] as MaterialTextView,
),
    PositionClickListener.PositionHandler {
    /**
     * Built once in init and attached to the container only on a full rebind, because it never
     * changes afterwards.
     */
    private val clickCallback: PositionClickListener

    /**
     * Bits: 1 message, 2 presenter, 4 everything; 8 and 16 record which branch isConfirmed took.
     */
    private var dirtyFlags: Long = -1

    /**
     * mapBindings fills 5 slots with no includes and no extra id lookups.
     */
    constructor (bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 5, null, null)
    )

    init {
        backgroundView.setTag(null)
        iconView.setTag(null)
        container.setTag(null)
        this.bodyView.setTag(null)
        this.titleView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Must be created before invalidateAll, because the first rebind attaches it to the
        // container.
        clickCallback = PositionClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Only the full bit is set, which still satisfies the 5 mask in executeBindings and also
     * attaches the click listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Nothing is registered with updateLiveDataRegistration here, so no field change can arrive.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * The ids are those the setters notify.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            12 -> setMessage(variable as MessageModel?)
            19 -> setPresenter(variable as MessagesViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Does nothing while no presenter is set; with a presenter, a message must already be set or
     * the !! throws.
     */
    override fun onPosition(position: Int) {
        val message = message
        val presenter = presenter
        if (presenter != null) {
            message!!
            val prevConfirmed = message.attributes.isConfirmed
            // A null count counts as 0. Example: an unconfirmed message with a count of 3 lowers
            // it to 2, while a count of 0 stays 0, so the count never goes below zero.
            val unreadCount = presenter.unreadCount.value ?: 0
            if (prevConfirmed.not() && unreadCount > 0) {
                presenter.unreadCount.value = unreadCount - 1
            }
            // Wrapped in ConsumableEvent so the selection can be handled once.
            presenter.selectedMessage.value = ConsumableEvent(message)
            if (!message.attributes.isConfirmed) {
                // Matching is by id. A list without that id leaves messageList unchanged, and a
                // null list makes the !! throw.
                val msgIdx = presenter.messageList.value!!.indexOfFirst { m -> m.id == message.id }
                if (msgIdx > -1) {
                    // A new list with a confirmed copy is assigned instead of editing in place, so
                    // the LiveData is set to a different list object.
                    presenter.messageList.value = presenter.messageList.value!!.toMutableList().apply {
                        this[msgIdx] = message.copy(
                            attributes = message.attributes.copy(
                                isConfirmed = true
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Mask 5 is the message or a full rebind; a presenter change (bit 2) alone binds nothing,
     * because the row never reads the presenter here.
     */
    override fun executeBindings() {
        var currentDirtyFlags: Long
        synchronized(this) {
            currentDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }
        val message: MessageModel? = message
        var messageAttributesIsConfirmed: Int = 0
        var messageEyeCatchUrl: String? = null
        val messageShopMessageTitle: String?
        val messageDate: String?

        if (currentDirtyFlags and 5L != 0L) {
            val attributes: Message? = message?.attributes
            val messageAttributesIsConfirmed2: Boolean
            val sentAt: Date?
            if (attributes != null) {
                messageEyeCatchUrl = attributes.eyeCatchUrl
                messageAttributesIsConfirmed2 = attributes.isConfirmed
                sentAt = attributes.sentAt
                messageShopMessageTitle = attributes.shopMessageTitle
            } else {
                messageAttributesIsConfirmed2 = false
                messageShopMessageTitle = null
                sentAt = null
            }
            // Bits 16 and 8 record which branch isConfirmed took.
            if (currentDirtyFlags and 5L != 0L) {
                currentDirtyFlags = if (messageAttributesIsConfirmed2) {
                    currentDirtyFlags or 16
                } else {
                    currentDirtyFlags or 8
                }
            }
            // 4 is View.INVISIBLE, while 0, the default, is View.VISIBLE. A confirmed message
            // hides the background but keeps its space in the layout, and a null attributes object
            // counts as unconfirmed.
            if (messageAttributesIsConfirmed2) {
                messageAttributesIsConfirmed = 4
            }
            // Formats the date with the pattern from the string resource; a null sentAt leaves the
            // body text null.
            messageDate = sentAt?.formatDate(bodyView.resources.getString(R.string.date_format_yyyy_mm_dd_hh_mm))
        } else {
            messageShopMessageTitle = null
            messageDate = null
        }

        if (currentDirtyFlags and 5 != 0L) {
            backgroundView.visibility = messageAttributesIsConfirmed
            iconView.loadImage(messageEyeCatchUrl)
            TextViewBindingAdapter.setText(bodyView, messageDate)
            TextViewBindingAdapter.setText(titleView, messageShopMessageTitle)
        }
        // Attached only on a full rebind, because clickCallback is the same object for the life of
        // the binding.
        if (currentDirtyFlags and 4 != 0L) {
            container.setOnClickListener(clickCallback)
        }
    }

    /**
     * Bit 1 triggers the view refresh in executeBindings; 12 is the id setVariable maps to this
     * setter.
     */
    override fun setMessage(Message: MessageModel?) {
        message = Message
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(12)
        requestRebind()
    }

    /**
     * Bit 2 schedules a rebind, but nothing in executeBindings depends on it; onPosition reads the
     * presenter directly at click time.
     */
    override fun setPresenter(Presenter: MessagesViewModel?) {
        presenter = Presenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

}
