// Stand-in for MPAndroidChart 2.x (not served by any registry): a view drawn at the selected entry.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Fills the views for the selected entry before the marker is drawn. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Offsets from the entry's point; by default the marker sits centred above it. */
    public int getXOffset() {
        // MPAndroidChart 2.x declares both offsets abstract, so subclasses there must supply them;
        // this stub gives these defaults.
        return -getWidth() / 2;
    }

    public int getYOffset() {
        return -getHeight();
    }

    public void draw(Canvas canvas, float posx, float posy) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.save();
        canvas.translate(posx + getXOffset(), posy + getYOffset());
        draw(canvas);
        canvas.restore();
    }
}
