package ui.chart.config;

/**
 * The axis configuration of a chart whose axes fit themselves to its data: an AxisConfig with the
 * defaults, the chart's rules working out the ranges and labels from the series shown.
 */
public class AdaptiveAxisConfig extends AxisConfig {
}
