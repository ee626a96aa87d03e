/*
 * Declares an empty class with no fields, constructor logic or methods.
 */
package cn.galvizo.level2.comm.eventdriven.event;

public class PatternerEvent {
}
