/*
 * Each binding variable name maps to a fixed int, so code may pass either the constant or its raw
 * number to a binding's setVariable.
 */
package cn.galvizo.level2;

/**
 * Variable ids of the app's layouts, as the databinding compiler generates them: the binding
 * classes compare setVariable's id and call notifyPropertyChanged with these numbers.
 */
public class BR {
    /**
     * _all is 0, the id that notifyPropertyChanged takes to mean that every property of the
     * binding changed.
     */
    public static final int _all = 0;
    public static final int theme = 1;
    public static final int level = 8;
    public static final int title = 9;
    public static final int useAnalysis = 10;
    public static final int tabIndex = 12;
    public static final int status = 13;
    public static final int goods = 14;
    public static final int entry = 15;
    public static final int subtitle = 17;
    public static final int checked = 18;
    public static final int mine = 19;
    public static final int showBadge = 20;
    public static final int data = 22;
    public static final int indexBarBottom = 23;
    public static final int firstText = 24;
    public static final int secondText = 25;
    public static final int thirdText = 26;
    public static final int listener = 30;
    public static final int msgItem = 31;
    public static final int index = 33;
    public static final int item = 34;
    public static final int keyword = 35;
    public static final int observableTitle = 36;
    public static final int count = 37;
    public static final int selected = 39;
    public static final int enabled = 40;
    public static final int isSelf = 41;
    public static final int name = 43;
    public static final int textColor = 44;
    public static final int iconRes = 45;
    public static final int position = 48;
    public static final int firstNumber = 49;
    public static final int secondNumber = 50;
    public static final int thirdNumber = 51;
    /**
     * WhatsNewActivity passes the literal 52 to setVariable, so renumbering viewModel would leave
     * that screen's view model unbound.
     */
    public static final int viewModel = 52;
    public static final int quoteLandViewModel = 53;
    public static final int quoteViewModel = 54;
    /**
     * quoteLandViewModel, quoteViewModel and vm are distinct ids, so each layout must bind under
     * the exact name its own variable declares.
     */
    public static final int vm = 55;
}
