/*
 * Holds a spin count, read through getSpinCount.
 */
package com.brarenor.spinandwin.models;

public class UserLimitResponse {
    int spin_count;

    public int getSpinCount() {
        return spin_count;
    }
}
