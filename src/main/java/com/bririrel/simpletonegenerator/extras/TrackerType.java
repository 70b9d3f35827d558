/*
 * Lists three tracker kinds as enum constants.
 */
package com.bririrel.simpletonegenerator.extras;

public enum TrackerType {
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER
}
