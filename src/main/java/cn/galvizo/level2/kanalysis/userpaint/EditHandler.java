/*
 * Callback to open a text edit board for an EleTxt with default text, and to close it.
 */
package cn.galvizo.level2.kanalysis.userpaint;

public interface EditHandler {
    void openEditBoard(EleTxt eleTxt, String defaultTxt);

    void closeEditBoard();
}
