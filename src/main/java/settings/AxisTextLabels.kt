package settings

/**
 * The screen that shows the hidden settings (HideSettingsActivity): each item's holder is attached
 * to it.
 */
interface AxisTextLabels
