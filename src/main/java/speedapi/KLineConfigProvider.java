package speedapi;

import com.selmetix.speed.data.kline.BOLLModel;
import com.selmetix.speed.data.kline.KDJModel;
import com.selmetix.speed.data.kline.MACDModel;
import com.selmetix.speed.data.kline.PSYModel;
import com.selmetix.speed.data.kline.RSIModel;
import com.selmetix.speed.data.kline.WANDRModel;

/**
 * Hands the quote module the user's K-line indicator settings. The app registers its
 * implementation in the InitConfig under this interface.
 */
public interface KLineConfigProvider {
    MACDModel getMacd();

    PSYModel getPsy();

    RSIModel getRsi();

    KDJModel getKdj();

    WANDRModel getWandr();

    BOLLModel getBoll();

    float getSpeechRate();

    void uploadWebOpenType();
}
