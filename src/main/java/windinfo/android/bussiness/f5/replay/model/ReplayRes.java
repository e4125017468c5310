package windinfo.android.bussiness.f5.replay.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import query.QueryResult2;

/**
 * A replayed day, read from the replay query's table (report F5.Replay.Detail, see ChatSendSource).
 * Each row is one record in time order; its KIND says which: 1 a market sample (TIME, PRICE,
 * VOLUME and AMOUNT as the day's running totals, PRECLOSE, and BID / ASK as up to five
 * "price/volume" pairs separated by commas), 2 a trade (TIME, PRICE, VOLUME, BS), 3 the order
 * queues at the best prices (TIME, BUYQUEUE and SELLQUEUE as volumes separated by commas).
 * Times are HHmmss. The day's high and low are those of its samples' prices.
 */
public class ReplayRes {
    public ReplayF5Model replayF5Model;

    /** Reads the day; a table without rows leaves replayF5Model null, one without samples leaves its marketDatas null. */
    public void parseCosmosRsp(String date, QueryResult2 result) {
        if (result == null || result.table.rowCount == 0) {
            return;
        }
        QueryResult2.Table table = result.table;
        ReplayF5Model model = new ReplayF5Model();
        model.date = date;
        List<MarketData> marketDatas = new ArrayList<>();
        List<Deal> deals = new ArrayList<>();
        List<OrderQueue> orderQueues = new ArrayList<>();
        for (int row = 0; row < table.rowCount; row++) {
            int kind = (int) table.getCell(row, "KIND").value;
            int time = (int) table.getCell(row, "TIME").value;
            if (kind == 1) {
                MarketData data = new MarketData();
                data.tradeTime = time;
                data.newPrice = table.getCell(row, "PRICE").value;
                data.ammout = (long) table.getCell(row, "VOLUME").value;
                data.totalMoney = table.getCell(row, "AMOUNT").value;
                readLevels(table.getCell(row, "BID").text, data.bidPrices, data.bidVolumes);
                readLevels(table.getCell(row, "ASK").text, data.askPrices, data.askVolumes);
                if (marketDatas.isEmpty()) {
                    model.preClosePrice = table.getCell(row, "PRECLOSE").value;
                    model.highPrice = data.newPrice;
                    model.lowPrice = data.newPrice;
                }
                model.highPrice = Math.max(model.highPrice, data.newPrice);
                model.lowPrice = Math.min(model.lowPrice, data.newPrice);
                marketDatas.add(data);
            } else if (kind == 2) {
                Deal deal = new Deal();
                deal.tradeTime = time;
                deal.price = table.getCell(row, "PRICE").value;
                deal.volume = (long) table.getCell(row, "VOLUME").value;
                deal.bsFlag = table.getCell(row, "BS").text;
                deals.add(deal);
            } else if (kind == 3) {
                OrderQueue queue = new OrderQueue();
                queue.tradeTime = time;
                queue.buyDetail = readVolumes(table.getCell(row, "BUYQUEUE").text);
                queue.sellDetail = readVolumes(table.getCell(row, "SELLQUEUE").text);
                orderQueues.add(queue);
            }
        }
        model.marketDatas = marketDatas.isEmpty() ? null : marketDatas;
        model.deals = deals;
        model.orderQueues = orderQueues;
        replayF5Model = model;
    }

    private static void readLevels(String text, double[] prices, long[] volumes) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        String[] levels = text.split(",");
        for (int i = 0; i < levels.length && i < prices.length; i++) {
            String[] pair = levels[i].trim().split("/");
            prices[i] = Double.parseDouble(pair[0]);
            volumes[i] = pair.length > 1 ? Long.parseLong(pair[1].trim()) : 0;
        }
    }

    private static List<Long> readVolumes(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        List<Long> volumes = new ArrayList<>();
        for (String volume : Arrays.asList(text.split(","))) {
            volumes.add(Long.parseLong(volume.trim()));
        }
        return volumes;
    }
}
