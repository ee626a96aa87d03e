/*
 * Runs the task and returns false if it throws an Exception, true otherwise.
 */
package cn.galvizo.level2.util;

public class SafeRunner {
  public static boolean runSafely(Runnable runnable) {
    try {
      runnable.run();
    } catch (Exception e) {
      return false;
    }
    return true;
  }
}
