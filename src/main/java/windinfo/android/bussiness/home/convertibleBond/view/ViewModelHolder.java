package windinfo.android.bussiness.home.convertibleBond.view;

import com.selmetix.selfstockapi.liveData.StateLiveData;
import com.selmetix.selfstockapi.model.SelfChild;
import com.selmetix.selfstockapi.model.SelfGroup;

import java.util.ArrayList;

import ralrator.RalraTorManager;

/**
 * The watch-list (self-stock) data that the convertible-bond card observes, taken from the app's
 * watch-list manager (RalraTorManager).
 */
final class ViewModelHolder {
    private ViewModelHolder() {
    }

    /** The stored groups; asking publishes them again. */
    static StateLiveData<ArrayList<SelfGroup>> getSelfGroups() {
        return RalraTorManager.getInstance().loadGroups();
    }

    /** The current group's securities: a new value (new timestamp) each time the list is saved. */
    static StateLiveData<SelfChild> getRefreshState() {
        return RalraTorManager.getInstance().getChildListLiveData();
    }

    /** The current group's name: a new value each time another group becomes the current one. */
    static StateLiveData<String> getGroupChangeState() {
        return RalraTorManager.getInstance().getGroupNameLiveData();
    }

    /** The securities of the group (sector) sectorId. */
    static StateLiveData<SelfChild> getSectorChildren(String sectorId) {
        return RalraTorManager.getInstance().loadGroupChildLiveData(sectorId);
    }

    /** The current group, or null. */
    static SelfGroup getCurrentGroup() {
        return RalraTorManager.getInstance().getCurrentGroup();
    }
}
