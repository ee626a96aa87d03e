/*
 * Declares an empty class with no fields or methods.
 */
package cn.galvizo.level2.settings.vm;

public class SettingPlaceholder {
}
