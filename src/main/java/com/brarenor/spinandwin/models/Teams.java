/*
 * Team answer holding the team's points total.
 */
package com.brarenor.spinandwin.models;

public class Teams {
    public long points;
}
