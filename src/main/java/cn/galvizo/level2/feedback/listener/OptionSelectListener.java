package cn.galvizo.level2.feedback.listener;

/**
 * 信息反馈 Option 选项 监控
 */
public interface OptionSelectListener {
    /**
     * 选项选择监听
     *
     * @param option 选项
     */
    void onOptionSelected(int option);
}
