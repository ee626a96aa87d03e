/*
 * Holds a titled category and its list of named entries, each flagged as selected or expanded.
 */
package cn.galvizo.level2.main.master.study;

import java.util.ArrayList;
import java.util.List;

public class StudyCategory {
    public String title;
    public String subtitle;

    /**
     * Non-static, so entries must be created through an existing category instance.
     */
    public class StudyCategoryItem {
        public String name;
        public boolean selected;

        public boolean expanded;
    }

    public List<StudyCategoryItem> items = new ArrayList<>();

    public StudyCategory(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

}
