/*
 * Gives each UniqueId a lazily generated random UUID string, and getInstance returns one shared
 * object held by a nested class.
 */
package app.identity;

import java.util.UUID;

public class UniqueId {
    public String id;

    public UniqueId() {}

    public static class InstanceHolder{
        public static final UniqueId INSTANCE = new UniqueId();
        public static UniqueId getInstance(){
            return InstanceHolder.INSTANCE;
        }
    }

    public static UniqueId getInstance(){
        return InstanceHolder.getInstance();
    }

    public String getId() {
        // Generated only on the first call.
        if(id == null) id = UUID.randomUUID().toString();
        return id;
    }
}
