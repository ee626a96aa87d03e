/*
 * Callback that receives a text view's current line count after it draws.
 */
package cn.galvizo.level2.analysisresearchfivestars.callback;

public interface LineCountListener {
    void onLineCount(int lines);
}
