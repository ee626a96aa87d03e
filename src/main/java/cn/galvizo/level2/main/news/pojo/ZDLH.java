/*
 * Declares an empty type with no fields or methods.
 */
package cn.galvizo.level2.main.news.pojo;

public class ZDLH {
}
