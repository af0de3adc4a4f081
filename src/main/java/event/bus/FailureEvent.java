/*
 * Immutable record pairing a thrown error with the event and the subscriber it concerns.
 */
package event.bus;

public final class FailureEvent {
    public final Throwable throwable;
    public final Object event;
    public final Object subscriber;

    public FailureEvent(Throwable throwable, Object event, Object subscriber) {
        this.throwable = throwable;
        this.event = event;
        this.subscriber = subscriber;
    }
}
