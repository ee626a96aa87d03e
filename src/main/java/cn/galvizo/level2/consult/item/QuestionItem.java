/*
 * Holds one question row: its group, title and link, plus three layout flags that CounsultVm sets
 * from the row's index within its group.
 */
package cn.galvizo.level2.consult.item;

/**
 * 问题Item
 */

public class QuestionItem {

    /*
     * 布局id：
     * R.layout.counsult_item_login
     */

    public String groupName;// 组名
    public String title;// 名称
    public String url;// url

    /**
     * middle marks index size/2; evenMiddle is set along with it only when the group size is even.
     */
    private boolean middle = false;//中间项
    private boolean evenMiddle = false;//偶数的中间项
    public boolean isMiddle() {
        return middle;
    }
    public boolean isEvenMiddle() {
        return evenMiddle;
    }

    private boolean last = false;//最后项
    public boolean isLast() {
        return last;
    }

    public void setEvenMiddle(boolean evenMiddle) {
        this.evenMiddle = evenMiddle;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setMiddle(boolean middle) {
        this.middle = middle;
    }
}
