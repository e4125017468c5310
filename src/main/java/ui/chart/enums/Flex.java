package ui.chart.enums;

/**
 * How a chart lays its axis labels out along the axis. SPACE_BETWEEN puts the first and the last
 * label at the two ends and spreads the others evenly between them; SPACE_AROUND gives each label
 * an equal slot and centres it there, so the ends keep half a slot free.
 */
public enum Flex {
    SPACE_BETWEEN,
    SPACE_AROUND
}
