package windinfo.android.bussiness.home;

import java.util.ArrayList;
import java.util.List;

import windinfo.android.utils.http.Role;
import windinfo.android.utils.http.RoleDetail;
import windinfo.android.utils.http.ServiceInfo;

/**
 * The intelligent home service: the user's roles, the services for them and each role's
 * details, by which the home page picks what it shows. They come from the intelligent home
 * server, which this build has no connection to, so every answer holds no roles.
 */
public class HomeIntelligentManager {

    /** Told of the user's roles with their services, and of the role codes. */
    public interface RoleCallback {
        void onRolesLoaded(List<Role> roles, List<ServiceInfo> serviceInfoList);

        void onRoleCodesLoaded(List<String> roleCodes);
    }

    /** Told of the details of the roles asked for. */
    public interface RoleDetailCallback<T> {
        void onRoleDetailsLoaded(List<T> details);
    }

    /** The one manager of the app. */
    public static final class Provider {
        private static final HomeIntelligentManager INSTANCE = new HomeIntelligentManager();

        private Provider() {
        }

        public static HomeIntelligentManager get() {
            return INSTANCE;
        }
    }

    /** Loads the user's roles and tells callback: no roles, as no server answers. */
    public void register(RoleCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onRolesLoaded(new ArrayList<Role>(), new ArrayList<ServiceInfo>());
        callback.onRoleCodesLoaded(new ArrayList<String>());
    }

    /** Loads the details of the roles with roleCodes: none, as no server answers. */
    public void loadRoleDetails(List<String> roleCodes, RoleDetailCallback<RoleDetail> callback) {
        if (callback != null) {
            callback.onRoleDetailsLoaded(new ArrayList<RoleDetail>());
        }
    }
}
