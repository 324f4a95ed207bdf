package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart 2.x (not served by any registry): the chart's drawing area; the stand-in keeps none. */
public class ViewPortHandler {
}
