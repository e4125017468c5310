package collect;

import com.selmetix.info.collect.model.CollectInfoModel;

import java.util.List;

/** Hears a page of the reader's collection (CollectHelper.loadCollectList). */
public interface CollectCallback {
    void onCollectList(List<CollectInfoModel> result, boolean isLastPage);
}
