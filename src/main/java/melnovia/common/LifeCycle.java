/*
 * The three lifecycle steps, sent to hooks as lowercase names.
 */
package melnovia.common;

public enum LifeCycle {
    LOAD, ENABLE, DISABLE
}
