/*
 * Holds a single points count as a long.
 */
package com.brarenor.spinandwin.models;

public class AddPoints {
    public long points;
}
