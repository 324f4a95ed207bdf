package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart 2.x (not served by any registry): a part of the chart that can be switched off. */
public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
