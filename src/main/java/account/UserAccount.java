package account;

import com.selmetix.sky.SkyProcessor;

/**
 * The signed-in account (ChannelInfo.getUserAccount); logging out ends the login session.
 */
public class UserAccount {

    public void logout() {
        SkyProcessor.getInstance().logout();
    }
}
