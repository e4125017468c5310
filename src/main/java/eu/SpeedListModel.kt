package eu

/** speed.SpeedListModel, under the name the F5 capital views import. */
typealias SpeedListModel = speed.SpeedListModel
