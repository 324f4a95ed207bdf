/*
 * The position is stored but never read here, while MPAndroidChart places the labels by it.
 */
package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 2.x (not served by any registry): the x axis with its labels. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;
    private int spaceBetweenLabels = 4;

    public void setPosition(XAxisPosition position) { this.position = position; }
    public void setAvoidFirstLastClipping(boolean enabled) { avoidFirstLastClipping = enabled; }
    public boolean isAvoidFirstLastClippingEnabled() { return avoidFirstLastClipping; }
    /** Kept only; the stand-in chart draws every label, below the chart. */
    public void setSpaceBetweenLabels(int characters) { spaceBetweenLabels = characters; }
}
