package com.evvelor.ng.noorpropperty;

/**
 * One of the user's properties; toString() is its row's text.
 */
public class Property {
    String property_id, property_type, property_category;

    public Property(String property_id, String property_type, String property_category) {
        this.property_id = property_id;
        this.property_type = property_type;
        this.property_category = property_category;
    }

    @Override
    public String toString() {
        return property_id + " " + property_type + " " + property_category;
    }
}
