/*
 * Describes one event-handler method: its reflective Method, event type, thread mode, priority and
 * sticky flag. Equality compares a lazily built key made of the declaring class, method name and
 * event type.
 */
package event.bus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {

    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;

    /**
     * Used for efficient comparison
     */
    public String methodString;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Builds the key once and caches it. For onEvent in class a.Foo taking a.Bar, the key is
     * "a.Foo#onEvent(a.Bar", with no closing parenthesis.
     */
    public final synchronized void buildMethodString() {
        if (methodString == null) {
            methodString = new StringBuilder(64)
                .append(method.getDeclaringClass().getName())
                .append('#').append(method.getName())
                .append('(').append(eventType.getName()).toString();
        }
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            // Both keys are built before comparing, because either may still be null.
            this.buildMethodString();
            final SubscriberMethod assessValue = (SubscriberMethod) other;
            assessValue.buildMethodString();
            return this.methodString.equals(assessValue.methodString);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // This is consistent with equals, because Method.hashCode uses only the declaring class
        // name and the method name, and both are part of the key.
        return method.hashCode();
    }
}
