/*
 * Abstracts a server connection: send and offer each take a request and return a boolean result,
 * and the default lookups return null or -1 unless an implementation overrides them.
 */
package sky;

import androidx.annotation.Nullable;

import com.selmetix.sky.api.data.SkyRequest;
import com.selmetix.sky.api.data.SkyResponse;

/**
 * 天眼服务器连接的抽象
 */
public interface SkyConnection {

    boolean send(SkyRequest request);

    boolean offer(SkyRequest request);

    void terminate();

    int sendCommand(String m, int command);

    boolean isConnected();

    boolean isRunning();

    @Nullable
    default SkyResponse findResponse(SkyRequest request) {
        return null;
    }

    default int getChannelId(String channel) {
        return -1;
    }

    default int getModeIndex(boolean m) {
        return -1;
    }
}
