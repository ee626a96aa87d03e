/*
 * Empty class with no fields or methods.
 */
package cn.galvizo.level2.main.home.pojo;

public class HomePojoMarker {

}
