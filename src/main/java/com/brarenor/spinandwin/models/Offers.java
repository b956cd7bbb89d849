package com.brarenor.spinandwin.models;

/**
 * Declares a type with no fields or methods.
 */
public class Offers {
}
