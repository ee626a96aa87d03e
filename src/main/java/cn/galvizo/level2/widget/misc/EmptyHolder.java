/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package cn.galvizo.level2.widget.misc;

public class EmptyHolder {

}
