/*
 * Contract for a ChatModule that can be started and stopped.
 */
package app.live.media;

import modules.ChatModule;

public interface ToggleActions extends ChatModule {

    void start();

    void stop();

}
