package contract;

/**
 * The live room's chat: its presenters are bound to and unbound from the room's chat control.
 */
public interface ChatContract {

    interface Presenter {
    }
}
