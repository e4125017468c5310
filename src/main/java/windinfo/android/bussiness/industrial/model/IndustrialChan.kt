package windinfo.android.bussiness.industrial.model

/**
 * One industry chain of the loaded chain list (IndustryChanCallback.onChanListLoaded).
 */
class IndustrialChan
