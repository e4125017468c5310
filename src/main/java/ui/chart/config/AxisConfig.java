package ui.chart.config;

import java.util.ArrayList;
import java.util.List;

import ui.chart.enums.Flex;
import ui.chart.rule.IAxisRule;

/**
 * The axes of a coordinate chart: the rules that work out the x and left (value) axes (and the
 * labels at the right edge, where a right rule is set), how many labels each shows, how the x labels are laid out, and the units written above the value axis.
 * A missing rule means the axis spans the data as it is.
 */
public class AxisConfig {
    private IAxisRule xAxisRule;
    private IAxisRule leftAxisRule;
    /** The rule of the value labels written at the right edge; none when null. */
    private IAxisRule rightAxisRule;
    private int rightSplitCount = 5;
    /** Whether the plot starts right of the value labels instead of under them. */
    private boolean shouldLeftPadding;
    private int xSplitCount = 3;
    private int leftSplitCount = 5;
    private Flex xAxisTextAlign = Flex.SPACE_BETWEEN;
    private List<String> unitList = new ArrayList<>();
    /** Space (pixels) kept free around the plot inside the chart's own padding. */
    private float extraPadding;
    private float paddingLeft;
    private float paddingRight;
    private float paddingBottom;

    public IAxisRule getXAxisRule() {
        return xAxisRule;
    }

    public void setXAxisRule(IAxisRule xAxisRule) {
        this.xAxisRule = xAxisRule;
    }

    public IAxisRule getLeftAxisRule() {
        return leftAxisRule;
    }

    public void setLeftAxisRule(IAxisRule leftAxisRule) {
        this.leftAxisRule = leftAxisRule;
    }

    public int getXSplitCount() {
        return xSplitCount;
    }

    public void setXSplitCount(int xSplitCount) {
        this.xSplitCount = xSplitCount;
    }

    public int getLeftSplitCount() {
        return leftSplitCount;
    }

    public void setLeftSplitCount(int leftSplitCount) {
        this.leftSplitCount = leftSplitCount;
    }

    public Flex getXAxisTextAlign() {
        return xAxisTextAlign;
    }

    public void setXAxisTextAlign(Flex xAxisTextAlign) {
        this.xAxisTextAlign = xAxisTextAlign == null ? Flex.SPACE_BETWEEN : xAxisTextAlign;
    }

    public List<String> getUnitList() {
        return unitList;
    }

    public void setUnitList(List<String> unitList) {
        this.unitList = unitList == null ? new ArrayList<>() : unitList;
    }

    /** The same as getLeftSplitCount; for the callers that use this name. */
    public int getLeftYSplitCount() {
        return leftSplitCount;
    }

    public void setLeftYSplitCount(int leftYSplitCount) {
        this.leftSplitCount = leftYSplitCount;
    }

    public float getExtraPadding() {
        return extraPadding;
    }

    public void setExtraPadding(float extraPadding) {
        this.extraPadding = extraPadding;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public IAxisRule getRightAxisRule() {
        return rightAxisRule;
    }

    public void setRightAxisRule(IAxisRule rightAxisRule) {
        this.rightAxisRule = rightAxisRule;
    }

    public int getRightYSplitCount() {
        return rightSplitCount;
    }

    public void setRightYSplitCount(int rightSplitCount) {
        this.rightSplitCount = rightSplitCount;
    }

    public boolean getShouldLeftPadding() {
        return shouldLeftPadding;
    }

    public void setShouldLeftPadding(boolean shouldLeftPadding) {
        this.shouldLeftPadding = shouldLeftPadding;
    }
}
