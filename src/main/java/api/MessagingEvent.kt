package api

/**
 * Posted on the default EventBus when a push message arrives, so that the screens showing an
 * unread count (TemplateActivity, OthersFragment) fetch it again.
 */
class MessagingEvent
