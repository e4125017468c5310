package ui.chart

/**
 * The app's side of the chart library (WindChart): where the charts read the app's resources
 * from. The app's charts read their colours themselves, so it hands them nothing more.
 */
class WindChartResourceProvider
