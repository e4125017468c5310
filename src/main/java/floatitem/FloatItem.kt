package floatitem

/** One entry of the K-line chart's float box (the values of the candle pressed), as KlineFloatViewCallback hands it on. */
class FloatItem
