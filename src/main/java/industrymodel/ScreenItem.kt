package industrymodel

/**
 * One screening option of an industry chain page, as IndustryChanCallback.onScreenChanged hands
 * the list of them on.
 */
class ScreenItem
