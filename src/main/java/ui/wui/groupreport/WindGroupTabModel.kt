package ui.wui.groupreport

/** What one tab of a group's tab row shows (WindGroupMultiBuilder.addTab), e.g. a chart (WindChartTabModel). */
interface WindGroupTabModel
