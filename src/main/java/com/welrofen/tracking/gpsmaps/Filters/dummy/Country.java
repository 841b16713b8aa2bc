package com.welrofen.tracking.gpsmaps.Filters.dummy;

/**
 * A country in the filter list: its name and its ISO-2 code.
 */
public class Country {
    String name;
    String code;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
