/*
 * Mutable holder for a single on or off flag.
 */
package cn.galvizo.level2.main.master.vm;

public class ToggleState {
    public boolean enabled;
}
