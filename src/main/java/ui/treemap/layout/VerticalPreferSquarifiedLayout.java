/*
 * Splits a rectangle among weighted nodes by recursion. Each call fills one strip with a run of
 * nodes taken in array order: a full-width band at the top when the bounds are narrower than 1.2
 * times their height, otherwise a full-height column on the left. It hands that run to
 * SliceLayout.layoutBest or AbstractMapLayout.sliceLayout, then recurses on the remaining nodes
 * and rectangle. A run grows while the normalized aspect does not worsen, unless a short range
 * would leave a sliver too thin to show.
 */
package ui.treemap.layout;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.log.log1.Logger;

public class VerticalPreferSquarifiedLayout extends AbstractMapLayout {

    /**
     * Width-to-height ratio below which a leftover region counts as too thin; it is always tested
     * together with MIN_BLOCK_WIDTH, so a region is thin only when it fails both.
     */
    private final double MIN_W_H_RATIO = 0.4;
    /**
     * Thin-remainder handling applies only when end minus start is below this, that is, to ranges
     * of at most four nodes.
     */
    private final int LIMIT_SAME_LINE_NUM = 4;
    /**
     * Minimum block width in pixels, converted from 40 dp for the current screen density.
     */
    private final int MIN_BLOCK_WIDTH = SizeUtils.dp2px(40);
    private boolean sortBeforeLayout = true;

    /**
     * Folds the aspect into a value of at least 1, so too wide and too tall score alike; for
     * example, 0.5 becomes 2. A zero aspect gives infinity, and a failure returns 0, which the
     * comparisons in layout never treat as a worsening.
     */
    private double normAspect(double height, double width, double fractionSum, double fraction) {
        double aspect;
        try {
            aspect = aspect(height, width, fractionSum, fraction);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("ui.treemap.layout.VerticalPreferSquarifiedLayout", e);
            return 0;
        }
        if (aspect < 1) {
            return 1 / aspect;
        }
        return aspect;
    }

    private double aspect(double height, double width, double fractionSum, double fraction) {
        // Equals height·fraction² / (width·fractionSum); with height 200, width 100, fractionSum
        // 0.5 and fraction 0.5 that gives 200·0.25/50 = 1.
        return height * fraction / ((width * fractionSum) / fraction);
    }

    /**
     * Adds sizes over the inclusive range start..end; if any element fails, such as a null node,
     * the whole sum is reported as 0.
     */
    private double sum(Mappable[] nodes, int start, int end) {
        double fractionSum = 0;
        for (int i = start; i <= end; i++) {
            try {
                fractionSum += nodes[i].getSize();
            } catch (Throwable e) {
                Logger.getInstance().tryCatchLog("ui.treemap.layout.VerticalPreferSquarifiedLayout", e);
                return 0;
            }
        }
        return fractionSum;
    }

    @Override
    public String getDescription() {
        return "Algorithm used by J.J. van Wijk.";
    }

    @Override
    public String getName() {
        return "Squarified";
    }

    public boolean isSortBeforeLayout() {
        return sortBeforeLayout;
    }

    @Override
    public void layout(Mappable[] input, Rect r) {
        try {
            Mappable[] nodes;
            if (this.sortBeforeLayout) {
                nodes = sortDescending(input);
            } else {
                nodes = new Mappable[input.length];
                System.arraycopy(input, 0, nodes, 0, input.length);
            }
            layout(nodes, 0, nodes.length - 1, r);
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("ui.treemap.layout.VerticalPreferSquarifiedLayout", e);
        }
    }

    public void setSortBeforeLayout(boolean sortBeforeLayout) {
        this.sortBeforeLayout = sortBeforeLayout;
    }

