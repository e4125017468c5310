package query;

import com.selmetix.lib.messagechannel.processor.MessageChannel;

import java.util.ArrayList;

import windinfo.android.bussiness.home.dragon.model.DragonStockModel;

/**
 * STAND-IN for the dragon (龙虎榜) ranking query. The real query asks the ranking server for the
 * stocks listed on a trade date (the request is not part of this code), and posts the answer as a
 * DragonStockModel on the message channel, where DragonView receives it. Without that server the
 * answer holds no stocks, so the card shows its empty state.
 */
public final class CodeQueryHelper {
    private CodeQueryHelper() {
    }

    /**
     * Asks for the ranking of the trade date (yyyyMMdd or yyyy-MM-dd) in the given mode; the
     * answer arrives on the message channel.
     */
    public static void query(String tradeDate, int mode) {
        DragonStockModel model = new DragonStockModel();
        model.list = new ArrayList<>();
        model.date = tradeDate;
        model.mode = mode;
        MessageChannel.getDefault().post(model);
    }
}
