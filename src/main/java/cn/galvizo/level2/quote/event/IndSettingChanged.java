/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package cn.galvizo.level2.quote.event;

public class IndSettingChanged {
}
