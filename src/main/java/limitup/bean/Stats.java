/*
 * Mutable holder for a data series: paired x and y lists that start empty, plus max, min and last
 * values and a label.
 */
package limitup.bean;

import java.util.ArrayList;
import java.util.List;

public class Stats {
  public List<Double> xValues = new ArrayList<>();
  public List<Double> yValues = new ArrayList<>();
  public double maxValue;
  public double minValue;
  public double lastValue;
  public String label;
}
