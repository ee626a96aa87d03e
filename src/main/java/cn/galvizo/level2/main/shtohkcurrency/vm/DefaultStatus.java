/*
 * Holds one public status string that starts as a fixed default label.
 */
package cn.galvizo.level2.main.shtohkcurrency.vm;

public class DefaultStatus {
    public String defaultStatus = "待定";

    public DefaultStatus() {
    }
}
