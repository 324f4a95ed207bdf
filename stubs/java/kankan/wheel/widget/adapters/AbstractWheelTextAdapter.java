// Stand-in for the android-wheel library's text adapter (the variant with selected/normal text
// sizes and getTestViews(), the text views it has made).
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int currentItem;
    protected int maxsize;
    protected int minsize;
    private final ArrayList<View> testViews = new ArrayList<View>();

    /** The item at currentItem gets text size maxsize, the others minsize. */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** The text views of every item view made so far. */
    public ArrayList<View> getTestViews() {
        return testViews;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) return null;
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        TextView text = (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
        if (convertView == null) testViews.add(text);
        text.setText(getItemText(index));
        text.setTextSize(index == currentItem ? maxsize : minsize);
        return view;
    }
}
