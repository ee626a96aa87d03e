/*
 * Empty data class with no fields or methods.
 */
package cn.galvizo.pojo;

public class FootRefreshCompleteData {
}
