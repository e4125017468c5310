package floatmodel

/** The data model that the K-line chart's float box shares with its callback (KlineFloatViewCallback.onModelLoaded). */
class FloatModel
