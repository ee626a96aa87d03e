/*
 * Declares an empty class with no fields or methods.
 */
package cn.galvizo.level2.main.master.study;

public class StudyReserved {
}