    /**
     * Lays out nodes start..end inclusive inside bounds; each call places one strip and recurses
     * on the rest, so the recursion depth grows with the number of strips.
     */
    public void layout(Mappable[] nodes, int start, int end, Rect bounds) {
        boolean layoutByBest;
        int i;
        if (start > end) {
            return;
        }
        // One less than the node count; a value below 2 means one or two nodes, which are placed
        // directly.
        int num = end - start;
        try {
            if (num < 2) {
                SliceLayout.layoutBest(nodes, start, end, bounds);
                return;
            }
            boolean zMajor;
            double x = bounds.x;
            double y = bounds.y;
            double w = bounds.w;
            double h = bounds.h;
            double width = w;
            double fractionSum = sum(nodes, start, end);
            // Share of the first node in the range; it seeds the run and is passed as the
            // fractionSum argument of every aspect call below.
            double fractionSum2 = nodes[start].getSize() / fractionSum;

            if (w < 1.2f * h) {
                // Taller than wide: fill a full-width strip at the top, then lay out the rest below it
                i = start;
                double vFraction = fractionSum2;
                while (i <= end) {
                    double vaspect = normAspect(h, width, fractionSum2, vFraction);
                    int j = i + 1;
                    if (j > end) {
                        break;
                    }
                    double nextFraction = vFraction + nodes[j].getSize() / fractionSum;
                    // Adding the next node would worsen the score, so normally the strip ends
                    // here.
                    if (normAspect(h, width, fractionSum2, nextFraction) > vaspect) {
                        // Example: width 100 and a run covering 0.7 give 30, and with height 300,
                        // 30/300 = 0.1 is under 0.4; if 30 is also under MIN_BLOCK_WIDTH in a
                        // short range, the next node joins the strip.
                        double vWidth = width * (1 - vFraction);
                        if (num < LIMIT_SAME_LINE_NUM && vWidth / h < MIN_W_H_RATIO && vWidth < MIN_BLOCK_WIDTH) {
                            // the remainder would be too thin, so keep it on this strip
                        } else {
                            break;
                        }
                    }
                    vFraction = nextFraction;
                    i = j;
                }
                double y2 = y + (h * vFraction);
                SliceLayout.layoutBest(nodes, start, i, new Rect(x, y, width, (vFraction * h)));
                // When the run took the last node, i + 1 exceeds end and the call returns at once.
                layout(nodes, i + 1, end, new Rect(x, y2, width, (h * (1 - vFraction))));
            } else {
                // Wide: fill a full-height column on the left, then lay out the rest to its right
                zMajor = false;
                i = start;
                // Once set, it stays true for the rest of the loop and forces the worsening branch
                // on every later step.
                layoutByBest = false;
                double fraction = fractionSum2;
                while (i <= end) {
                    double aspect = normAspect(width, h, fractionSum2, fraction);
                    int j = i + 1;
                    if (j > end) {
                        break;
                    }
                    double fraction2 = nodes[j].getSize() / fractionSum;
                    double wFraction = fraction2 * width;
                    // Skipped on the first step; flags a later next node whose own width share
                    // would be under 0.4 of the height and under MIN_BLOCK_WIDTH in a short range.
                    if (i != start && num < LIMIT_SAME_LINE_NUM && wFraction / h < MIN_W_H_RATIO && wFraction < MIN_BLOCK_WIDTH) {
                        layoutByBest = true;
                    }
                    double nextFraction = fraction + fraction2;
                    if (normAspect(width, h, fractionSum2, nextFraction) > aspect || layoutByBest) {
                        double vWidth = width * (1 - fraction);
                        // Breaks unless the range is short and the width left after this column
                        // would be both under 0.4 of the height and under MIN_BLOCK_WIDTH; only
                        // then does the column keep growing.
                        if (num >= LIMIT_SAME_LINE_NUM || !(vWidth / h < MIN_W_H_RATIO) || !(vWidth < MIN_BLOCK_WIDTH)) {
                            break;
                        }
                        // Records that the column took a node despite a worse score, which
                        // switches its placement to sliceLayout below.
                        zMajor = true;
                    }
                    fraction = nextFraction;
                    i = j;
                }
                if (!zMajor) {
                    SliceLayout.layoutBest(nodes, start, i, new Rect(x, y, width * fraction, h));
                } else {
                    AbstractMapLayout.sliceLayout(nodes, start, i, new Rect(x, y, (width * fraction), h), 0, 0);
                }
                layout(nodes, i + 1, end, new Rect(x + (width * fraction), y, width * (1 - fraction), h));
            }
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("ui.treemap.layout.VerticalPreferSquarifiedLayout", e);
        }
    }
}
