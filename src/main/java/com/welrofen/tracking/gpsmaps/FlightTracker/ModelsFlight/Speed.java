/*
 * Holds a flight's speed values as Gson maps them from the JSON keys horizontal, isGround and
 * vertical, each kept as a String. Serializable lets the object be written with Java
 * serialization.
 */
package com.welrofen.tracking.gpsmaps.FlightTracker.ModelsFlight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Speed implements Serializable {

    @SerializedName("horizontal")
    @Expose
    private String horizontal;
    /**
     * Stored as text rather than a boolean, so whatever value the JSON carries is kept unchanged.
     */
    @SerializedName("isGround")
    @Expose
    private String isGround;
    @SerializedName("vertical")
    @Expose
    private String vertical;

    /**
     * Read by the list adapter to fill the row's horizontal speed field.
     */
    public String getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(String horizontal) {
        this.horizontal = horizontal;
    }

    public String getIsGround() {
        return isGround;
    }

    public void setIsGround(String isGround) {
        this.isGround = isGround;
    }

    public String getVertical() {
        return vertical;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

}
