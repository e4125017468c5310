/*
 * Carries a result's status code, content and message; setStatus stores the status and hands any
 * throwable to the shared logger.
 */
package f5.header.model;

import com.selmetix.log.log1.Logger;

public class F5TransOutModel {
    public int status;
    public CharSequence content;
    public String message;

    public void setStatus(int status) {
        try {
            this.status = status;
        } catch (Throwable t) {
            Logger.getInstance().tryCatchLog("com.selmetix.f5.header.model.F5TransOutModel", t);
        }
    }
}
