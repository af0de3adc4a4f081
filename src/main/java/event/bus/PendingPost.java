/*
 * Carries one event and its target subscription, with a next link for chaining. Instances are
 * recycled through a shared static pool.
 */
package event.bus;

import java.util.ArrayList;

public final class PendingPost {
  public static final ArrayList<PendingPost> pool = new ArrayList<PendingPost>();

  public Object event;
  public Subscription subscription;
  public PendingPost next;

  public PendingPost(Object event, Subscription subscription) {
    this.event = event;
    this.subscription = subscription;
  }

  // Reuses a pooled instance when one is available, otherwise creates a new one
  public static PendingPost obtain(Object event, Subscription subscription) {
    synchronized (pool) {
      int size = pool.size();
      if (size > 0) {
        // Taking from the end avoids shifting elements. Clearing next keeps a reused post from
        // carrying an old chain. An empty pool leads to a new instance.
        PendingPost pendingPost = pool.remove(size - 1);
        pendingPost.event = event;
        pendingPost.subscription = subscription;
        pendingPost.next = null;
        return pendingPost;
      }
    }
    return new PendingPost(event, subscription);
  }

}
