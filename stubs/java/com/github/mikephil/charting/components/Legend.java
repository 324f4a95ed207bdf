package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 2.x (not served by any registry): the legend (the stand-in chart draws none). */
public class Legend extends ComponentBase {
    public enum LegendForm { SQUARE, CIRCLE, LINE }

    private LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
