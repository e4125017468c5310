/*
 * Gives the W3C SDK the SkyProcessor user id, converted to text with String.valueOf.
 */
package app.w3c;

import com.selmetix.lib.w3c.sdk.IVisaUserIdProvider;
import com.selmetix.sky.SkyProcessor;

public class VisaUserIdProvider implements IVisaUserIdProvider
{
    @Override
    public String getVisaUserId() {
        return String.valueOf(SkyProcessor.getInstance().getUserId());
    }
}
