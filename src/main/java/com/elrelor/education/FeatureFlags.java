/*
 * Holds a single compile-time boolean flag, always set to true.
 */
package com.elrelor.education;

public final class FeatureFlags {

    public static final boolean ENABLED = true;
}
