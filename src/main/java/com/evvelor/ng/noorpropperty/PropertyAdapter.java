package com.evvelor.ng.noorpropperty;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Lists properties, each row a TextView showing Property.toString().
 */
public class PropertyAdapter extends ArrayAdapter<Property> {
    public PropertyAdapter(Context context, int resource) {
        super(context, resource);
    }
}
