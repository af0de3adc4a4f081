/*
 * Holds the per-scan FindState, a concurrent cache from a class to its subscriber methods, and a
 * fixed array of four FindState slots. checkAdd decides whether a handler found in a class
 * hierarchy should be recorded.
 */
package event.bus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscriberMethodFinder {

    public static final class FindState {

        public final ArrayList<SubscriberMethod> subscriberMethods = new ArrayList<>();
        public final HashMap<Class, Object> anyMethodByEventType = new HashMap<>();
        public final HashMap<String, Class> subscriberClassByMethodKey = new HashMap<>();

        public final StringBuilder methodKeyBuilder = new StringBuilder(128);
        public Class<?> clazz;
        public boolean skipSuperClasses;

        /**
         * Keys are "name>eventTypeName". A new key is accepted. A key already held by the same
         * class or a supertype is accepted, and the current class takes it over. Example: after
         * Child.onEvent(E) is recorded, Parent.onEvent(E) is rejected because Child is not
         * assignable from Parent.
         */
        public final boolean checkAdd(Method method, Class<?> eventType) {
            StringBuilder methodKeyBuilder = this.methodKeyBuilder;
            methodKeyBuilder.setLength(0);
            methodKeyBuilder.append(method.getName());
            methodKeyBuilder.append('>').append(eventType.getName());
            String methodKey = methodKeyBuilder.toString();
            Class<?> methodClass = method.getDeclaringClass();
            Class<?> methodClassOld = subscriberClassByMethodKey.put(methodKey, methodClass);
            if (methodClassOld != null && !methodClassOld.isAssignableFrom(methodClass)) {
                // Revert the put, old class is further down the class hierarchy
                subscriberClassByMethodKey.put(methodKey, methodClassOld);
                return false;
            }
            return true;
        }
    }

    public static final ConcurrentHashMap<Class<?>, List<SubscriberMethod>> METHOD_CACHE = new ConcurrentHashMap<>();

    public static final FindState[] FIND_STATE_POOL = new FindState[4];


}
