package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import windinfo.android.bussiness.alicechat.model.AliceRecordModel;

/**
 * The Alice chat's voice messages: a recorded voice file is sent to the speech server for
 * recognition, and recordResult carries the recognized text (null when nothing was recognized).
 * The speech server is outside this build, so nothing is recognized.
 */
public class BondStockDistributionViewModel extends ViewModel {
    public final MutableLiveData<AliceRecordModel> recordResult = new MutableLiveData<>();

    public void recognizeVoice(String filePath) {
        recordResult.postValue(null);
    }
}
