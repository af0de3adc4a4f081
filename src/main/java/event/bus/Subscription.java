/*
 * Links one subscriber object to one of its handler methods. An active flag can be read across
 * threads.
 */
package event.bus;

final public class Subscription {
  public final Object subscriber;
  public final SubscriberMethod subscriberMethod;
  public volatile boolean active;

  public Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
    this.subscriber = subscriber;
    this.subscriberMethod = subscriberMethod;
    active = true;
  }

  @Override
  public final boolean equals(Object assessValue) {
    if (assessValue instanceof Subscription) {
      Subscription subscription = (Subscription) assessValue;
      // The subscriber is compared by identity and the method by its key.
      return subscriber == subscription.subscriber
          && subscriberMethod.equals(subscription.subscriberMethod);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // buildMethodString must have run on the method first, since methodString starts as null.
    return subscriber.hashCode() + subscriberMethod.methodString.hashCode();
  }
}
