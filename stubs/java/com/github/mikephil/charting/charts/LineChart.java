// Stand-in for MPAndroidChart 2.x (not served by any registry): a plain line chart. It draws each data set's entries
// as a polyline with circles and values, the x labels, grid lines and border; a tap selects the nearest entry. No zoom, drag or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final float dp = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private LineData data;
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private Entry selected;
    private Highlight highlight;
    private String description = "Description", noDataText = "No chart data available.", noDataTextDescription;
    private boolean drawBorders, drawGridBackground = true, touchEnabled = true;
    private int borderColor = Color.BLACK;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setBorderColor(int color) { borderColor = color; }
    public void fitScreen() { }
    public void setDescription(String desc) { description = desc; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextDescription(String text) { noDataTextDescription = text; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setMarkerView(MarkerView v) { marker = v; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    /** The stand-in draws at once. */
    public void animateX(int durationMillis) { }
    public void setData(LineData data) { this.data = data; selected = null; invalidate(); }
    public LineData getData() { return data; }

    private float left() { return 30 * dp; }
    private float right() { return getWidth() - 16 * dp; }
    private float top() { return 16 * dp; }
    private float bottom() { return getHeight() - 24 * dp; }
    private float maxVal() { float m = -Float.MAX_VALUE; for (LineDataSet s : data.getDataSets()) for (Entry e : s.getYVals()) m = Math.max(m, e.getVal()); return m; }
    private float minVal() { float m = axisLeft.isStartAtZeroEnabled() ? 0 : Float.MAX_VALUE; for (LineDataSet s : data.getDataSets()) for (Entry e : s.getYVals()) m = Math.min(m, e.getVal()); return m; }
    private float x(Entry e) { int n = Math.max(1, data.getXVals().size() - 1); return left() + (right() - left()) * e.getXIndex() / n; }
    private float y(Entry e) { float min = minVal(), range = Math.max(maxVal() - min, 1f); return bottom() - (bottom() - top()) * (e.getVal() - min) / range; }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(10 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        if (data == null || data.getXVals().isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            if (noDataText != null) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            if (noDataTextDescription != null) canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + 14 * dp, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(240, 240, 240));
        if (drawGridBackground) canvas.drawRect(left(), top(), right(), bottom(), paint);
        paint.setStrokeWidth(dp / 2);
        paint.setColor(Color.LTGRAY);
        int n = data.getXVals().size();
        for (int i = 0; i < n; i++) {
            float x = left() + (right() - left()) * i / Math.max(1, n - 1);
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, top(), x, bottom(), paint);
            if (xAxis.isEnabled()) {
                String label = data.getXVals().get(i) == null ? "" : data.getXVals().get(i);
                float w = paint.measureText(label) / 2;
                if (xAxis.isAvoidFirstLastClippingEnabled()) x = Math.min(Math.max(x, w), getWidth() - w);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label, x, bottom() + 14 * dp, paint);
                paint.setColor(Color.LTGRAY);
            }
        }
        // Only the left axis's five grid lines are drawn here: neither y axis gets value labels
        // and the right axis is ignored, while MPAndroidChart labels both y axes by default.
        for (int i = 0; i <= 4 && axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled(); i++)
            canvas.drawLine(left(), top() + (bottom() - top()) * i / 4, right(), top() + (bottom() - top()) * i / 4, paint);
        ViewPortHandler viewPort = new ViewPortHandler();
        for (int d = 0; d < data.getDataSets().size(); d++) {
            LineDataSet set = data.getDataSets().get(d);
            if (set.getYVals().isEmpty()) continue;
            Path path = new Path();
            for (Entry e : set.getYVals()) if (path.isEmpty()) path.moveTo(x(e), y(e)); else path.lineTo(x(e), y(e));
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(x(set.getYVals().get(set.getYVals().size() - 1)), bottom());
                fill.lineTo(x(set.getYVals().get(0)), bottom());
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getYVals()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x(e), y(e), set.getCircleSize() * dp, paint);
                paint.setColor(Color.DKGRAY);
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getFormattedValue(e.getVal(), e, d, viewPort) : String.valueOf(e.getVal());
                canvas.drawText(text, x(e), y(e) - (set.getCircleSize() + 3) * dp, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp);
        paint.setColor(borderColor);
        if (drawBorders) canvas.drawRect(left(), top(), right(), bottom(), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        if (description != null) canvas.drawText(description, getWidth() - 4 * dp, getHeight() - 4 * dp, paint);
        if (marker != null && selected != null) {
            marker.refreshContent(selected, highlight);
            marker.draw(canvas, x(selected), y(selected));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int set = -1;
            for (int d = 0; d < data.getDataSets().size(); d++) {
                for (Entry e : data.getDataSets().get(d).getYVals()) {
                    // Picks the entry nearest the tap in straight-line distance over all data
                    // sets, and draws no highlight lines; MPAndroidChart instead takes the tapped
                    // x index, then the closest data set there, and draws highlight lines.
                    if (set < 0 || Math.hypot(x(e) - event.getX(), y(e) - event.getY()) < Math.hypot(x(selected) - event.getX(), y(selected) - event.getY())) {
                        selected = e;
                        set = d;
                    }
                }
            }
            if (set < 0) return true;
            highlight = new Highlight(selected.getXIndex(), set);
            invalidate();
            if (listener != null) listener.onValueSelected(selected, set, highlight);
        }
        return true;
    }
}
